/*
 * Settings screen that shows the app version and links, and runs an update flow of check, download
 * and install. Clicking the version row calls getVersion, which fetches the latest version info,
 * stores it in preferences, and hands it to checkUpdate; a newer version registers a completion
 * receiver and opens the update dialog. Confirming the dialog passes through the download-service
 * check and the storage permission to initDownloadManager. That method enqueues the APK, stores
 * its id, and registers a content observer that drives a progress dialog. The receiver matches the
 * finished id against the stored one and installs; onDestroy then releases the dialog, receiver,
 * download and observer in turn.
 */
package com.obnetra.xbb.activity;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obnetra.xbb.R;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.bean.VersionBean;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.util.Dialog;
import com.obnetra.xbb.util.DownloadUtil;
import com.obnetra.xbb.util.FileUtils;
import com.obnetra.xbb.util.Network;
import com.obnetra.xbb.util.PreferenceUtils;
import com.obnetra.xbb.util.RxLifeUtil;
import com.obnetra.xbb.util.ToastUtil;
import com.obnetra.xbb.util.UI;
import com.obnetra.xbb.util.Util;
import com.obnetra.xbb.view.V19FrameLayout;

import java.util.List;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.layout_title)
    V19FrameLayout layoutTitle;
    @BindView(R.id.txt_loan_report)
    TextView txtLoanReport;
    @BindView(R.id.btn_register)
    LinearLayout btnRegister;
    @BindView(R.id.btn_pass)
    LinearLayout btnPass;
    @BindView(R.id.btn_about)
    LinearLayout btnAbout;
    @BindView(R.id.txt_email)
    TextView txtEmail;
    @BindView(R.id.btn_email)
    LinearLayout btnEmail;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.txt_version)
    TextView txtVersion;
    /**
     * Set in onCreate and used once in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * Progress dialog created only in initDownloadManager and reused after that; the observer
     * writes progress into it.
     */
    private MaterialDialog materialDialog;
    /**
     * Id of the enqueued download, 0 until initDownloadManager runs; the observer's query and the
     * removal in onDestroy both use it.
     */
    private long lastDownloadId = 0;
    /**
     * Guard so showInstallDialog opens only one update dialog at a time; each dialog button resets
     * it.
     */
    private boolean isShowDialog = false;
    /**
     * Observed with notifyForDescendants true, so changes to individual download rows under this
     * URI reach the observer.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");
    private DownloadManager manager;
    private DownloadBroadcastReceiver receiver;
    private DownloadChangeObserver downloadObserver;

    // 监听下载进度并更新进度对话框
    private class DownloadChangeObserver extends ContentObserver {
        private DownloadChangeObserver(Handler handler) {
            super(handler);
        }

        /**
         * Queries the download manager for lastDownloadId and turns the row into dialog progress.
         * Real progress below 80 is shown as simulatedProgress, which grows by
         * Util.getRandomNum(5, 15) per change and is capped at 80; from 80 on, the real percentage
         * is shown. Example: 3 of 10 MB gives progress 30, and if simulatedProgress went from 10
         * to 22 the dialog shows 22; at 9 of 10 MB it shows 90.
         */
        @Override
        public void onChange(boolean selfChange) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(lastDownloadId);
            DownloadManager dManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            Cursor cursor = dManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                int totalColumn = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                int currentColumn = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                int totalSize = cursor.getInt(totalColumn);
                int currentSize = cursor.getInt(currentColumn);
                // Both sides are cast to float so the division keeps its fraction: 512 of 1024
                // bytes gives 0.5, which rounds to 50.
                float percent = (float) currentSize / (float) totalSize;
                int progress = Math.round(percent * 100);
                simulatedProgress = simulatedProgress + Util.getRandomNum(5, 15);
                if (progress < 80) {
                    if (simulatedProgress > 80) {
                        materialDialog.setProgress(80);
                    } else {
                        materialDialog.setProgress(simulatedProgress);
                    }
                } else {
                    materialDialog.setProgress(progress);
                }
                if (progress == 100) {
                    materialDialog.setProgress(100);
                }
            }
            // Closed outside the moveToFirst check, so an empty result still releases the cursor.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initBar();
        // Binding has to follow setContentView because the views are looked up in the inflated
        // layout; init then uses the bound fields.
        unbinder = ButterKnife.bind(this);
        init();
    }

    private void init() {
        txtTitle.setText("设置");
        txtVersion.setText(Util.getVersion(this));
    }

    /**
     * Each resource is released only if it was created, since the update path may never have run.
     * manager.remove cancels an unfinished download and deletes its file, so leaving the screen
     * drops the pending APK.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (materialDialog != null) {
            materialDialog.dismiss();
            materialDialog = null;
        }
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver.clearAbortBroadcast();
            receiver = null;
        }
        if (manager != null) {
            manager.remove(lastDownloadId);
            manager = null;
        }
        if (downloadObserver != null) {
            getContentResolver().unregisterContentObserver(downloadObserver);
            downloadObserver = null;
        }

        unbinder.unbind();
        unbinder = null;

    }


    /**
     * Shows a toast and stops when there is no network. Otherwise it shows loadingDialog, requests
     * version info for os "Android" tied to this activity's lifecycle, and dismisses the dialog in
     * doFinally on both success and error. On success it stores the values that showInstallDialog
     * and initDownloadManager read later, then calls checkUpdate.
     */
    public void getVersion() {
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
        } else {
            VersionBean versionBean = new VersionBean();
            versionBean.os = "Android";
            loadingDialog.show();
            Api.api_service.getVersion(versionBean).compose(RxLifeUtil.checkOn(this))
                    .doFinally(() -> {
                        // A NullPointerException from dismiss is swallowed, so a missing loading
                        // dialog when the request ends does not crash the activity.
                        try {
                            loadingDialog.dismiss();
                        } catch (NullPointerException e) {
                        }
                    }).subscribe(result -> {
                PreferenceUtils.putString(this, "lastest_version", result.datas.lastest_version);
                PreferenceUtils.putString(this, "download_url", result.datas.download_url);
                PreferenceUtils.putInt(this, "forced_upgrade", result.datas.forced_upgrad);
                // Each info line gets a trailing newline, so ["a", "b"] is stored as "a\nb\n".
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < result.datas.info.size(); i++) {
                    stringBuilder.append(result.datas.info.get(i) + "\n");
                }
                PreferenceUtils.putString(this, "upgrade_msg", stringBuilder.toString());
                checkUpdate(result.datas.lastest_version, result.datas.download_url);
            });
        }
    }

    /**
     * Returns 1, 0 or -1 by comparing dot-separated numeric parts from left to right, where the
     * first differing part decides: "1.10" against "1.9" gives 10 - 9 = 1, so 1. If the shared
     * parts are equal, extra parts count only when nonzero, so "1.2.0" against "1.2" is 0 and
     * "1.2.1" against "1.2" is 1. A non-numeric part throws NumberFormatException, which
     * checkUpdate catches.
     */
    public static int compareVersion(String version1, String version2) {
        if (version1.equals(version2)) {
            return 0;
        }
        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");
        int index = 0;
        int minLen = Math.min(version1Array.length, version2Array.length);
        int diff = 0;
        // The assignment inside the condition keeps the last difference, so the loop stops at the
        // first unequal part or at the shorter length, with diff ready for the checks below.
        while (index < minLen
                && (diff = Integer.parseInt(version1Array[index])
                - Integer.parseInt(version2Array[index])) == 0) {
            index++;
        }
        if (diff == 0) {
            for (int i = index; i < version1Array.length; i++) {
                if (Integer.parseInt(version1Array[i]) > 0) {
                    return 1;
                }
            }

            for (int i = index; i < version2Array.length; i++) {
                if (Integer.parseInt(version2Array[i]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            return diff > 0 ? 1 : -1;
        }
    }

    @OnClick({R.id.btn_version, R.id.btn_back, R.id.btn_pass, R.id.btn_about, R.id.btn_email, R.id.btn_register})
    public void onViewClicked(View view) {
        // Clicks that UI.isFastClick reports as too quick do nothing.
        if (UI.isFastClick()) {

        } else {
            Intent intentRegi;
            switch (view.getId()) {
                case R.id.btn_version:
                    getVersion();
                    break;
                case R.id.btn_back:
                    finish();
                    break;
                case R.id.btn_pass:
                    Util.startActivity(this, OpinionActivity.class);
                    break;
                case R.id.btn_about:
                    Util.startActivity(this, AboutUsActivity.class);
                    break;
                case R.id.btn_email:
                    goToMarket(this, getPackageName());
                    break;
                case R.id.btn_register:
                    // Opens the web page screen with keyword "service" and a slide-in transition.
                    intentRegi = new Intent(this, WebViewActivity.class);
                    intentRegi.putExtra("keyword", "service");
                    startActivity(intentRegi);
                    overridePendingTransition(R.anim.right_enter, R.anim.left_out);
                    break;
            }
        }
    }

    public void goToMarket(Context context, String packageName) {
        if (!isAvailable(context, "com.tencent.android.qqdownloader")) {
            ToastUtil.makeText(context, "尚未安装应用宝").show();
        } else {
            try {
                Uri uri = Uri.parse("market://details?id=" + packageName);
                Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
                gotoMarket.setClassName("com.tencent.android.qqdownloader", "com.tencent.pangu.link.LinkProxyActivity");
                context.startActivity(gotoMarket);
            } catch (Exception e) {
                Uri uri = Uri.parse("http://sj.qq.com/myapp/detail.htm?apkName=com.obnetra.xbb");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        }
    }

    /**
     * Linear, case-insensitive scan of all installed packages; it stops at the first match and
     * returns false when the list is empty.
     */
    public boolean isAvailable(Context context, String packageName) {
        // 获取packageManager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        boolean contain = false;
        for (int i = 0; i < pinfo.size(); i++) {
            // 循环判断是否存在指定包名
            if (pinfo.get(i).packageName.equalsIgnoreCase(packageName)) {
                contain = true;
                break;
            }
        }
        return contain;
    }

    /**
     * Deletes any earlier "xbb.apk" first, which is the file name initDownloadManager downloads
     * to. An empty version or url does nothing. Only a server version greater than the installed
     * one registers the completion receiver and shows the dialog; an equal or older one gives a
     * toast. A non-numeric version makes compareVersion throw, and the catch means nothing is
     * shown.
     */
    public void checkUpdate(String version, String url) {
        FileUtils.delFile("xbb.apk");
        if (!TextUtils.isEmpty(version) && !TextUtils.isEmpty(url)) {
            try {
                String versionName = Util.getVersion(this);
                versionName = versionName.replace("", "");
                version = version.replace("", "");
                if (compareVersion(version, versionName) > 0) {
                    receiver = new DownloadBroadcastReceiver();
                    // The receiver is registered before any download starts, so the completion
                    // broadcast cannot arrive before someone is listening.
                    registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                    showInstallDialog();
                } else {
                    ToastUtil.makeText(SettingActivity.this, "已经是最新版本了").show();
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /****
     * 判断系统下载服务是否可用
     */
    private boolean canDownloadState() {
        // Any exception from getApplicationEnabledSetting, for example when that package does not
        // exist, counts as the service being unavailable; the default and enabled states return
        // true.
        try {
            int state = this.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
            if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED ||
                    state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER ||
                    state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Builds the message from the stored upgrade_msg by filling {current_version} and
     * {lastest_version} ("1.0.0" when nothing is stored), then adds a warning when not on WiFi. A
     * stored forced_upgrade of 1 makes the dialog forced. Confirm clears the guard and either asks
     * the user to enable the download service or starts the download; cancel only clears the
     * guard.
     */
    private void showInstallDialog() {
        if (!isShowDialog) {
            isShowDialog = true;
            String updateContent = PreferenceUtils.getString(this, "upgrade_msg", "");
            if (updateContent.contains("{current_version}")) {
                updateContent = updateContent.replace("{current_version}", Util.getVersion(this));
            }
            if (updateContent.contains("{lastest_version}")) {
                updateContent = updateContent.replace("{lastest_version}", PreferenceUtils.getString(this, "lastest_version", "1.0.0"));
            }
            if (!Util.isWifi(this)) {
                updateContent = updateContent + ",\n当前网络不在WiFi环境，是否升级？";
            }
            boolean isForce = PreferenceUtils.getInt(this, "forced_upgrade", 0) == 1 ? true : false;
            Dialog.showVersionDialog(this, updateContent, isForce, new Dialog.DialogDefaultClickListener() {
                @Override
                public void confirm() {
                    isShowDialog = false;
                    if (!canDownloadState()) {
                        Dialog.showDefaultDialog(SettingActivity.this, "提示", "请开启下载服务权限", getResources().getString(R.string.cancel), "前往开启", true, new Dialog.DialogDefaultClickListener() {
                            @Override
                            public void confirm() {
                                String packageName = "com.android.providers.downloads";
                                // Opens the system details screen of the download provider so the
                                // user can re-enable it there.
                                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.parse("package:" + packageName));
                                startActivity(intent);
                            }

                            @Override
                            public void cancel() {
                                // Cancelling this prompt reopens the update dialog; confirm
                                // already cleared isShowDialog, so the guard lets it through.
                                showInstallDialog();
                            }
                        });
                    } else {
                        downloadApp();
                    }
                }

                @Override
                public void cancel() {
                    isShowDialog = false;
                }
            });
        }
    }

    /**
     * Android6.0及以上需先申请存储权限再下载
     */
    private void downloadApp() {
        // On Android 6.0 and later, a missing storage permission is requested with request code 0,
        // and the download continues only from onRequestPermissionsResult; if the user denies it,
        // nothing else happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //获取WRITE_EXTERNAL_STORAGE权限
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            } else {
                initDownloadManager();
            }
        } else {
            initDownloadManager();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 0 matches the request in downloadApp; grantResults is empty when the request was
        // interrupted, hence the length check.
        if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initDownloadManager();
        }
    }

    /**
     * Does nothing when no download URL is stored. It creates the non-cancelable 0 to 100 progress
     * dialog once, then enqueues the APK into the app's external Downloads directory as "xbb.apk".
     * The returned id goes to lastDownloadId for the observer and onDestroy, and to preferences
     * for the receiver. The observer is registered last because onChange needs both the dialog and
     * the id.
     */
    private void initDownloadManager() {
        String url = PreferenceUtils.getString(this, "download_url", "");
        if (!TextUtils.isEmpty(url)) {
            if (materialDialog == null) {
                materialDialog = new MaterialDialog.Builder(this)
                        .title("版本升级")
                        .content("正在下载安装包，请稍候..")
                        .progress(false, 100, true)
                        .cancelable(false)
                        .show();
            }
            try {
                manager = (DownloadManager) this.getSystemService(DOWNLOAD_SERVICE);
                Uri uri = Uri.parse(url);
                DownloadManager.Request request = new DownloadManager.Request(uri);
                request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, "xbb.apk");
                request.setDescription(getResources().getString(R.string.app_name)
                        + "正在下载安装包，请稍候..");
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setMimeType("application/vnd.android.package-archive");
                // 设置为可被媒体扫描器找到
                request.allowScanningByMediaScanner();
                // 设置为可见和可管理
                request.setVisibleInDownloadsUi(true);
                lastDownloadId = manager.enqueue(request);
                PreferenceUtils.putLong(this, "downloadId", lastDownloadId);
                downloadObserver = new DownloadChangeObserver(null);
                getContentResolver().registerContentObserver(CONTENT_URI, true, downloadObserver);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starting value of the displayed progress; each onChange adds Util.getRandomNum(5, 15) to it.
     */
    private int simulatedProgress = 10;

    /***
     * 广播接受者，接收下载状态
     * 通过action是否为DownloadManager.ACTION_DOWNLOAD_COMPLETE 说明下载完成
     */
    public class DownloadBroadcastReceiver extends BroadcastReceiver {
        /**
         * Installs only when the finished download's id equals the stored "downloadId". A missing
         * extra gives -1 while a missing preference gives 0, so a broadcast without an id does not
         * match. Any exception, such as a null action, is caught and logged.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                    long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    long reference = PreferenceUtils.getLong(context, "downloadId", 0);
                    if (reference == downloadId) {
                        manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                        DownloadUtil.installApp(SettingActivity.this, downloadId);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
