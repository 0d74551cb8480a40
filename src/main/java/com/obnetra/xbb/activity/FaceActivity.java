/*
 * Full-screen, portrait-only selfie capture. The camera opens in onResume as soon as a preview
 * surface exists, either at once or from surfaceCreated. It closes in onPause and right after a
 * shot. The take button shoots first, then sends once a photo is shown. The back button discards a
 * shown photo and reopens the camera, and otherwise leaves. The JPEG is downsampled and turned
 * upright before display, then handed over through the static FaceBitmap.bitmap plus an
 * IdcardFaceEvent.
 */
package com.obnetra.xbb.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.obnetra.xbb.R;
import com.obnetra.xbb.constant.FaceBitmap;
import com.obnetra.xbb.event.IdcardFaceEvent;
import com.obnetra.xbb.util.CameraManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Selfie capture with the front camera. The photo goes to FaceBitmap.bitmap and is announced
 * with IdcardFaceEvent, whose subscribers upload it; no result is set.
 */
public class FaceActivity extends Activity implements SurfaceHolder.Callback {

    /**
     * CameraManager mode for the front (selfie) camera.
     */
    private static final int FRONT = 2;
    /**
     * Replaced by a new instance on every initCamera call, that is on each resume or retake.
     */
    private CameraManager cameraManager;
    private ImageView photo, take, back;
    /**
     * True between surfaceCreated and surfaceDestroyed. It decides whether initCamera opens the
     * camera directly or waits for the callback.
     */
    private boolean hasSurface;
    /**
     * Set only after the preview has started and cleared when a shot is requested, so quick
     * repeated taps cannot call takePicture twice.
     */
    private boolean safeToTakePicture;
    /**
     * True while a captured photo is shown. It switches both buttons' actions and stops onResume
     * from reopening the camera.
     */
    private boolean isTake;
    private Bitmap bitmap;

    private Camera.PictureCallback jpegCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            isTake = true;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass only reads the image size, without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            // Doubles the sample while the next halving would still leave the long side at 800 or
            // more. For example, with a long side of 3264: 1632 and 816 pass, 408 fails, so sample
            // is 4 and the long side is decoded at about 816.
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= 800) {
                sample *= 2;
            }
            options.inSampleSize = sample;
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            // The sensor image is landscape; turn it upright for this portrait screen.
            if (bitmap.getWidth() > bitmap.getHeight()) {
                Matrix matrix = new Matrix();
                matrix.setRotate(cameraOrientation());
                // Rotates by the camera's mounting angle, with filtering to smooth the turned
                // image.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            // The camera is released as soon as the JPEG is in hand; back reopens it for a retake.
            clearCamera();
            photo.setImageBitmap(bitmap);
            photo.setVisibility(View.VISIBLE);
            back.setImageResource(R.mipmap.error);
            take.setImageResource(R.mipmap.tick);
        }
    };

    /**
     * Orientation of the front camera, or of the back one when there is no front camera.
     */
    private int cameraOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Used when the device reports no camera at all.
        int orientation = 90;
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return info.orientation;
            }
            // Without a front camera, the last camera listed wins.
            orientation = info.orientation;
        }
        return orientation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_face);
        photo = findViewById(R.id.photo);
        take = findViewById(R.id.take);
        back = findViewById(R.id.back);
        take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isTake) {
                    sendPhoto();
                } else if (safeToTakePicture) {
                    // Cleared before the call so a second tap during capture is ignored;
                    // jpegCallback then sets isTake instead.
                    safeToTakePicture = false;
                    cameraManager.takePicture(null, null, jpegCallback);
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a capture this discards the photo and reopens the camera.
                if (isTake) {
                    isTake = false;
                    photo.setVisibility(View.GONE);
                    photo.setImageDrawable(null);
                    back.setImageResource(R.mipmap.reback);
                    take.setImageResource(R.mipmap.camera);
                    // Builds a new CameraManager and opens it, so the take button works again once
                    // the preview is up.
                    initCamera();
                } else {
                    finish();
                }
            }
        });
    }

    private void sendPhoto() {
        // The receivers recycle and clear FaceBitmap.bitmap in their onDestroy.
        FaceBitmap.bitmap = bitmap;
        EventBus.getDefault().post(new IdcardFaceEvent());
        finish();
        overridePendingTransition(R.anim.right_enter, R.anim.left_out);
    }

    private void initCamera() {
        cameraManager = new CameraManager(this, FRONT);
        SurfaceHolder holder = ((SurfaceView) findViewById(R.id.surfaceview)).getHolder();
        // When the surface already exists, for example on a retake, no new surfaceCreated will
        // arrive, so the camera is opened here.
        if (hasSurface) {
            initCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    private void initCamera(SurfaceHolder holder) {
        // Stops a second open when initCamera and surfaceCreated both reach this point.
        if (cameraManager.isOpen()) return;
        try {
            cameraManager.openDriver(holder);
            cameraManager.startPreview();
            // Reached only when opening and preview both succeed. On any exception the flag stays
            // false, and taps on take do nothing.
            safeToTakePicture = true;
        } catch (Exception e) {
        }
    }

    private void clearCamera() {
        // Nothing to close if the camera was never set up.
        if (cameraManager == null) return;
        cameraManager.stopPreview();
        cameraManager.closeDriver();
        // Removes the waiting callback only while no surface exists, so a later surfaceCreated
        // will not reopen a camera this screen has released.
        if (!hasSurface) {
            ((SurfaceView) findViewById(R.id.surfaceview)).getHolder().removeCallback(this);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The next initCamera will wait for surfaceCreated again.
        hasSurface = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A photo already taken stays on screen; the camera reopens only for a new shot.
        if (!isTake) {
            initCamera();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is released whenever the screen leaves the foreground, even with a photo on
        // screen.
        clearCamera();
    }
}
