/*
 * Gives each screen a loading dialog built in onCreate and a destroyEvent subject that fires once
 * in onDestroy. It also provides a permission helper that holds one pending request with its
 * dialog text, and status-bar helpers that share one window setup. Subclasses must call
 * super.onCreate before using loadingDialog, and super.onDestroy for the end signal to fire.
 */
package com.obnetra.xbb.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.obnetra.xbb.R;
import com.obnetra.xbb.util.Dialog;
import com.obnetra.xbb.util.DisplayUtil;
import com.obnetra.xbb.view.CircularProgress;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Base of the app's screens: a shared loading dialog, runtime-permission checks, status-bar styles
 * and the end-of-life signal RxLifeUtil uses to cancel this screen's requests in onDestroy.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Request code matched in onRequestPermissionsResult, so results for other requests are
     * ignored.
     */
    private static final int PERMISSION_REQUEST = 0x7B;

    public interface CheckPermListener {
        void superPermission();
    }

    /**
     * Public, and null until onCreate has run.
     */
    public android.app.Dialog loadingDialog;

    /**
     * A PublishSubject replays nothing, so a subscriber added after onDestroy never receives the
     * signal.
     */
    private final PublishSubject<Object> destroyed = PublishSubject.create();
    /**
     * State of the one pending permission request. A second checkPermission before the answer
     * replaces it.
     */
    private CheckPermListener permListener;
    private int permTitleRes;
    private int permContentRes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new android.app.Dialog(this, R.style.DialogStyle);
        int size = DisplayUtil.dip2px(this, 48);
        loadingDialog.setContentView(new CircularProgress(this), new ViewGroup.LayoutParams(size, size));
        // Touches outside do not close the dialog, but the back key still can, since setCancelable
        // is left unchanged.
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Emits once in onDestroy.
     */
    public Observable<Object> destroyEvent() {
        return destroyed;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Emitted after super.onDestroy, so subscribers are cancelled once the framework teardown
        // has run.
        destroyed.onNext(this);
        if (loadingDialog != null) {
            // Dismissed here so a dialog that is still showing does not outlive its window.
            loadingDialog.dismiss();
        }
    }

    /**
     * Runs listener at once when every permission is granted, otherwise asks for them and runs it
     * only on a grant. On a denial a dialog (title titleRes, text contentRes) offers the settings.
     */
    protected void checkPermission(CheckPermListener listener, int titleRes, int contentRes, String... perms) {
        List<String> missing = new ArrayList<>();
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                missing.add(perm);
            }
        }
        // An empty perms list also lands here, which runs the listener at once.
        if (missing.isEmpty()) {
            listener.superPermission();
            return;
        }
        permListener = listener;
        permTitleRes = titleRes;
        permContentRes = contentRes;
        // Only the permissions still missing are requested.
        ActivityCompat.requestPermissions(this, missing.toArray(new String[missing.size()]), PERMISSION_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results with another request code, or arriving with nothing pending, go to super only.
        if (requestCode != PERMISSION_REQUEST || permListener == null) {
            return;
        }
        CheckPermListener listener = permListener;
        // Cleared before the listener runs, so each request fires it at most once.
        permListener = null;
        // An empty result array, as when the request is interrupted, counts as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            listener.superPermission();
            return;
        }
        Dialog.showDefaultDialog(this, getString(permTitleRes), getString(permContentRes), "取消", "去设置", false,
                new Dialog.DialogDefaultClickListener() {
                    @Override
                    public void confirm() {
                        // Opens this app's system settings page. Coming back does not re-run the
                        // check.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    }

                    @Override
                    public void cancel() {
                    }
                });
    }

    /**
     * Content is drawn under a see-through status bar; the V19* title views make room for it.
     */
    private void drawUnderStatusBar() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            // The translucent flag is removed because it would override the colour set below.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // These flags lay the content out behind the status bar while keeping the insets
            // stable.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            // On API 19 and 20 only the translucent flag is available, so the bar is translucent
            // rather than fully clear.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** Title bar (V19FrameLayout) painted behind the status bar. */
    protected void initBar() {
        drawUnderStatusBar();
    }

    /** Transparent status bar over a picture (V19Margin* title). */
    protected void initBarTrance() {
        drawUnderStatusBar();
    }

    /**
     * Same window setup as initBar and initBarTrance.
     */
    protected void initTouMing() {
        drawUnderStatusBar();
    }

    /** A plain app-blue status bar; the content stays below it. */
    protected void initBarBlue() {
        if (Build.VERSION.SDK_INT >= 21) {
            // Below API 21 nothing changes, and the content is not drawn under the bar.
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.main_blue));
        }
    }

    /** As initBar, with the window panned so the focused field stays above the keyboard. */
    protected void initWebViewBar() {
        drawUnderStatusBar();
        // Pan keeps the layout size and shifts the window instead of resizing it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }
}
