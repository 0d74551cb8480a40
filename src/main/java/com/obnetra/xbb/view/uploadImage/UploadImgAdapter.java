/*
 * Turns the user's choice between camera and gallery into a decoded Bitmap. showDialog starts one
 * of two activities for a result, and the owning activity passes its onActivityResult here. The
 * picture is either the camera's output file or a temp copy of the picked content Uri;
 * ImageUtil.getimage decodes it and hands it to the Action2 with the mode set by withMode. Use the
 * same adapter for showDialog and onActivityResult, since the camera path reads the cameraFile
 * that takePhoto set.
 */
package com.obnetra.xbb.view.uploadImage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.obnetra.xbb.util.ImageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets the user take a photo or pick one from the gallery, and hands the scaled-down Bitmap with
 * the current mode to Action2.call. The activity forwards its onActivityResult here.
 */
public class UploadImgAdapter {
    /**
     * These request codes tell the two results apart in onActivityResult; results with any other
     * code are ignored.
     */
    private static final int REQUEST_CAMERA = 101;
    private static final int REQUEST_GALLERY = 102;

    private final Activity activity;
    private final Action2 action;
    /**
     * It stays 0 unless withMode is called, and it is passed back unchanged in Action2.call.
     */
    private int mode;
    private File cameraFile;

    public UploadImgAdapter(Activity activity, Action2 action) {
        this.activity = activity;
        this.action = action;
    }

    public UploadImgAdapter withMode(int mode) {
        this.mode = mode;
        return this;
    }

    public void showDialog() {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 is the first item and starts the camera; any other index opens
                        // the gallery picker.
                        if (which == 0) {
                            takePhoto();
                        } else {
                            Intent intent = new Intent(Intent.ACTION_PICK, null);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            activity.startActivityForResult(intent, REQUEST_GALLERY);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void takePhoto() {
        cameraFile = ImageUtil.getTempMediaFile();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From API 24 a file Uri given to another app throws FileUriExposedException. So a
        // FileProvider content Uri is sent instead, and the camera is granted write access to it;
        // older versions take the plain file Uri.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, "com.obnetra.xbb.fileprovider", cameraFile));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        }
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        try {
            File file;
            // A camera result is used only if takePhoto set cameraFile on this adapter; otherwise
            // it falls through and is dropped.
            if (requestCode == REQUEST_CAMERA && cameraFile != null) {
                file = cameraFile;
            } else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
                // copy the picked image to a local file so it is decoded the same way as a photo
                file = ImageUtil.getTempMediaFile();
                InputStream in = activity.getContentResolver().openInputStream(data.getData());
                OutputStream out = new FileOutputStream(file);
                byte[] buf = new byte[8192];
                int n;
                // read returns -1 at the end of the stream, which ends the copy.
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                in.close();
                out.close();
            } else {
                return;
            }
            // A camera that reports success without writing the file leaves nothing to decode, so
            // no callback is made.
            if (file.exists()) {
                Bitmap bitmap = ImageUtil.getimage(file.getAbsolutePath(), 750f, 500f, 250);
                // When the decoder gives null, the action is not called.
                if (bitmap != null) {
                    action.call(bitmap, mode);
                }
            }
        } catch (Exception e) {
            // Any I/O failure is printed, and the action is not called.
            e.printStackTrace();
        }
    }

    public interface Action2 {
        void call(Bitmap bitmap, int mode);
    }
}
