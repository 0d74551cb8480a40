/*
 * Shows a web page in a WebView built in code and added to the bound container. The launching
 * intent's keyword picks the page: a URL from preferences, a given url, an article URL built from
 * an id, a payment-share page fetched from the server, or a protocol page named by the keyword.
 * setWebView configures the view and loads only http or https addresses, and its client keeps link
 * clicks inside the view while showing loadingDialog for each page. title, description, shareImage
 * and shareUrl are the state the share button reads. onDestroy detaches and destroys the WebView
 * before unbinding.
 */
package com.obnetra.xbb.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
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
import com.obnetra.xbb.api.bean.AdvanceShareBean;
import com.obnetra.xbb.api.model.AdvanceShareModel;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.util.Network;
import com.obnetra.xbb.util.PreferenceUtils;
import com.obnetra.xbb.util.RxLifeUtil;
import com.obnetra.xbb.util.ShareUtil;
import com.obnetra.xbb.util.ToastUtil;
import com.obnetra.xbb.util.UI;
import com.obnetra.xbb.view.V19FrameLayout;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView btnBack;

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;

    @BindView(R.id.layout_title)
    V19FrameLayout layoutTitle;
    @BindView(R.id.webview)
    FrameLayout mWebContainer;
    /**
     * Created in init rather than bound, and nulled in onDestroy after being destroyed.
     */
    private WebView mWebView;
    private String title;
    /**
     * title and description start from intent extras, and the advance_share response overwrites
     * them along with shareImage and shareUrl.
     */
    private String description;
    private String shareImage = "";
    private String shareUrl;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initBar();
        unbinder = ButterKnife.bind(this);
        init();
    }

    private void init() {
        title = getIntent().getStringExtra("title");
        description = getIntent().getStringExtra("description");
        String id = getIntent().getStringExtra("id");
        String keyword = getIntent().getStringExtra("keyword");
        String url = getIntent().getStringExtra("url");
        // Built with the application context and put into the bound container, so it must be
        // removed from that container before being destroyed.
        mWebView = new WebView(getApplicationContext());
        mWebContainer.addView(mWebView);
        String order = getIntent().getStringExtra("order");
        String money = getIntent().getStringExtra("money");
        // keyword is compared as the receiver, so the intent must supply it; extras that a branch
        // does not use are simply ignored.
        if (keyword.equals("reportmobile_forget")) {
            // If the stored preference is missing or not an http(s) address, setWebView shows the
            // container but loads nothing.
            setWebView(PreferenceUtils.getString(WebViewActivity.this, "mobile_forget_url", ""));
        } else if (keyword.equals("single_web")) {
            imgRight.setVisibility(View.VISIBLE);
            // shareUrl is set to the same address that is loaded, so sharing sends what is on
            // screen.
            shareUrl = url;
            setWebView(url);
            txtTitle.setText("详情");
        } else if (keyword.equals("single_web_id")) {
            imgRight.setVisibility(View.VISIBLE);
            shareUrl = "https://app.api.reportsvc.example/articles/detail/" + id;
            setWebView(shareUrl);
            txtTitle.setText("详情");
        } else if (keyword.equals("advance_share")) {
            imgRight.setVisibility(View.VISIBLE);
            // The share icon shows before this request returns, so a tap in that window shares the
            // intent's title and description, an empty image and a null shareUrl.
            getAdvanceShare(money, order);
            txtTitle.setText("他人代付");
        } else {
            // Any other keyword becomes the last segment of a protocol page address.
            setWebView("https://app.api.reportsvc.example//view/protocol/" + keyword);
        }
    }

    public void getAdvanceShare(String money,String order_no) {
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
        } else {
            // loadingDialog is shown for the request here and again by the page client once the
            // returned page starts loading.
            loadingDialog.show();
            AdvanceShareBean bean=new AdvanceShareBean();
            bean.money=money;
            bean.order_no=order_no;
            Api.api_service.getAdvanceShare(bean).compose(RxLifeUtil.<AdvanceShareModel>checkOn(this))
                    .doFinally(new Action() {
                        @Override
                        public void run() {
                            try {
                                loadingDialog.dismiss();
                            } catch (NullPointerException e) {

                            }
                        }
                    })
                    .subscribe(new Consumer<AdvanceShareModel>() {
                        @Override
                        public void accept(AdvanceShareModel result) {
                            // The page is loaded before the share fields are set, but all of this
                            // happens in one callback, so a later share tap sees the returned
                            // values.
                            setWebView(result.datas.url);
                            title=result.datas.title;
                            shareImage=result.datas.image;
                            shareUrl=result.datas.url;
                            description=result.datas.description;
                        }
                    });
        }
    }

    /**
     * Runs the full setup each time it is called, replacing the client; the container is made
     * visible even when content is rejected.
     */
    private void setWebView(String content) {
        mWebContainer.setVisibility(View.VISIBLE);
        mWebView.setBackgroundColor(0); // 设置背景色
        // MIXED_CONTENT_NEVER_ALLOW only exists from API 21, so older devices keep the platform
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAllowFileAccess(false);
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isWebUrl(url)) {
                    view.loadUrl(url);
                }
                return true;
            }

            // 网页开始加载时
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The dialog is shown for each page start and dismissed on each page finish, so
                // redirects show and hide it again.
                loadingDialog.show();
            }

            // 网页加载完成时
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingDialog.dismiss();
            }
        });
        if (isWebUrl(content)) {
            mWebView.loadUrl(content);
        }
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its parent before onPause and destroy, then nulled so
        // nothing else uses it.
        mWebContainer.removeAllViews();
        if (mWebView != null) {
            mWebView.onPause();
            mWebView.destroy();
            mWebView = null;
        }
        unbinder.unbind();
        unbinder = null;
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's history, and only finishes the activity when there is no
        // earlier page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();// 返回前一个页面
        } else {
            finish();
        }
    }

    @OnClick({R.id.btn_back, R.id.img_right})
    public void onViewClicked(View view) {
        // This repeated-tap check stacks on top of the binder's debouncing, so taps that come too
        // close together are dropped.
        if (UI.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.img_right:
                // Uses whatever share fields are current, whether they came from intent extras or
                // the advance_share response.
                ShareUtil.share(WebViewActivity.this, description, shareImage, title, shareUrl);
                break;

            default:
                break;
        }
    }
}
