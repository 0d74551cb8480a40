/*
 * Shows a screen that delivers the report whose serial is stored under report_sn in three ways:
 * saving a PDF locally, emailing it, or sharing a link. On start it fetches the report's HTML
 * address, which fills the link button and the share fields. The local path asks the server to
 * build a PDF and stores its address under download_url. It then prompts, checks the system
 * download service and storage permission, and enqueues a DownloadManager job. A content observer
 * moves the progress dialog, a broadcast receiver handles completion, and onDestroy unregisters
 * both.
 */
package com.obnetra.xbb.activity;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.SuperButton;
import com.obnetra.xbb.R;
import com.obnetra.xbb.adapter.DownloadReportdapter;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.bean.CreatePdfBean;
import com.obnetra.xbb.api.bean.EmailBean;
import com.obnetra.xbb.api.bean.ReportAddressBean;
import com.obnetra.xbb.api.bean.SendEmailBean;
import com.obnetra.xbb.api.model.DownloadReportModel;
import com.obnetra.xbb.api.model.ReportAddressModel;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.util.Dialog;
import com.obnetra.xbb.util.DownloadUtil;
import com.obnetra.xbb.util.Network;
import com.obnetra.xbb.util.PreferenceUtils;
import com.obnetra.xbb.util.RxLifeUtil;
import com.obnetra.xbb.util.ShareUtil;
import com.obnetra.xbb.util.ToastUtil;
import com.obnetra.xbb.util.UI;
import com.obnetra.xbb.util.Util;
import com.obnetra.xbb.view.V19FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DownloadReportActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.layout_title)
    V19FrameLayout layoutTitle;
    @BindView(R.id.list)
    RecyclerView list;
    private Unbinder unbinder;
    private DownloadReportdapter adapter;
    @BindView(R.id.txt_link)
    SuperButton txtLink;
    @BindView(R.id.btn_copy_link)
    SuperButton btnCopyLink;
    /**
     * Clipboard used by the copy-link button; obtained in init.
     */
    private ClipboardManager cm;
    private DownloadManager manager;
    private ClipboardManager mClipboardManager;
    /**
     * Progress dialog for the running download: created once in initDownloadManager, moved by the
     * observer, and dismissed by the observer at 100, by the receiver, or at destroy.
     */
    private MaterialDialog materialDialog;
    /**
     * The four share_ fields hold null until the html branch of setAddress fills them; the share
     * choice passes them to ShareUtil as they are at tap time.
     */
    private String share_title;
    private String share_image;
    private String share_desc;
    private String share_url;
    private ClipData mClipData;
    /**
     * True while the download prompt is open, so showDownloadDialog does nothing until confirm or
     * cancel clears it.
     */
    private boolean isShowDialog = false;

    /**
     * Id returned by enqueue, 0 until a download starts; the observer queries by it and the
     * receiver compares completions against it.
     */
    private long lastDownloadId = 0;
    private DownloadBroadcastReceiver receiver;
    private int p = 10;

    /**
     * The content provider uri
     */

    public static final Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_report);
        initBar();
        // Binding must come before init, which writes to txtTitle and list.
        unbinder = ButterKnife.bind(this);
        init();

    }

    private void init() {
        txtTitle.setText("下载报告");
        adapter = new DownloadReportdapter(this);
        list.setAdapter(adapter);
        adapter.setOnChooseListener(new DownloadReportdapter.OnChooseListener() {
            @Override
            public void onClick(String key) {
                if (key.equals("微信")) {
                    ShareUtil.share(DownloadReportActivity.this, 2, share_desc, share_image, share_title, share_url);
                } else if (key.equals("本地")) {
                    getCreatePdf();
                } else if (key.equals("邮箱")) {
                    // An empty stored email counts as unbound, so the user is sent to the email
                    // entry dialog instead of sending.
                    if (TextUtils.isEmpty(PreferenceUtils.getString(DownloadReportActivity.this, "email", ""))) {
                        Dialog.showIdcardDialog(DownloadReportActivity.this, "提示", "你尚未绑定邮箱", "前往绑定", new Dialog.DialogDefaultClickListener() {
                            @Override
                            public void confirm() {
                                goToEmailDialog();
                            }

                            @Override
                            public void cancel() {

                            }
                        });

                    } else {
                        Dialog.showIdcardDialog(DownloadReportActivity.this, "提示", "信用报告将发送至" + PreferenceUtils.getString(DownloadReportActivity.this, "email", ""), new Dialog.DialogDefaultClickListener() {
                            @Override
                            public void confirm() {
                                getSendEmail();
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                    }
                }
            }
        });
        // Each label here must equal a string compared in onClick, or tapping that row does
        // nothing.
        List<DownloadReportModel> data = new ArrayList<>();
        data.add(new DownloadReportModel("本地", R.mipmap.img_download_icon));
        data.add(new DownloadReportModel("邮箱", R.mipmap.img_send_email));
        data.add(new DownloadReportModel("微信", R.mipmap.img_login_wechat));
        adapter.update(data);
        cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Requested with ftype html, so setAddress fills the link and share fields instead of
        // starting a download.
        getReportAddress("html");
    }


    private void goToEmailDialog() {
        Dialog.showEmailDialog(DownloadReportActivity.this, new Dialog.DialogEmailClickListener() {
            @Override
            public void confirm(String text) {
                getEmailCert(text);
            }

            @Override
            public void cancel() {

            }
        });
    }

    //获取邮件证书
    public void getEmailCert(String email) {
        // Offline, it only shows a toast; no request is made and nothing is stored.
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
        } else {
            EmailBean item = new EmailBean();
            item.email = email;
            loadingDialog.show();
            // RxLifeUtil.checkOn ties the request to this activity. doFinally closes the loading
            // dialog after success, error or disposal, and the try ignores a NullPointerException
            // from that dismiss.
            Api.api_service.getEmailCert(item).compose(RxLifeUtil.checkOn(this))
                    .doFinally(() -> {
                        try {
                            loadingDialog.dismiss();
                        } catch (NullPointerException e) {
                        }
                    })
                    .subscribe(result -> {
                        // The address is saved only after the server accepts it, so the next tap
                        // on the email row takes the send branch.
                        PreferenceUtils.putString(this,"email",email);
                        ToastUtil.makeText(this, "修改成功");

                    });
        }
    }

    //发送报告到邮箱
    public void getSendEmail() {
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
        } else {
            SendEmailBean item = new SendEmailBean();
            // Identifies the report by the stored serial; an empty string is sent if none is
            // stored.
            item.sn = PreferenceUtils.getString(this, "report_sn", "");
            loadingDialog.show();
            Api.api_service.getSendEmail(item).compose(RxLifeUtil.checkOn(this))
                    .doFinally(() -> {
                        try {
                            loadingDialog.dismiss();
                        } catch (NullPointerException e) {
                        }
                    })
                    .subscribe(result -> {
                        ToastUtil.makeText(this, "发送成功");

                    });
        }
    }

    //生成pdf
    private void getCreatePdf() {
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
        } else {
            loadingDialog.show();
            CreatePdfBean bean = new CreatePdfBean();
            // The PDF is built from the link text currently shown, which is the html basic_url
            // once getReportAddress has returned.
            bean.url = UI.toString(txtLink);
            Api.api_service.getCreatePdf(bean).compose(RxLifeUtil.checkOn(this))
                    .doFinally(() -> {
                        try {
                            loadingDialog.dismiss();
                        } catch (NullPointerException e) {
                        }
                    })
                    .subscribe(result -> {
                        // The PDF address is requested only after creation succeeds, so the two
                        // calls always run in this order.
                        getDownloadPdf();
                    });
        }
    }

    //获取下载pdf地址
    private void getDownloadPdf() {
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
        } else {
            loadingDialog.show();
            SendEmailBean bean = new SendEmailBean();
            bean.sn = PreferenceUtils.getString(this, "report_sn", "");
            // getAllReportAddress returns datas.url for the serial, which becomes the download
            // target.
            Api.api_service.getAllReportAddress(bean).compose(RxLifeUtil.checkOn(this))
                    .doFinally(() -> {
                        try {
                            loadingDialog.dismiss();
                        } catch (NullPointerException e) {
                        }
                    })
                    .subscribe(result -> {
                        // Stored before gotoDownload because initDownloadManager reads the URL
                        // back from preferences, not from this result.
                        PreferenceUtils.putString(this, "download_url", result.datas.url);
                        gotoDownload();

                    });
        }
    }


    private void getReportAddress(String ftype) {
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
        } else {
            loadingDialog.show();
            ReportAddressBean bean = new ReportAddressBean();
            bean.ftype = ftype;
            bean.report_sn = PreferenceUtils.getString(DownloadReportActivity.this, "report_sn", "");
            Api.api_service.getReportAddress(bean).compose(RxLifeUtil.checkOn(this))
                    .doFinally(() -> {
                        try {
                            loadingDialog.dismiss();
                        } catch (NullPointerException e) {
                        }
                    })
                    .subscribe(result -> {
                        // ftype is passed through so setAddress can choose its branch.
                        setAddress(ftype, result.datas);

                    });
        }
    }

    private void setAddress(String ftype, ReportAddressModel.DatasBean datas) {
        // For html the address fills the link and share fields; any other ftype treats basic_url
        // as a file to download.
        if (ftype.equals("html")) {
            txtLink.setText(datas.basic_url);
            share_title = datas.title;
            share_image = datas.image;
            share_desc = datas.description;
            share_url = datas.basic_url;
        } else {
            PreferenceUtils.putString(DownloadReportActivity.this, "download_url", datas.basic_url);
            gotoDownload();
        }

    }

    @Override
    protected void onDestroy() {
        if (materialDialog != null) {
            materialDialog.dismiss();
            materialDialog = null;
        }

        if (receiver != null) {
            // Unregistered only when gotoDownload registered it, because unregistering a receiver
            // that is not registered throws; nulling keeps this to one call.
            unregisterReceiver(receiver);
            receiver.clearAbortBroadcast();
            receiver = null;
        }

        if (manager != null) {
            // DownloadManager.remove stops a download that is still running and deletes its
            // partial file; a finished download leaves no manager here and keeps its file.
            manager.remove(lastDownloadId);
            manager = null;
        }

        if (downloadObserver != null){
            // Stops progress callbacks before the activity and its dialog go away.
            getContentResolver().unregisterContentObserver(downloadObserver);
            downloadObserver = null;
        }

        // unbind throws if called twice, so the unbinder is nulled after its single use.
        unbinder.unbind();
        unbinder = null;
        super.onDestroy();
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        // The binder calls this for btn_back before the View overload, which also handles that id.
        finish();
    }

    //返回或复制链接到剪贴板
    @OnClick({R.id.btn_back, R.id.btn_copy_link})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_copy_link:
                // Copies whatever the link button shows at tap time.
                cm.setText(UI.toString(txtLink));
                ToastUtil.makeText(this, "复制成功");
                break;

            default:
                break;
        }

    }

    private void gotoDownload() {
        //监听下载完成的广播
        // Registered once, before the prompt is shown, so a completion broadcast is received even
        // if the download finishes quickly.
        if (receiver == null) {
            receiver = new DownloadBroadcastReceiver();
            registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
        showDownloadDialog();
    }

    /**
     * 判断系统下载服务是否可用
     */

    private boolean canDownloadState() {
        try {
            // Reads the enabled state of the system downloads provider package; if the package is
            // not found the call throws, and the catch reports the service as unavailable.
            int state = getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
            // Default and enabled states pass; any of the three disabled states means downloads
            // cannot run.
            if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED)
                return false;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /*
     * 下载确认提示窗口
     */


    private void showDownloadDialog() {
        // The flag stops a second prompt from opening while one is pending. Confirm and cancel
        // clear it.
        if (!isShowDialog) {
            isShowDialog = true;
            String updateContent = "立即下载信用报告";
            // Off Wi-Fi the prompt gains an extra line about the network.
            if (!Util.isWifi(DownloadReportActivity.this)) {
                updateContent += ",\n当前网络不在WiFi环境，是否升级？";
            }
            String leftBtn = "取消";
            Dialog.showDefaultDialog(this, "提示", updateContent, leftBtn, "下载", false, new Dialog.DialogDefaultClickListener() {

                @Override
                public void confirm() {
                    // Cleared before the service check so that cancelling the second dialog can
                    // call showDownloadDialog and reopen the prompt.
                    isShowDialog = false;
                    //下载服务未开启，请开启
                    if (!canDownloadState()) {


                        Dialog.showDefaultDialog(DownloadReportActivity.this, "提示", "请开启下载服务权限", getResources().getString(R.string.cancel), "前往开启", true, new Dialog.DialogDefaultClickListener() {
                            @Override
                            public void confirm() {

                                // Opens the system app details screen for the downloads provider
                                // so the user can enable it; this path does not reopen the
                                // download prompt.
                                String packageName = "com.android.providers.downloads";
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.parse("package:" + packageName));
                                startActivity(intent);
                            }

                            @Override
                            public void cancel() {
                                // Cancelling the service dialog brings back the download prompt,
                                // which repeats the service check on confirm.
                                showDownloadDialog();
                            }
                        });


                    } else {
                        startDownload();
                    }
                }

                @Override
                public void cancel() {
                    isShowDialog = false;
                }
            });
        }
    }

    private void startDownload() {
        // Storage permission is granted at runtime only from Android M; earlier versions go
        // straight to the download.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (writePermission != PackageManager.PERMISSION_GRANTED) {
                // 没有写文件的权限，去申请读写文件的权限，系统会弹出权限许可对话框
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            } else {
                // Already granted, so the download starts without a permission round trip.
                initDownloadManager();
            }
        } else {
            initDownloadManager();
        }
    }


    private void initDownloadManager() {
        // Filled by getDownloadPdf or by setAddress's non-html branch before gotoDownload runs.
        String url = PreferenceUtils.getString(this, "download_url", "");

        // With no stored URL the method returns before any dialog or download is created.
        if (TextUtils.isEmpty(url))
            return;

        // Kept after dismiss, so later downloads reuse the same instance and it is shown only on
        // creation.
        if (materialDialog == null) {
            materialDialog = new MaterialDialog.Builder(this)
                    .title("提示")
                    .content("正在下载信用报告，请稍候..")
                    .progress(false, 100, true)
                    .cancelable(false)
                    .show();
        }

        try {
            // Set before enqueue; while it stays non-null, onDestroy removes lastDownloadId.
            manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);

            //设置下载路径和文件名
            request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, "xbb.pdf");
            // Text shown with the system download notification, which stays visible after
            // completion per the next line.
            request.setDescription(getResources().getString(R.string.app_name) + "正在下载信用报告，请稍候..");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            // Fixes the MIME type so the file is handled as a PDF regardless of the server's
            // content type.
            request.setMimeType("application/pdf");

            request.allowScanningByMediaScanner();//如果该文件允许被MediaScanner扫描到，那么它就会出现在多媒体的数据库中，此时可能在Gallery等应用中可见（如果是图片）,true表示允许扫描，false不允许被扫描，默认是true.
            request.setVisibleInDownloadsUi(true);//true表示下载的文件可以被系统的Downloads应用扫描到并管理，false:表示不允许，但是下载后的文件仍然在此条目中可见。默认true.

            //插入该条下载记录并获取下载ID
            lastDownloadId = manager.enqueue(request);

            // The id is also kept in preferences under downloadReportId, outside this activity.
            PreferenceUtils.putLong(DownloadReportActivity.this, "downloadReportId", lastDownloadId);
            // With descendants enabled, a change to any download row triggers onChange. The query
            // there narrows the result to lastDownloadId, so one observer serves each download.
            if (downloadObserver == null) {
                // Registered once per activity; later downloads reuse it, since onChange always
                // reads the current lastDownloadId.
                downloadObserver = new DownloadChangeObserver(null);
                getContentResolver().registerContentObserver(CONTENT_URI,true, downloadObserver);
            }

        } catch (Exception e) {
            // Any failure in parsing the URL, building the request or enqueuing ends here with a
            // toast.
            ToastUtil.makeText(this, "下载出现异常");
            e.printStackTrace();
        }
    }

    /**
     * 申请写存储权限的回调，授权后开始下载
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 0 is the request code used in startDownload.
        if (requestCode == 0) {
            // An empty result array, as when the request is interrupted, is treated as denial.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // 权限被用户拒绝了
                ToastUtil.makeText(this, "获取权限失败~");
            } else {
                // 用户授权允许
                initDownloadManager();
            }
        }
    }


    private DownloadChangeObserver downloadObserver;
    private class DownloadChangeObserver extends ContentObserver {

        /**
         * initDownloadManager passes null, so no Handler is supplied for callbacks.
         */
        private DownloadChangeObserver(Handler handler) {
            super(handler);
        }

        /**
         * 当所监听的Uri发生改变时，就会回调此方法，更新下载进度
         *
         * @param selfChange 此值意义不清楚，但一般都是false
         */
        @Override
        public void onChange(boolean selfChange) {
            DownloadManager.Query query = new DownloadManager.Query();
            //在查询中添加一个过滤器，通过给定的ID来查询下载，方法可以采取一个可变长度的参数。
            query.setFilterById(lastDownloadId);
            DownloadManager dManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            // Filtered to one id, so at most one row comes back.
            Cursor cursor = dManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                //总需下载的字节数
                final int totalColumn = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                //已经下载的字节数
                final int currentColumn = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);

                // Totals are read as int; DownloadManager reports -1 for the total until the size
                // is known.
                int totalSize = cursor.getInt(totalColumn);
                int currentSize = cursor.getInt(currentColumn);

                // Example: 300000 of 1200000 bytes gives 0.25, and rounding 25.0 gives progress
                // 25.
                float percent = (float) currentSize / totalSize;
                int progress = Math.round(percent * 100);
                materialDialog.setProgress(progress);

                // Rounding reaches 100 from about 99.5 percent, so the dialog can close here just
                // before the completion broadcast.
                if (progress == 100) {
                    //更新进度条
                    materialDialog.setProgress(100);
                    materialDialog.dismiss();
                }

            }
            // Closed whether or not a row was found.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public class DownloadBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {

                // Only completion broadcasts are handled; the filter registered in gotoDownload
                // admits no other action.
                if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                    // The id defaults to -1 when the extra is missing. Every completion broadcast
                    // is forwarded; this screen's own download, finished or failed, also closes
                    // the progress dialog and is no longer removed at destroy.
                    long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    if (downloadId == lastDownloadId) {
                        manager = null;
                        materialDialog.dismiss();
                    }
                    DownloadUtil.downloadReport(DownloadReportActivity.this, downloadId);
                }

            } catch (Exception e) {
                // Any exception in handling is printed and not rethrown, so onReceive returns
                // normally.
                e.printStackTrace();

            }
        }
    }
}
