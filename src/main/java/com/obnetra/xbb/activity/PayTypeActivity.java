/*
 * Shows a recharge payment screen. It reads the amount from the intent, loads the available
 * payment channels into a list with the first one preselected, and initialises the BeeCloud SDK.
 * Pressing buy asks the server for a recharge order, and goToPay then hands that order number and
 * amount to the channel named by selectWays. The SDK answer arrives in bcCallback, which reports
 * success or failure to the server and posts a message to PayHandler, which either shows a toast
 * or offers to install the UnionPay plugin. The selection fields, notice_sn and toastMsg carry
 * state between these steps.
 */
package com.obnetra.xbb.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.beecloud.BCPay;
import cn.beecloud.BeeCloud;
import cn.beecloud.async.BCCallback;
import cn.beecloud.async.BCResult;
import cn.beecloud.entity.BCPayResult;
import cn.beecloud.entity.BCReqParams;

import com.obnetra.xbb.R;
import com.obnetra.xbb.adapter.BuyTypeAdapter;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.ResponseModel;
import com.obnetra.xbb.api.bean.PayTypeBean;
import com.obnetra.xbb.api.bean.PaymentResultBean;
import com.obnetra.xbb.api.bean.RechargeBean;
import com.obnetra.xbb.api.model.BuyTypeModel;
import com.obnetra.xbb.api.model.PayTypeModel;
import com.obnetra.xbb.api.model.RechargeModel;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.util.Network;
import com.obnetra.xbb.util.RxLifeUtil;
import com.obnetra.xbb.util.Spans;
import com.obnetra.xbb.util.ToastUtil;
import com.obnetra.xbb.view.V19MarginFrameLayout;
import com.unionpay.UPPayAssistEx;

import java.lang.ref.WeakReference;
import java.util.List;

