/*
 * Tests the report download screen, reached through the report's download button. It covers a
 * local download handed to the system DownloadManager, sending the report to a mailbox bound along
 * the way, and starting again after a cancelled prompt or a failed download. Robolectric's
 * DownloadManager shadow fetches nothing, so the test fetches the PDF itself, writes it to the
 * request's destination, marks the request and sends the completion broadcast the screen listens
 * for. The download id is read back from preferences under downloadReportId, where -1 means none
 * is stored yet.
 */
package com.obnetra.xbb.report;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.DownloadReportActivity;
import com.obnetra.xbb.activity.NewReportShowActivity;
import com.obnetra.xbb.util.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DownloadReportTest extends ReportFlow {

    /** A user with a report bought, on its download screen from the report's download button; the phone's download service is there. */
    private static ActivityController<DownloadReportActivity> downloadScreen(String mobile) {
        login(mobile);
        credit(mobile, "20.00");
        buyWithBalance("基础版");
        NewReportShowActivity report = openReport();
        report.findViewById(R.id.btn_download).performClick();
        // The downloads provider is installed and storage is granted before the screen is built,
        // since the local download needs both.
        installed("com.android.providers.downloads");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The screen is built from the intent the report started, so it gets the same extras the
        // report passed.
        return Robolectric.buildActivity(DownloadReportActivity.class, started(report, DownloadReportActivity.class)).setup();
    }

    @Test
    public void theReportPdfGoesToDownloadManagerAndTheReportToTheBoundMailbox() throws Exception {
        ActivityController<DownloadReportActivity> screen = downloadScreen("13909000005");
        DownloadReportActivity download = screen.get();
        TextView link = download.findViewById(R.id.txt_link);
        // The link shows the report's address once the screen's data has loaded.
        await(() -> link.getText().toString().contains("/report/"));

        Context app = RuntimeEnvironment.getApplication();
        clickRow(download.findViewById(R.id.list), "本地");
        confirm(); // 立即下载信用报告
        // The wait ends once an id is stored, which is when the download has been enqueued.
        await(() -> PreferenceUtils.getLong(app, "downloadReportId", -1) != -1);
        long id = PreferenceUtils.getLong(app, "downloadReportId", -1);
        // The enqueued request is looked up in the shadow by the stored id.
        DownloadManager.Request request = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(id);
        String url = shadowOf(request).getUri().toString();
        assertTrue(url, url.startsWith(server()) && url.endsWith(".pdf"));
        assertEquals("application/pdf", shadowOf(request).getMimeType());
        String pdf = http("GET", url.substring(server().length()), null); // the download service fetches it
        assertTrue(pdf.startsWith("%PDF-"));
        // getBytes with ISO-8859-1 below writes one byte for each char of the fetched text, so the
        // file holds that text byte for byte.
        File file = new File(shadowOf(request).getDestination().getPath());
        // The destination's folder may not exist in the test file system, so it is created first.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), pdf.getBytes(StandardCharsets.ISO_8859_1));
        // The status is set before the broadcast, so the screen finds the download successful when
        // the broadcast arrives and opens the file.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        await(() -> shadowOf(download).peekNextStartedActivity() != null);
        // The opened intent views a PDF, so a viewer app is asked to show the saved file.
        Intent open = shadowOf(download).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());

        clickRow(download.findViewById(R.id.list), "邮箱");
        confirm(); // 你尚未绑定邮箱: 前往绑定
        // With no mailbox bound, confirming opens an edit dialog; saving the typed address binds
        // it.
        android.app.Dialog email = dialog();
        type(email, R.id.txt_content, "reader09@mail.example");
        email.findViewById(R.id.right_button).performClick();
        awaitToast("修改成功");
        // Picking the mailbox row again now shows the bound address and sends on confirm.
        clickRow(download.findViewById(R.id.list), "邮箱");
        assertEquals("信用报告将发送至reader09@mail.example",
                text(dialog(), R.id.txt_content));
        confirm();
        awaitToast("发送成功");
        // The test server's mail endpoint returns what was sent to that address, which must
        // contain the report link.
        assertTrue(http("GET", "mail?to=reader09@mail.example", null).contains("/report/"));

        screen.pause().stop().destroy(); // the finished download and its PDF stay
        assertNotNull(shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(id));
    }

    /** A cancelled prompt comes back, a failed download closes its progress, and a second one is watched once. */
    @Test
    public void aCancelledOrFailedDownloadCanBeStartedAgain() {
        DownloadReportActivity download = downloadScreen("13909000011").get();
        Context app = RuntimeEnvironment.getApplication();
        clickRow(download.findViewById(R.id.list), "本地");
        dialog().findViewById(R.id.left_button).performClick(); // 取消
        clickRow(download.findViewById(R.id.list), "本地");
        confirm(); // the prompt is back
        await(() -> PreferenceUtils.getLong(app, "downloadReportId", -1) != -1);
        long first = PreferenceUtils.getLong(app, "downloadReportId", -1);
        // The progress dialog shown after the confirm is the latest dialog.
        android.app.Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Marking the request failed and broadcasting its completion must close the progress
        // dialog.
        shadowOf(shadowOf(manager).getRequest(first)).setStatus(DownloadManager.STATUS_FAILED);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, first));
        await(() -> !progress.isShowing());

        clickRow(download.findViewById(R.id.list), "本地");
        confirm();
        // An id different from the first shows that a second download was enqueued.
        await(() -> PreferenceUtils.getLong(app, "downloadReportId", -1) != first);
        // After the second download, exactly one completion receiver and one content observer
        // remain registered, so starting again does not leave a second pair behind.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)).size());
        assertEquals(1, shadowOf(app.getContentResolver()).getContentObservers(DownloadReportActivity.CONTENT_URI).size());
    }
}
