/*
 * Shows the repayment plan screen: it sets the title texts, fills the list with payment channels
 * requested with the action "pay", and handles taps. Buy asks for confirmation in a dialog before
 * opening RefundSuccessActivity, the right title text opens BorrowRecordActivity, and back closes
 * the screen. ButterKnife binding in onCreate must come before init, which writes to the bound
 * views.
 */
package com.obnetra.xbb.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.library.SuperTextView;
import com.obnetra.xbb.R;
import com.obnetra.xbb.adapter.BuyTypeAdapter;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.bean.PayTypeBean;
import com.obnetra.xbb.api.model.PayTypeModel;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.util.Dialog;
import com.obnetra.xbb.util.Network;
import com.obnetra.xbb.util.RxLifeUtil;
import com.obnetra.xbb.util.ToastUtil;
import com.obnetra.xbb.util.Util;
import com.obnetra.xbb.view.V19FrameLayout;

public class RefundPlanActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.layout_title)
    V19FrameLayout layoutTitle;
    @BindView(R.id.txt_refund_money)
    TextView txtRefundMoney;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.txt_money)
    TextView txtMoney;
    @BindView(R.id.btn_buy)
    TextView btnBuy;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.txt_refund_time)
    TextView txtRefundTime;
    @BindView(R.id.txt_benjin)
    SuperTextView txtBenjin;
    @BindView(R.id.txt_yuqi)
    SuperTextView txtYuqi;
    @BindView(R.id.txt_lixi)
    SuperTextView txtLixi;
    @BindView(R.id.txt_refund_type)
    SuperTextView txtRefundType;
    @BindView(R.id.txt_refund_plan)
    SuperTextView txtRefundPlan;

    private Unbinder unbinder;

    private BuyTypeAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_plan);
        initBar();
        // Bind only after setContentView so every required view id can be found.
        unbinder = ButterKnife.bind(this);
        init();
    }

    private void init() {
        txtTitle.setText("还款计划");
        txtRight.setText("借款记录");
        // The right title text is made visible here to act as the link to the borrow records.
        txtRight.setVisibility(View.VISIBLE);
        adapter = new BuyTypeAdapter(this);
        adapter.setOnChooseListener(new BuyTypeAdapter.OnChooseListener() {
            @Override
            public void onClick(String name, String id) {

            }
        });
        list.setAdapter(adapter);
        // setRightString returns the row, so useShape is chained on the same view; the principal
        // row shows a fixed value.
        txtBenjin.setRightString("1500").useShape();
        getPayType();
    }

    //获取支付渠道列表
    public void getPayType() {
        // When offline a toast is shown and no request is made, leaving the channel list empty.
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
        } else {
            PayTypeBean bean = new PayTypeBean();
            // The request body selects channels for the "pay" action.
            bean.action = "pay";
            Api.api_service.getPayType(bean)
                    .compose(RxLifeUtil.checkOn(this))
                    .doFinally(() -> {
                        // doFinally runs after success, error or disposal, so the dialog dismissal
                        // is attempted in every case.
                        try {
                            loadingDialog.dismiss();
                        } catch (NullPointerException m) {
                        }
                    })
                    .subscribe((PayTypeModel result) -> {
                        // The adapter is replaced with the channel list from the response.
                        adapter.update(result.datas);
                    });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The unbinder removes the three click listeners and nulls the bound views; a second
        // unbind would throw.
        unbinder.unbind();
        unbinder = null;
    }


    @OnClick({R.id.btn_back, R.id.txt_right, R.id.btn_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_buy:
                // Only confirm does anything; it opens RefundSuccessActivity, while the cancel
                // callback body is empty.
                Dialog.showIdcardDialog(RefundPlanActivity.this, "提示",
                        "请保证尾号1866的银行卡余额充足",
                        new Dialog.DialogDefaultClickListener() {
                            @Override
                            public void confirm() {
                                Util.startActivity(RefundPlanActivity.this, RefundSuccessActivity.class);
                            }

                            @Override
                            public void cancel() {

                            }
                        }).show();
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.txt_right:
                // Opens the borrow record screen without finishing this one.
                Util.startActivity(this, BorrowRecordActivity.class);
                break;
        }
    }
}