public class PayTypeActivity extends BaseActivity {
    /**
     * Channel codes compared with the class_name of the chosen list item. goToPay only acts when
     * selectWays equals one of these three.
     */
    private final static String WX_APP = "WX_APP";
    private final static String ALI_APP = "ALI_APP";
    private final static String UN_APP = "UN_APP";
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.layout_title)
    V19MarginFrameLayout layoutTitle;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.txt_money)
    TextView txtMoney;
    @BindView(R.id.btn_buy)
    TextView btnBuy;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;

    /**
     * Amount string taken from the intent. It is shown in the total and sent with the recharge
     * request.
     */
    private String money;
    private BuyTypeAdapter adapter;
    private Unbinder unbinder;

    /**
     * selectWays and paymentId come from the same list item, set either by the default in
     * setPayType or by the adapter's choose listener. They stay null until the channel list has
     * loaded.
     */
    private String selectType;
    private String selectWays;
    private String paymentId;

    private ProgressDialog progressDialog;
    private String payAction = "RECHARGE";
    private PayHandler mHandler;
    /**
     * Order number saved from the recharge response, so that bcCallback can report the payment
     * outcome against the same order.
     */
    private String notice_sn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_type);
        initBarTrance();
        // Binding must come before init, because init writes to txtMoney, txtTitle and list.
        unbinder = ButterKnife.bind(this);
        init();
    }

    /**
     * 充值成功后，拿到我们的订单号后，调用支付接口
     */
    public void getRecharge(String money) {
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
        } else {
            // The order links the local amount to the chosen paymentId. The amount actually
            // charged is the server's order_money from the response.
            RechargeBean item = new RechargeBean();
            item.money = money;
            item.payment_id = paymentId;
            loadingDialog.show();
            Api.api_service.getRecharge(item).compose(RxLifeUtil.checkOn(this))
                    .doFinally(() -> {
                        try {
                            loadingDialog.dismiss();
                        } catch (NullPointerException ignored) {
                        }
                    })
                    .subscribe((RechargeModel result) -> {
                        notice_sn = result.datas.notice_sn;
                        goToPay("充值", Double.valueOf(result.datas.order_money), result.datas.notice_sn);
                    });
        }
    }

    public void getPayType() {
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
        } else {
            PayTypeBean bean = new PayTypeBean();
            // Asks the server only for channels that are valid for the recharge action.
            bean.action = "recharge";
            Api.api_service.getPayType(bean).compose(RxLifeUtil.checkOn(this))
                    .doFinally(() -> {
                        try {
                            loadingDialog.dismiss();
                        } catch (NullPointerException ignored) {
                        }
                    })
                    .subscribe((PayTypeModel result) -> setPayType(result.datas));
        }
    }


    public void getReportResult(String money, String status, String notice_sn) {
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
        } else {
            loadingDialog.show();
            PaymentResultBean bean = new PaymentResultBean();
            bean.pay_status = status;
            bean.notice_sn = notice_sn;
            Api.api_service.getPaymentResult(bean).compose(RxLifeUtil.checkOn(this))
                    .doFinally(() -> {
                        try {
                            loadingDialog.dismiss();
                        } catch (NullPointerException ignored) {
                        }
                    })
                    .subscribe((ResponseModel result) -> {
                        // Only status "1" moves on to PaySuccessActivity and closes this screen. A
                        // failure report leaves the user here to try again.
                        if (status.equals("1")) {
                            Intent intent = new Intent(this, PaySuccessActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.right_enter, R.anim.left_out);
                            finish();
                        }
                    });
        }
    }

    private void setPayType(List<BuyTypeModel> datas) {
        // A null or empty list leaves the previous selection untouched but is still handed to the
        // adapter.
        if (datas != null && datas.size() != 0) {
            // The first channel is marked checked, and the selection fields are set to match it,
            // so buy works without a tap on the list.
            datas.get(0).isCheck = true;
            selectType = datas.get(0).class_name;
            selectWays = datas.get(0).class_name;
            paymentId = datas.get(0).id;
        }
        adapter.update(datas);
    }

    private void init() {
        money = getIntent().getStringExtra("money");
        int textSize30 = getResources().getDimensionPixelSize(R.dimen.x30);
        int textSize35 = getResources().getDimensionPixelSize(R.dimen.x35);
        // Builds one line with a smaller grey label and a larger orange amount. For example, money
        // "50" gives "实付金额:￥50".
        Spanned textOne = Spans.with(this).font("实付金额:", textSize30, 0xFF333333)
                .font("￥" + money, textSize35, 0xFFFE8638).build();
        txtMoney.setText(textOne);
        txtTitle.setText("支付方式");
        adapter = new BuyTypeAdapter(this);
        adapter.setOnChooseListener((String name, String id) -> {
            selectType = name;
            selectWays = name;
            paymentId = id;
        });
        list.setAdapter(adapter);

        // The payment types load asynchronously. mHandler is created last, but bcCallback only
        // uses it after a payment has been started, which needs a loaded selection.
        getPayType();
        initPay();
        mHandler = new PayHandler(this);
    }


    private void initPay() {
        // 初始化BeeCloud SDK，传入AppId，AppSecret
        BeeCloud.setSandbox(false);
        BeeCloud.setAppIdAndSecret("YOUR_BEECLOUD_APP_ID"
                , "YOUR_BEECLOUD_APP_SECRET");
        String initInfo = BCPay.initWechatPay(this, "YOUR_WECHAT_APP_ID");
        // A non-null result is an error description. The screen carries on, so the other channels
        // remain usable.
        if (null != initInfo){
            Toast.makeText(this, "微信初始化失败：" + initInfo, Toast.LENGTH_LONG).show();
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("处理中，请稍候...");
        progressDialog.setIndeterminate(true);
        // Cancelable, so the user can dismiss the spinner while the SDK is still working.
        progressDialog.setCancelable(true);
    }

    // 调用BCPay 发起支付请求
    private void goToPay(final String title, final double money, final String bill_no) {
        // Amounts go to the SDK in cents. For example, 19.99 * 100 is 1998.9999999999998 as a
        // double, which rounds to 1999, whereas a plain cast would give 1998. If selectWays
        // matches none of the codes, nothing is requested and no dialog appears.
        if (selectWays.equals(ALI_APP)) {
            progressDialog.show();
            BCPay bcPay = BCPay.getInstance(this);
            bcPay.reqAliPaymentAsync(title, (int) Math.round(money * 100), bill_no, null, bcCallback);
        } else if (selectWays.equals(UN_APP)) {
            progressDialog.show();
            BCPay.PayParams payParams = new BCPay.PayParams();
            // UnionPay goes through the generic reqPaymentAsync with a PayParams object. The
            // notifyUrl there is where the server-side notification is sent.
            payParams.channelType = BCReqParams.BCChannelTypes.UN_APP;
            payParams.billTitle = title;
            payParams.billTotalFee = (int) Math.round(money * 100);
            payParams.billNum = bill_no;
            payParams.notifyUrl = "https://app.api.example//callback/beecloud";

            BCPay.getInstance(this).reqPaymentAsync(payParams, bcCallback);
        } else if (selectWays.equals(WX_APP)) {
            progressDialog.show();
            // If WeChat is missing or unsupported, no request is made, so no callback will come.
            // The dialog therefore has to be dismissed here.
            if (BCPay.isWXAppInstalledAndSupported() &&
                    BCPay.isWXPaySupported()) {
                BCPay bcPay = BCPay.getInstance(this);
                bcPay.reqWXPaymentAsync(title, (int) Math.round(money * 100), bill_no, null, bcCallback);
            }else {
                ToastUtil.makeText(this, "您尚未安装微信或者安装的微信版本不支持").show();
                progressDialog.dismiss();
            }
        }

    }

    private BCCallback bcCallback = new BCCallback() {
        @Override
        public void done(final BCResult bcResult) {
            // The cast assumes that every result delivered to this callback is a BCPayResult.
            final BCPayResult bcPayResult = (BCPayResult) bcResult;
            progressDialog.dismiss();
            String result = bcPayResult.getResult();

            final Message msg = mHandler.obtainMessage();
            // The default message type 2 shows toastMsg. Only a missing UnionPay plugin switches
            // it to 1.
            msg.what = 2;
            if (result.equals("SUCCESS")) {
                toastMsg = "用户支付成功";
                // The report is started through runOnUiThread, so its dialog and the following
                // activity start run on the main thread whichever thread calls done.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getReportResult(money, "1", notice_sn);
                    }
                });
            } else if (result.equals("CANCEL")) {
                toastMsg = "用户取消支付";
            } else if (result.equals("FAIL")) {
                toastMsg = "支付失败, 原因: " + bcPayResult.getErrCode() +
                        " # " + bcPayResult.getErrMsg() +
                        " # " + bcPayResult.getDetailInfo();
                // This replaces the generic failure text with a fixed notice when that specific
                // error code and detail prefix occur together.
                if (bcPayResult.getErrMsg().equals("PAY_FACTOR_NOT_SET") &&
                        bcPayResult.getDetailInfo().startsWith("支付宝参数")) {
                    toastMsg = "支付失败：由于支付宝政策原因，故不再提供支付宝支付的测试功能，" +
                            "给您带来的不便，敬请谅解";
                }

                if (bcPayResult.getErrMsg().equals("FAIL_PLUGIN_NOT_INSTALLED")) {  //银联没安装支付插件
                    // Type 1 shows the install prompt instead of a toast. The failure is still
                    // reported to the server below.
                    msg.what = 1;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getReportResult(money, "2", notice_sn);
                    }
                });
            } else if (result.equals("UNKNOWN")) {
                // CANCEL, UNKNOWN and any other result only produce a toast and are not reported
                // to the server.
                toastMsg = "订单状态未知";
            } else {
                toastMsg = "invalid return";
            }
            // PayHandler was created on the main thread in onCreate, so the message is handled on
            // its looper there.
            mHandler.sendMessage(msg);
        }
    };
    /**
     * Written inside done just before sendMessage, and read later by PayHandler when the message
     * is handled.
     */
    private String toastMsg;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the SDK and the callback and handler references. The unbinder is nulled after
        // use because a second unbind would throw.
        BCPay.detachWechat();
        bcCallback = null;
        mHandler = null;
        BCPay.clear();
        unbinder.unbind();
        unbinder = null;
    }


    @OnClick({R.id.btn_buy, R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_buy:
                // selectWays is empty until the channel list loads, or when the server returned no
                // channels.
                if (TextUtils.isEmpty(selectWays)) {
                    ToastUtil.makeText(this, "请选择充值的方式");
                } else {
                    getRecharge(money);
                }
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    /*
    显示支付结果提示，或提示安装银联支付控件
     */
    private static class PayHandler extends Handler {
        /**
         * A weak reference, so a pending message does not keep a destroyed activity alive. If the
         * activity has been collected, the message is dropped.
         */
        WeakReference<PayTypeActivity> mActivityReference;

        PayHandler(PayTypeActivity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final PayTypeActivity activity = mActivityReference.get();

            if (activity != null) {
                switch (msg.what) {
                    case 1:

                        AlertDialog.Builder bd = new AlertDialog.Builder(activity);
                        bd.setTitle("提示");
                        bd.setMessage("完成支付需要安装或者升级银联支付控件，是否安装？");
                        // The install action sits on the negative button labelled 确定, while the
                        // positive 取消 button only closes the dialog.
                        bd.setNegativeButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        UPPayAssistEx.installUPPayPlugin(activity);
                                        dialog.dismiss();
                                    }
                                });
                        bd.setPositiveButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        bd.create().show();
                        break;

                    case 2:
                        // toastMsg is read when the message is handled, not when it was sent.
                        Toast.makeText(activity, activity.toastMsg, Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }
    }
}
