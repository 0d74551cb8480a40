/*
 * Screen that fetches the user's call record from the API and shows it as a web page, with
 * sharing. onCreate binds the views, then init() builds a WebView into the container and starts
 * getCallLog(). On a result, setCallLog() chooses between the empty layout and loading the
 * returned url, and it stores the record for the share button. onViewClicked handles back, submit
 * and share. onDestroy takes the WebView down before releasing the view bindings.
 */
package com.obnetra.xbb.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obnetra.xbb.R;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.model.CallLogRecordModel;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.event.ChangePageEvent;
import com.obnetra.xbb.util.Network;
import com.obnetra.xbb.util.RxLifeUtil;
import com.obnetra.xbb.util.ShareUtil;
import com.obnetra.xbb.util.ToastUtil;
import com.obnetra.xbb.util.UI;
import com.obnetra.xbb.view.V19FrameLayout;

import org.greenrobot.eventbus.EventBus;

public class CallLogActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.layout_title)
    V19FrameLayout layoutTitle;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    @BindView(R.id.webview)
    FrameLayout mWebContainer;
    /**
     * Created in code rather than bound from the layout; it is added to mWebContainer in init()
     * and destroyed and nulled in onDestroy.
     */
    private WebView mWebView;
    @BindView(R.id.btn_share)
    TextView btnShare;
    /**
     * Set only when the fetched record has a non-empty url, so share does nothing until a page has
     * been loaded.
     */
    private CallLogRecordModel.DatasBean shareItem;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_log);
        initBar();
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        unbinder = ButterKnife.bind(this);
        init();
    }

    private void init() {
        txtTitle.setText("通话详单");
        // The application context keeps the WebView from holding a reference to this activity.
        mWebView = new WebView(getApplicationContext());
        mWebContainer.addView(mWebView);
        getCallLog();
    }

    /**
     * Without a network connection it only shows a toast and never shows the loading dialog, so no
     * dismiss is pending.
     */
    public void getCallLog() {
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
            return;
        }
        loadingDialog.show();
        Api.api_service.getCallRecord()
                .compose(RxLifeUtil.checkOn(this))
                .doFinally(() -> {
                    try {
                        loadingDialog.dismiss();
                    } catch (NullPointerException e) {
                    }
                })
                .subscribe(
                        result -> setCallLog(result.datas)
                );
    }

    private void setCallLog(CallLogRecordModel.DatasBean datas) {
        // isEmpty treats both a null url and "" as no data: the empty layout appears, and share
        // and the web container are hidden.
        if (TextUtils.isEmpty(datas.url)) {
            layoutEmpty.setVisibility(View.VISIBLE);
            btnShare.setVisibility(View.GONE);
            mWebContainer.setVisibility(View.GONE);
        } else {
            layoutEmpty.setVisibility(View.GONE);
            btnShare.setVisibility(View.VISIBLE);
            shareItem = datas;
            setWebView(datas.url);
        }
    }

    private void setWebView(String content) {
        mWebContainer.setVisibility(View.VISIBLE);
        // A colour of 0 is fully transparent, so the layout behind the container shows through
        // until the page paints.
        mWebView.setBackgroundColor(0);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        // Returning true after loadUrl keeps every followed link inside this WebView instead of
        // handing it to another app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                return true;
            }
        });
        mWebView.loadUrl(content);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is removed from the container before destroy(), so it is detached from the
        // window when it is torn down.
        mWebContainer.removeAllViews();
        if (mWebView != null) {
            mWebView.onPause();
            mWebView.destroy();
            mWebView = null;
        }
        // unbind() throws if called twice; nulling the field releases the unbinder with the
        // activity.
        unbinder.unbind();
        unbinder = null;
    }

    @OnClick({R.id.btn_submit, R.id.btn_share, R.id.btn_back})
    public void onViewClicked(View view) {
        // Clicks arriving too close together are ignored, on top of the binder's own debouncing.
        if (UI.isFastClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.btn_submit:
                // The event is posted before finish() so listeners receive it while this screen is
                // still closing.
                EventBus.getDefault().post(new ChangePageEvent(0));
                finish();
                break;
            case R.id.btn_share:
                if (shareItem != null) {
                    ShareUtil.share(this, 2, shareItem.description, shareItem.image, shareItem.title, shareItem.url);
                }
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
