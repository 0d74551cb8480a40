/*
 * Shows a credit report in a WebView and lets the user switch between a basic and an expert
 * version, share, download, or go on to purchase. init picks a path from whether the user has
 * bought and from the is_level extra. Non-buyers and the level case load a fixed template page
 * behind a buy button. Buyers fetch addresses from the API, and the "index" biztype also fetches a
 * tab menu whose tabs scroll the page through a JavaScript anchor call. Each address response
 * fills old_url, new_url and the share fields that the version toggle and sharing read later.
 * EventBus events switch versions or reload after a purchase, and onDestroy tears everything down.
 */
package com.obnetra.xbb.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obnetra.xbb.R;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.bean.ReportAddressBean;
import com.obnetra.xbb.api.bean.SingleUrlBean;
import com.obnetra.xbb.api.model.ReportMenuModel;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.constant.UserInfoGlobal;
import com.obnetra.xbb.event.BizTypeEvent;
import com.obnetra.xbb.event.BuyReportSuccessEvent;
import com.obnetra.xbb.event.GoToBuyEvent;
import com.obnetra.xbb.util.Dialog;
import com.obnetra.xbb.util.Network;
import com.obnetra.xbb.util.PreferenceUtils;
import com.obnetra.xbb.util.RxLifeUtil;
import com.obnetra.xbb.util.ShareUtil;
import com.obnetra.xbb.util.ToastUtil;
import com.obnetra.xbb.util.UI;
import com.obnetra.xbb.util.Util;
import com.obnetra.xbb.view.V19MarginRelativeLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewReportShowActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.webview)
    FrameLayout mWebContainer;
    @BindView(R.id.btn_share)
    ImageView btnShare;
    @BindView(R.id.btn_download)
    ImageView btnDownload;
    @BindView(R.id.btn_example)
    ImageView btnExample;
    @BindView(R.id.layout_title)
    V19MarginRelativeLayout layoutTitle;
    @BindView(R.id.btn_buy_report)
    TextView btnBuyReport;
    @BindView(R.id.view_bottom)
    View viewBottom;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    /**
     * Menu entries where index i belongs to tab i. The field stays null until setMenu receives a
     * non-empty list.
     */
    private List<ReportMenuModel.DatasBean> totalData;
    /**
     * Created in code with the application context and added to mWebContainer. onDestroy destroys
     * it and sets it to null.
     */
    private WebView mWebView;
    /**
     * 基本版/精简版地址
     */
    private String old_url;
    /**
     * 专家版地址
     */
    private String new_url;
    /**
     * 当前状态，默认为精简版
     */
    private boolean isExpert = false;

    /**
     * Taken from the launching intent. The value "index" selects the combined report with a tab
     * menu, and any other value selects a single report.
     */
    private String biztype;
    /**
     * shareSec, shareImage and shareTitle hold the latest address response and stay null until one
     * arrives.
     */
    private String shareSec;
    private String shareImage;
    private String shareTitle;
    private Unbinder unbinder;
    /**
     * Read from the intent and consulted only when the user has already bought.
     */
    private boolean is_level = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_report);
        initBarTrance();
        // Binding must follow setContentView so the ids can be found, and init must follow binding
        // because it uses the bound views.
        unbinder = ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Registration here is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // evaluateJavascript is only available from KitKat, so older versions run the same
                // script through a javascript: URL. The tab position indexes totalData, so
                // selecting tab 2 calls anchor with totalData.get(2).biztype.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    mWebView.loadUrl("javascript:anchor('" + totalData.get(tab.getPosition()).biztype + "')");
                } else {
                    mWebView.evaluateJavascript("javascript:anchor('" + totalData.get(tab.getPosition()).biztype + "')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                        }
                    });
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The WebView is built before the branches below because each of them eventually loads
        // into it.
        mWebView = new WebView(getApplicationContext());
        mWebContainer.addView(mWebView);
        biztype = getIntent().getStringExtra("biztype");
        is_level = getIntent().getBooleanExtra("is_level", false);
        if (UserInfoGlobal.isHasBuy()) {
            // A level report shows the template with the upgrade label, which onViewClicked
            // matches to open the purchase screen in upgrade mode. Share, download and the bottom
            // view are hidden.
            if (is_level) {
                setWebView("https://app.api.report.example/view-template/" + biztype);
                btnBuyReport.setVisibility(View.VISIBLE);
                btnBuyReport.setText("升级报告");
                btnShare.setVisibility(View.GONE);
                btnDownload.setVisibility(View.GONE);
                viewBottom.setVisibility(View.GONE);
            } else {
                // Only the combined report fetches the tab menu. Both paths end in setWebView with
                // the basic URL once the response arrives.
                if (biztype.equals("index")) {
                    getReportAddress();
                    getReportMenu();
                } else {
                    getSingleReportAddress(biztype);
                }
                btnExample.setVisibility(View.GONE);
            }
        } else {
            // Non-buyers see the template page with the purchase label, and the share and download
            // actions are hidden.
            setWebView("https://app.api.report.example/view-template/" + biztype);
            btnBuyReport.setVisibility(View.VISIBLE);
            btnBuyReport.setText("购买信用报告");
            btnShare.setVisibility(View.GONE);
            btnDownload.setVisibility(View.GONE);
            viewBottom.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoToBuyEvent event) {
        // With no expert address the event opens the expert purchase screen. Otherwise each event
        // flips isExpert: the first loads new_url and the next returns to old_url.
        if (TextUtils.isEmpty(new_url)) {
            Util.startActivity(this, BuyExpertReportActivity.class);
        } else {
            isExpert = !isExpert;
            if (isExpert) {
                mWebView.loadUrl(new_url);
            } else {
                mWebView.loadUrl(old_url);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BuyReportSuccessEvent event) {
        // After a purchase the addresses are fetched again on the same branch as init, but the
        // menu is not re-requested.
        if (biztype.equals("index")) {
            getReportAddress();
        } else {
            getSingleReportAddress(biztype);
        }
    }

    private void setMenu(List<ReportMenuModel.DatasBean> data) {
        // Null or empty data returns early, leaving any existing tabs and totalData untouched.
        if (data == null || data.size() == 0) {
            return;
        }
        totalData = data;
        for (int i = 0; i < data.size(); i++) {
            tablayout.addTab(tablayout.newTab().setText(data.get(i).name));
        }
        // The first tab is selected once all tabs have been added.
        tablayout.getTabAt(0).select();

    }

    public void getReportMenu() {
        boolean hasConnect = Network.checkNetwork(this);
        // Offline, only a toast is shown and no request or loading dialog is started.
        if (!hasConnect) {
            ToastUtil.show(this, "网络连接失败");
        } else {
            loadingDialog.show();
            Api.api_service.getReportMenu()
                    .compose(RxLifeUtil.checkOn(this))
                    .doFinally(() -> {
                        try {
                            loadingDialog.dismiss();
                        } catch (NullPointerException e) {

                        }
                    })
                    .subscribe(result -> {
                        // The tab bar is made visible on any response, before setMenu checks
                        // whether there is data.
                        tablayout.setVisibility(View.VISIBLE);
                        setMenu(result.datas);
                    });
        }
    }


    public void getSingleReportAddress(String biztype) {
        boolean hasConnect = Network.checkNetwork(this);
        if (!hasConnect) {
            ToastUtil.show(this, "网络连接失败");
        } else {
            loadingDialog.show();
            SingleUrlBean bean = new SingleUrlBean();
            bean.biztype = biztype;
            Api.api_service.getSingleUrl(bean)
                    .compose(RxLifeUtil.checkOn(this))
                    .doFinally(() -> {
                        try {
                            loadingDialog.dismiss();
                        } catch (NullPointerException e) {

                        }
                    })
                    .subscribe(result -> {
                        // The addresses and share fields are stored before the page loads, so the
                        // toggle and share actions use this response.
                        old_url = result.datas.basic_url;
                        new_url = result.datas.expert_url;
                        shareTitle = result.datas.title;
                        shareSec = result.datas.description;
                        shareImage = result.datas.image;
                        // An again_auth of "0" hides the buy button, and "1" shows it with the
                        // re-authenticate label that onViewClicked matches. Any other value leaves
                        // the button as it was.
                        if (result.datas.again_auth.equals("0")) {
                            btnBuyReport.setVisibility(View.GONE);
                        } else if (result.datas.again_auth.equals("1")) {
                            btnBuyReport.setVisibility(View.VISIBLE);
                            btnBuyReport.setText("重新认证");
                        }
                        setWebView(result.datas.basic_url);

                    });
        }

    }

    public void getReportAddress() {
        boolean hasConnect = Network.checkNetwork(this);
        if (!hasConnect) {
            ToastUtil.show(this, "网络连接失败");
        } else {
            loadingDialog.show();
            ReportAddressBean bean = new ReportAddressBean();
            // ftype "html" asks the address API for the HTML form of the combined report.
            bean.ftype = "html";
            Api.api_service.getReportAddress(bean)
                    .compose(RxLifeUtil.checkOn(this))
                    .doFinally(() -> {
                        try {
                            loadingDialog.dismiss();
                        } catch (NullPointerException e) {

                        }
                    })
                    .subscribe(result -> {
                        old_url = result.datas.basic_url;
                        new_url = result.datas.expert_url;
                        shareTitle = result.datas.title;
                        shareSec = result.datas.description;
                        shareImage = result.datas.image;
                        setWebView(result.datas.basic_url);
                    });
        }

    }

    /**
     * Reapplies the WebView settings and client on every call, then loads content. A background
     * color of 0 makes the view fully transparent. JavaScript is enabled because the tab handler
     * calls anchor in the page.
     */
    private void setWebView(String content) {
        mWebContainer.setVisibility(View.VISIBLE);
        mWebView.setBackgroundColor(0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, HTTP resources inside HTTPS pages are blocked.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded in this same WebView, and returning true stops the
                // system from handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The loading dialog covers each page load, including the loads started by the
                // version toggle, and onPageFinished dismisses it.
                loadingDialog.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingDialog.dismiss();
            }
        });
        mWebView.loadUrl(content);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering first stops event handlers from reaching mWebView after it is nulled. The
        // WebView is detached from its container before it is destroyed, and unbinding comes last.
        EventBus.getDefault().unregister(this);
        mWebContainer.removeAllViews();
        if (mWebView != null) {
            mWebView.onPause();
            mWebView.destroy();
            mWebView = null;
        }
        unbinder.unbind();
        unbinder = null;
    }

    private void showShareTips() {
        // The shared URL follows isExpert. The first share shows a tips dialog, and confirming it
        // stores show_dialog as true so later shares go straight to ShareUtil.
        if (PreferenceUtils.getBoolean(this, "show_dialog", false)) {
            String url;
            if (isExpert) {
                url = new_url;
            } else {
                url = old_url;
            }
            ShareUtil.share(this, shareSec, shareImage, shareTitle, url);
        } else {
            Dialog.showShareTipsDialog(this, new Dialog.DialogDefaultClickListener() {
                @Override
                public void confirm() {
                    String url;
                    if (isExpert) {
                        url = new_url;
                    } else {
                        url = old_url;
                    }
                    PreferenceUtils.putBoolean(NewReportShowActivity.this, "show_dialog", true);
                    ShareUtil.share(NewReportShowActivity.this, shareSec, shareImage, shareTitle, url);
                }

                @Override
                public void cancel() {

                }
            });
        }

    }


    @OnClick({R.id.btn_back, R.id.btn_share, R.id.btn_download, R.id.btn_example, R.id.btn_buy_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_share:
                showShareTips();
                break;
            case R.id.btn_download:
                Util.startActivity(this, DownloadReportActivity.class);
                break;
            case R.id.btn_example:
                // The example button has no action here.
                break;
            case R.id.btn_buy_report:
                if (UI.toString(btnBuyReport).equals("重新认证")) {
                    // Posts the current biztype in a BizTypeEvent, then closes this screen.
                    EventBus.getDefault().post(new BizTypeEvent(biztype));
                    finish();
                } else if (UI.toString(btnBuyReport).equals("购买信用报告")) {
                    Intent intent = new Intent(this, BuyReportActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.right_enter, R.anim.left_out);
                    finish();
                } else if (UI.toString(btnBuyReport).equals("升级报告")) {
                    Intent intent = new Intent(this, BuyReportActivity.class);
                    // The extra "update" set to "1" marks the purchase as an upgrade. Otherwise it
                    // matches the branch above.
                    intent.putExtra("update", "1");
                    startActivity(intent);
                    overridePendingTransition(R.anim.right_enter, R.anim.left_out);
                    finish();
                }
                break;
        }
    }
}
