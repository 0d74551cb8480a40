/*
 * Wraps one android.hardware.Camera for a preview screen. openDriver picks the camera facing the
 * way the mode asks, attaches it to the SurfaceHolder, and sets orientation, sizes and focus.
 * startPreview, takePicture, stopPreview and closeDriver then move it through its states. The
 * camera and the previewing flag are shared by all the synchronized methods, and every method but
 * openDriver does nothing when no camera is open. takePicture ends the preview, so startPreview
 * must run again before another shot, and closeDriver must be called to give the device back to
 * other apps.
 */
package com.obnetra.xbb.util;

import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;
import java.util.List;

/**
 * Drives the camera for the card and selfie capture screens: open on a SurfaceHolder, preview, take a
 * JPEG, release. stopPreview and closeDriver are safe to call at any time.
 */
public class CameraManager {

    private final Context context;
    private Camera camera;
    /**
     * True from startPreview until stopPreview, takePicture or closeDriver. It keeps the camera's
     * start and stop calls paired.
     */
    private boolean previewing;
    private final int facing;

    /**
     * mode 1: the back camera (cards); mode 2: the front camera (selfies), the back one when there is none.
     */
    public CameraManager(Context context, int mode) {
        this.context = context;
        // Any mode other than 2 selects the back camera.
        this.facing = mode == 2 ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    public boolean isOpen() {
        return camera != null;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        // A second open while a camera is held keeps that camera and ignores the new holder.
        if (camera != null) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Starting at 0 means that when no camera faces the wanted way, camera 0 is opened
        // instead.
        int id = 0;
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                id = i;
                break;
            }
        }
        // Camera.open throws a RuntimeException when the device is busy or unavailable. This
        // happens before any field is set, so the manager stays closed.
        Camera theCamera = Camera.open(id);
        try {
            theCamera.setPreviewDisplay(holder);
            configure(theCamera, id);
        } catch (IOException | RuntimeException e) {
            theCamera.release();
            throw e;
        }
        // Assigned only after setup succeeded, so isOpen is true only for a fully configured
        // camera.
        camera = theCamera;
    }

    private void configure(Camera theCamera, int id) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(id, info);
        int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRotation();
        int degrees = rotation == Surface.ROTATION_90 ? 90 : rotation == Surface.ROTATION_180 ? 180
                : rotation == Surface.ROTATION_270 ? 270 : 0;
        // The front camera's preview is mirrored, so its angle is inverted. With sensor
        // orientation 270 at rotation 0, the front camera gives (360 - 270) % 360 = 90. The back
        // camera with orientation 90 at rotation 0 gives (90 - 0 + 360) % 360 = 90.
        theCamera.setDisplayOrientation(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? (360 - (info.orientation + degrees) % 360) % 360 : (info.orientation - degrees + 360) % 360);

        Camera.Parameters params = theCamera.getParameters();
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        // Long side over short side, for example 1920 / 1080 = 1.78, so it matches camera sizes,
        // which are given as width over height in landscape.
        float ratio = (float) Math.max(width, height) / Math.min(width, height);
        // The preview aims at the screen's long side. The picture instead aims at width 1920
        // whatever the screen, which bounds the size of the JPEG.
        Camera.Size preview = closest(params.getSupportedPreviewSizes(), ratio, Math.max(width, height));
        if (preview != null) {
            params.setPreviewSize(preview.width, preview.height);
        }
        Camera.Size picture = closest(params.getSupportedPictureSizes(), ratio, 1920);
        if (picture != null) {
            params.setPictureSize(picture.width, picture.height);
        }
        // Continuous focus is preferred, then autofocus; with neither supported, the camera's
        // default focus mode stays.
        if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        theCamera.setParameters(params);
    }

    /**
     * The size whose aspect is nearest ratio, then whose width is nearest targetWidth.
     */
    private static Camera.Size closest(List<Camera.Size> sizes, float ratio, int targetWidth) {
        Camera.Size best = null;
        float bestRatioDiff = Float.MAX_VALUE;
        int bestWidthDiff = Integer.MAX_VALUE;
        // A null or empty list gives null, and the caller then keeps the camera's default size.
        if (sizes == null) {
            return null;
        }
        for (Camera.Size size : sizes) {
            float ratioDiff = Math.abs((float) size.width / size.height - ratio);
            int widthDiff = Math.abs(size.width - targetWidth);
            // Aspects within 0.05 of each other count as equal and are then decided by width. With
            // ratio 1.78 and target 1920, 1280x720 is taken first, 1920x1080 replaces it (same
            // aspect, width difference 0 < 640), and 640x480 (aspect off by 0.44) is skipped. The
            // first size is always taken, because bestRatioDiff starts at Float.MAX_VALUE.
            if (ratioDiff < bestRatioDiff - 0.05f
                    || (Math.abs(ratioDiff - bestRatioDiff) <= 0.05f && widthDiff < bestWidthDiff)) {
                best = size;
                bestRatioDiff = ratioDiff;
                bestWidthDiff = widthDiff;
            }
        }
        return best;
    }

    public synchronized void startPreview() {
        // Repeated calls do not restart a preview that is already running.
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            // Release also ends any running preview, so previewing is reset without calling
            // stopPreview.
            camera.release();
            camera = null;
            previewing = false;
        }
    }

    public synchronized void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                                         Camera.PictureCallback jpeg) {
        if (camera != null && previewing) {
            // The camera stops its preview when it takes a picture, so the flag is cleared at
            // once. A second takePicture before startPreview runs again is ignored.
            previewing = false;
            camera.takePicture(shutter, raw, jpeg);
        }
    }
}
