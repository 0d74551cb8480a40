/*
 * Shows an order's details with three payment checkboxes that behave as a single choice, plus a
 * back button that closes the screen. onCreate sets the layout before ButterKnife.bind, so the
 * bound views exist. It then calls init only after binding, because init writes to txtTitle.
 * onDestroy releases the bindings that onCreate created.
 */
package com.obnetra.xbb.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obnetra.xbb.R;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.view.V19FrameLayout;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView     btnBack;
    @BindView(R.id.txt_title)
    TextView      txtTitle;
    @BindView(R.id.txt_right)
    TextView      txtRight;
    @BindView(R.id.layout_title)
    V19FrameLayout layoutTitle;
    @BindView(R.id.txt_order_name)
    TextView        txtOrderName;
    @BindView(R.id.txt_name)
    TextView        txtName;
    @BindView(R.id.txt_phone)
    TextView        txtPhone;
    @BindView(R.id.txt_order)
    TextView        txtOrder;
    @BindView(R.id.txt_money)
    TextView        txtMoney;
    @BindView(R.id.cb_alipay)
    CheckBox        cbAlipay;
    @BindView(R.id.cb_wechat)
    CheckBox        cbWechat;
    @BindView(R.id.cb_user_money)
    CheckBox        cbUserMoney;
    @BindView(R.id.btn_submit)
    TextView        btnSubmit;
    private Unbinder            unbinder;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_detail);
        initBar();
        // The returned Unbinder is kept so that onDestroy can detach the listeners and clear these
        // fields.
        unbinder = ButterKnife.bind(this);
        init();


    }





    private void init()
    {
        txtTitle.setText("订单详情");

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Unbinding a second time throws, and nulling the reference prevents any reuse of the
        // spent unbinder.
        unbinder.unbind();
        unbinder = null;
    }



    @OnClick({R.id.btn_back, R.id.btn_submit})
    public void onViewClicked(View view)
    {
        // Only the back button has a case here; submit clicks reach this method and fall through
        // with no effect.
        switch (view.getId())
        {
            case R.id.btn_back:
                finish();
                break;
        }
    }


    @OnCheckedChanged({R.id.cb_alipay, R.id.cb_user_money, R.id.cb_wechat})
    void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {

        // Checking one box clears the other two; unchecking (also by this clearing) changes nothing else.
        if (!isChecked) return;
        // Example: with Alipay checked, tapping WeChat delivers (cbWechat, true). cbUserMoney is
        // already unchecked, so setChecked(false) does not change it. cbAlipay switches to
        // unchecked, and its callback returns at the isChecked test above.
        if (buttonView.getId() == R.id.cb_alipay)
        {
            cbUserMoney.setChecked(false);
            cbWechat.setChecked(false);
        } else if (buttonView.getId() == R.id.cb_user_money)
        {
            cbAlipay.setChecked(false);
            cbWechat.setChecked(false);
        } else if (buttonView.getId() == R.id.cb_wechat)
        {
            cbUserMoney.setChecked(false);
            cbAlipay.setChecked(false);
        }
    }
}
