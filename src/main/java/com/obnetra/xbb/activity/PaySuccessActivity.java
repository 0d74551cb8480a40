/*
 * Shows the payment-success screen, whose title is set in code and whose back and submit buttons
 * both just close it. onCreate must set the layout before binding the views, and bind before init
 * touches txtTitle. On destroy it posts a BuyReportSuccessEvent on the default EventBus and then
 * releases the bindings.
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
import com.obnetra.xbb.event.BuyReportSuccessEvent;
import com.obnetra.xbb.util.UI;
import com.obnetra.xbb.view.V19FrameLayout;

import org.greenrobot.eventbus.EventBus;

public class PaySuccessActivity extends BaseActivity {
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        initBar();
        // Binding has to come after setContentView, because views are found in the inflated
        // layout. It has to come before init, which would otherwise hit a null txtTitle.
        unbinder = ButterKnife.bind(this);
        init();
    }

    private void init() {
        txtTitle.setText("支付成功");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The event is posted on every destroy, whichever button or system path ended the screen.
        EventBus.getDefault().post(new BuyReportSuccessEvent());
        unbinder.unbind();
        // The reference is cleared because the unbinder throws if unbind is called a second time.
        unbinder = null;
    }

    @OnClick({R.id.btn_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        // Taps that UI.isFastClick reports as too quick are ignored, on top of the binder's own
        // debouncing.
        if (UI.isFastClick())
            return;
        // Both ids lead to the same finish(), so back and submit behave alike.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_submit:
                finish();
                break;
        }
    }
}
