/*
 * Resolves app-private directories through the Application singleton, so neither method needs a
 * Context argument, but both need the Application instance to exist already.
 */
package com.obnetra.xbb.util;

import android.content.Context;
import android.os.Environment;

import com.obnetra.xbb.Application;

import java.io.File;

public class FileUtils {

    /**
     * The cache sub-directory name (external cache, else internal), created if missing.
     */
    public static String getDiskCacheDir(String name) {
        Context context = Application.getInstance();
        // getExternalCacheDir returns null when shared storage is not available; the internal
        // cache is used then.
        File root = context.getExternalCacheDir();
        if (root == null) {
            root = context.getCacheDir();
        }
        // For example, name "img" gives an "img" directory inside whichever cache root was chosen.
        File dir = new File(root, name);
        if (!dir.exists()) {
            // The result of mkdirs is not checked, so the returned path may not exist.
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Deletes fileName from the app's download directory (where DownloadManager puts the update
     * and report files).
     */
    public static void delFile(String fileName) {
        // Null when external storage is unavailable, in which case nothing is deleted. A file that
        // is already missing is ignored too.
        File dir = Application.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            return;
        }
        File file = new File(dir, fileName);
        if (file.exists()) {
            file.delete();
        }
    }
}
