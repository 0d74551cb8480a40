/*
 * Full-screen camera capture screen that photographs a card, crops and downsizes the image, and
 * hands it back to the caller. The camera opens in onResume, either at once when the preview
 * surface already exists or later from surfaceCreated. Pressing take captures a JPEG;
 * myjpegCallback decodes it at reduced size, crops it, closes the camera and switches the buttons
 * into confirm/retake mode. Confirming writes a JPEG file and publishes the bitmap through the
 * static IdCardBitmap.bitmap before returning RESULT_OK. Retaking reopens the camera, and onPause
 * and onDestroy close it.
 */
package com.obnetra.xbb.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obnetra.xbb.R;
import com.obnetra.xbb.constant.IdCardBitmap;
import com.obnetra.xbb.util.CameraManager;
import com.obnetra.xbb.util.FileUtils;
import com.obnetra.xbb.view.PreviewBorderView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

public class CameraActivity extends Activity implements SurfaceHolder.Callback {
    private SurfaceView mSurfaceView;
    private ImageView photo, take, back;
    private LinearLayout mLinearLayout;
    private CameraManager cameraManager;
    /**
     * Tracks whether the preview surface currently exists; surfaceCreated sets it and
     * surfaceDestroyed clears it, and it decides both how initCamera() proceeds and whether
     * clearCamera() removes the callback.
     */
    private boolean hasSurface;
    private boolean toggleLight;
    private Intent mIntent;
    /**
     * True only after the driver opened and the preview started; cleared as soon as a capture is
     * requested, so repeated taps cannot issue a second takePicture while one is pending.
     */
    private boolean safeToTakePicture = false;
    /**
     * Switches the two buttons between capture mode (take shoots, back leaves) and confirm mode
     * (take sends, back retakes).
     */
    private boolean isTake;
    private File file;
    private String fileName;
    private Bitmap bitmap;
    private String filePath, type;
    private PreviewBorderView mPreviewBorderView;

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard keeps a repeated surfaceCreated from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    Camera.PictureCallback myjpegCallback = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // Entering confirm mode here means the next take press calls sendPhoto() rather than
            // shooting again.
            isTake = true;

