/*
 * Opens a finished download by its DownloadManager id. finishedFile queries the download's row and
 * accepts it only when it succeeded, has the expected suffix and still exists on disk. open then
 * shares the file through FileProvider with a VIEW intent of the right MIME type. Each public
 * method pairs one suffix with one MIME type, so an id of the wrong kind is ignored without any
 * message.
 */
package com.obnetra.xbb.util;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Opens files that DownloadManager finished (saved in the app's external download directory):
 * the update APK and the credit-report PDF.
 */
public class DownloadUtil {

    /**
     * getUriForFile throws unless a FileProvider with this authority covers the file's directory.
     */
    private static final String AUTHORITY = "com.obnetra.xbb.fileprovider";

    public static void installApp(Context context, long downloadId) {
        File file = finishedFile(context, downloadId, ".apk");
        if (file != null) {
            open(context, file, "application/vnd.android.package-archive");
        }
    }

    public static void downloadReport(Context context, long downloadId) {
        File file = finishedFile(context, downloadId, ".pdf");
        if (file != null) {
            open(context, file, "application/pdf");
        }
    }

    /**
     * The file of a successful download whose name ends with suffix, else null (unknown id,
     * failed download or another kind of file).
     */
    private static File finishedFile(Context context, long downloadId, String suffix) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Filtering by one id yields at most one row.
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId));
        if (cursor == null) {
            return null;
        }
        String path;
        try {
            // An empty cursor means the id is unknown. Any status other than successful (pending,
            // running, paused or failed) also gives null, so calling this early does nothing.
            if (!cursor.moveToFirst()
                    || cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) != DownloadManager.STATUS_SUCCESSFUL) {
                return null;
            }
            String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            // getPath turns the file URI into a plain path.
            path = localUri == null ? null : Uri.parse(localUri).getPath();
        } finally {
            // Runs on every exit, the early return included, so the cursor is always closed.
            cursor.close();
        }
        // The suffix check keeps an APK id from opening as a PDF and the other way round.
        if (path == null || !path.endsWith(suffix)) {
            return null;
        }
        File file = new File(path);
        // The file may have been deleted since the download finished, for example by
        // FileUtils.delFile.
        return file.exists() ? file : null;
    }

    private static void open(Context context, File file, String mimeType) {
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType);
        // The read grant lets the viewing app open the content URI. NEW_TASK is needed because
        // context may be an application context or a receiver's context.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.makeText(context, "没有可以打开该文件的应用");
        }
    }
}
