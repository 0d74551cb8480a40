/*
 * Confirms that a withdrawal went through: it binds its views, sets the title, hides the back
 * button, and finishes when btn_submit is tapped. The bindings are released in onDestroy.
 */
package com.obnetra.xbb.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obnetra.xbb.R;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.view.V19FrameLayout;

public class WithdrawSuccessActivity extends BaseActivity {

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
    private Unbinder unbinder;
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_success);
        initBar();
        unbinder = ButterKnife.bind(this);
        init();
    }


    private void init() {
        txtTitle.setText("提现");
        // With the back arrow hidden, btn_submit is the on-screen way to close this page.
        btnBack.setVisibility(View.GONE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        unbinder = null;
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        finish();
    }
}