            back.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.error));
            take.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.tick));

            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode reads only the dimensions, so the sample size can be chosen before
            // any pixels are allocated.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options.inSampleSize = calculateInSampleSize(options, 750, 500);
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);

            // Crop is x=(w-h)/2, y=h/6, width h, height 2h/3. For example, a 1000x750 image gives
            // x=125, y=125 and a 750x500 region. A portrait image is cropped the same way across
            // its short side (x=w/6, y=(h-w)/2, width 2w/3, height w) and turned by 90.
            if (bitmap.getWidth() < bitmap.getHeight()) {
                Matrix matrix = new Matrix();
                matrix.setRotate(90);
                bitmap = Bitmap
                        .createBitmap(
                                bitmap,
                                bitmap.getWidth() / 6,
                                (bitmap.getHeight() - bitmap.getWidth()) / 2, bitmap.getWidth() * 2 / 3,
                                bitmap.getWidth(), matrix, true);
            } else {
                bitmap = Bitmap
                        .createBitmap(
                                bitmap,
                                (bitmap.getWidth() - bitmap.getHeight()) / 2,
                                bitmap.getHeight() / 6, bitmap.getHeight(),
                                bitmap.getHeight() * 2 / 3);
            }
            // The camera is closed straight after capture; pressing back to retake builds a new
            // CameraManager through initCamera().
            clearCamera();
        }
    };

    /**
     * The image's half-dimensions are compared, and the power-of-two factor doubles while both
     * stay above the target. For example, 4000x3000 against 750x500 gives halves 2000 and 1500:
     * factor 1 passes, factor 2 (1000, 750) passes, and factor 4 (500, 375) fails, so 4 is
     * returned and decoding yields about 1000x750. An image already within 750x500 gets 1.
     */
    public int calculateInSampleSize(BitmapFactory.Options options,
                                     int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            int heightRatio = height / 2;
            int widthRatio = width / 2;

            while ((heightRatio / inSampleSize) > reqHeight
                    && (widthRatio / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    private void initCamera() {

        // A fresh manager is made on every resume and retake, because clearCamera() closed the
        // previous one's driver.
        cameraManager = new CameraManager(this, 1);

        SurfaceHolder surfaceHolder = ((SurfaceView) findViewById(R.id.surfaceview))
                .getHolder();
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still
            // exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            surfaceHolder.addCallback(this);
        }
    }

    /**
     * Returns early if this manager already has the camera open. Any failure in opening or
     * starting the preview leaves safeToTakePicture false, so the take button stays inert.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        if (cameraManager.isOpen())
            return;
        try {
            cameraManager.openDriver(surfaceHolder);
            cameraManager.startPreview();

            safeToTakePicture = true;
        } catch (Exception ioe) {

        }
    }

    private void initIntent() {
        mIntent = getIntent();
        filePath = mIntent.getStringExtra("path");
        fileName = mIntent.getStringExtra("name");
        type = mIntent.getStringExtra("type");

        // Each missing extra falls back to a fixed default, so the file name built in sendPhoto()
        // never contains "null".
        if (filePath == null)
            filePath = "/sdcard/";
        if (fileName == null)
            fileName = "default.jpg";
        if (type == null)
            type = "default";

        Log.e("TAG", filePath + "/" + fileName + "_" + type);

    }

    private void initLayoutParams() {
        photo = findViewById(R.id.photo);
        take = findViewById(R.id.take);
        back = findViewById(R.id.back);
        take.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // In confirm mode take sends the cropped image; otherwise it shoots only once the
                // camera is ready.
                if (isTake) {
                    sendPhoto();
                } else {
                    if (safeToTakePicture) {

                        cameraManager.takePicture(null, null, myjpegCallback);
                        safeToTakePicture = false;

                        isTake = false;
                    }
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // In confirm mode back restores the capture icons and reopens the camera instead
                // of closing the screen.
                if (isTake) {
                    photo.setVisibility(View.GONE);
                    isTake = false;
                    back.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.reback));
                    take.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.camera));
                    initCamera();


                } else {
                    finish();
                }
                overridePendingTransition(R.anim.right_enter,
                        R.anim.left_out);
            }
        });
        mPreviewBorderView = findViewById(R.id.borderview);
        mSurfaceView = findViewById(R.id.surfaceview);
    }

    private void sendPhoto() {
        try {
            String path = FileUtils.getDiskCacheDir("zhixinpai");
            // The name joins type, the current time in milliseconds and fileName; with the
            // defaults this gives "default<millis>default.jpg".
            file = new File(path, type + new Date().getTime() + fileName);
            FileOutputStream outStream = new FileOutputStream(file);
            // JPEG quality 40 keeps the file small; the in-memory bitmap itself is not changed.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 40, outStream);
            outStream.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The caller reads the image from this static field rather than from the result intent,
        // which carries only the original extras.
        IdCardBitmap.bitmap = bitmap;

        mIntent = getIntent();
        setResult(RESULT_OK, mIntent);
        finish();
        overridePendingTransition(R.anim.right_enter,
                R.anim.left_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the framework rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.camera_activity);

        // Camera setup is left to onResume, which also runs after this first onCreate.
        initIntent();
        initLayoutParams();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        clearCamera();
    }

    private void clearCamera() {

        // The preview is stopped before the driver is closed.
        cameraManager.stopPreview();
        cameraManager.closeDriver();

        // While the surface exists the callback stays registered; once it is gone the callback is
        // removed, and initCamera() adds it again on the next resume.
        if (!hasSurface) {
            SurfaceView surfaceView = findViewById(R.id.surfaceview);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        initCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is released on every pause, and onResume reopens it.
        clearCamera();
    }
}
