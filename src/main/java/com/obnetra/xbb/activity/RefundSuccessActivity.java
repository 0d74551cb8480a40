/*
 * Shows the waiting-for-review page after a repayment, with a hidden back button and a submit
 * button that closes the screen. onCreate sets the layout, calls initBar, binds views, then init
 * adjusts the title bar. onDestroy releases the bindings.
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

public class RefundSuccessActivity extends BaseActivity {

    private Unbinder unbinder;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_success);
        initBar();
        unbinder = ButterKnife.bind(this);
        init();
    }

    private void init() {
        txtTitle.setText("等待审核");
        // GONE also removes the button from layout, leaving the submit button as the bound way to
        // close the screen.
        btnBack.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Nulled because the unbinder throws if unbind is called twice.
        unbinder = null;
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        finish();
    }
}
