/*
 * Shows an article page. onCreate inflates the layout, binds the views, sets the title and places
 * a WebView built in code inside the bound container. onDestroy tears that WebView down before
 * releasing the bindings.
 */
package com.obnetra.xbb.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obnetra.xbb.R;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.view.V19FrameLayout;

public class ArticleDetailActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.layout_title)
    V19FrameLayout layoutTitle;
    @BindView(R.id.webview)
    FrameLayout mWebContainer;
    private WebView mWebView;

    private Unbinder unbinder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        initBar();
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout. init must come after binding, since it uses txtTitle and mWebContainer, which
        // stay null until then.
        unbinder = ButterKnife.bind(this);
        init();

    }

    private void init() {

        txtTitle.setText("文章详情");
        // Built with the application context, so the WebView holds no reference to this activity.
        mWebView = new WebView(getApplicationContext());
        mWebContainer.addView(mWebView);
    }

    private void setWebView(String content) {

        mWebContainer.setVisibility(View.VISIBLE);

        mWebView.setBackgroundColor(0);// 设置背景色
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");


        String html1 = "<html><head><title>文章详情</title></head>";
        String html2 = "<body></body></html>";

        mWebView.loadDataWithBaseURL(html1 + html2, "" + content, "text/html", "utf-8", null);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Must run before unbind, which sets mWebContainer to null. The WebView is detached from
        // its container, then paused, destroyed and dropped.
        mWebContainer.removeAllViews();
        if (mWebView != null) {
            mWebView.onPause();
            mWebView.destroy();
            mWebView = null;
        }

        unbinder.unbind();
        unbinder = null;
    }
}
