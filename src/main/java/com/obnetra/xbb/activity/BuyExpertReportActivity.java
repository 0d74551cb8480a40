/*
 * Shows the expert credit report offered for the stored report_sn, lets the user pick a payment
 * channel, and charges either the account balance or a BeeCloud channel (Alipay, UnionPay or
 * WeChat). onCreate binds the views, then init starts three steps: getExpertReport fills
 * product_id and money, getPayType fills the channel list and preselects its first entry, and
 * initPay configures BeeCloud. A buy click runs getExpertReportOrder, whose notice_sn drives
 * either getAccountPay or goToPay. BeeCloud answers in bcCallback, which reports the outcome
 * through getReportResult and shows feedback through PayHandler. A successful payment on either
 * path opens PaySuccessActivity and finishes this screen.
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
import com.obnetra.xbb.api.bean.ExpertOrdersBean;
import com.obnetra.xbb.api.bean.NoticesnBean;
import com.obnetra.xbb.api.bean.PayTypeBean;
import com.obnetra.xbb.api.bean.PaymentResultBean;
import com.obnetra.xbb.api.bean.ReportProducesBean;
import com.obnetra.xbb.api.model.ExpertOrdersModel;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.util.Network;
import com.obnetra.xbb.util.PreferenceUtils;
import com.obnetra.xbb.util.RxLifeUtil;
import com.obnetra.xbb.util.ToastUtil;
import com.obnetra.xbb.view.V19MarginFrameLayout;

import java.lang.ref.WeakReference;

public class BuyExpertReportActivity extends BaseActivity {
    /**
     * These channel names are compared with selectWays, which holds the class_name chosen in the
     * list, to pick the payment path in createOrder and goToPay.
     */
    private static final String ALI_APP = "ALI_APP";
    private static final String UN_APP = "UN_APP";
    private static final String WX_APP = "WX_APP";
    private static final String ACCOUNT = "ACCOUNT";  //余额支付
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.layout_title)
    V19MarginFrameLayout layoutTitle;
    @BindView(R.id.txt_content)
    TextView txtContent;
    @BindView(R.id.txt_now_price)
    TextView txtNowPrice;
    @BindView(R.id.layout_total)
    LinearLayout layoutTotal;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.txt_money)
    TextView txtMoney;
    @BindView(R.id.btn_buy)
    TextView btnBuy;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;

    private ProgressDialog progressDialog;
    private PayHandler mHandler;
    private BuyTypeAdapter adapter;
    private Unbinder unbinder;
    /**
     * selectWays and payment_id are always set together, by the preselection in getPayType or by
     * the adapter's choose listener.
     */
    private String selectWays;//支付方式
    private String product_id;//产品id
    private String payment_id;//支付方式id
    private String money;//价格
    /**
     * bcCallback writes this before sending its message, and PayHandler reads it when it handles
     * message 2.
     */
    private String toastMsg;
    /**
     * Taken from the order response; it is the bill number sent to BeeCloud and the key for
     * reporting the result.
     */
    private String notice_sn;
    private String upgrade;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_expert_report);
        initBarTrance();
        unbinder = ButterKnife.bind(this);
        init();
    }

    /**
     * Without a network it only shows a toast. The response stores money and product_id, which
     * getExpertReportOrder later sends; until it arrives, buy answers with the "select a report"
     * toast because product_id is still empty.
     */
    public void getExpertReport() {       //专家报告
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
            return;
        }
        loadingDialog.show();
        ReportProducesBean bean = new ReportProducesBean();
        bean.report_sn = PreferenceUtils.getString(this, "report_sn", "");
        Api.api_service.getExpertAnalysis(bean)
                .compose(RxLifeUtil.checkOn(this))
                .doFinally(() -> {
                    try {
                        loadingDialog.dismiss();
                    } catch (NullPointerException e) {

                    }
                })
                .subscribe(result -> {
                    money = result.datas.current_money;
                    product_id = result.datas.id;
                    txtContent.setText(result.datas.name);
                    txtNowPrice.setText("￥" + result.datas.current_money);
                    txtMoney.setText("￥" + result.datas.current_money);
                });
    }

    /**
     * status is "1" for success and "2" for failure, as sent by bcCallback. Only "1" leaves this
     * screen; a failure report keeps the user here to try again.
     */
    public void getReportResult(String money, String status, String notice_sn) {       //上报支付结果
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
            return;
        }
        loadingDialog.show();
        PaymentResultBean bean = new PaymentResultBean();
        bean.pay_status = status;
        bean.notice_sn = notice_sn;
        Api.api_service.getPaymentResult(bean)
                .compose(RxLifeUtil.checkOn(this))
                .doFinally(() -> {
                    try {
                        loadingDialog.dismiss();
                    } catch (NullPointerException e) {

                    }
                })
                .subscribe(result -> {
                    if (status.equals("1")) {
                        Intent intent = new Intent(this, PaySuccessActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.right_enter, R.anim.left_out);
                        finish();
                    }
                });
    }

    /**
     * The order combines the price and product id from getExpertReport with the channel and
     * payment id chosen in the list; discount_money is always sent empty.
     */
    public void getExpertReportOrder() {       //交易订单(跟第三方支付绑定)
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
            return;
        }
        loadingDialog.show();
        ExpertOrdersBean bean = new ExpertOrdersBean();
        bean.order_money = money;
        bean.payment_id = payment_id;
        bean.analysis_id = product_id;
        bean.discount_money = "";
        bean.channel = selectWays;
        bean.report_sn = PreferenceUtils.getString(this, "report_sn", "");
        Api.api_service.getExpertOrders(bean)
                .compose(RxLifeUtil.checkOn(this))
                .doFinally(() -> {
                    try {
                        loadingDialog.dismiss();
                    } catch (NullPointerException e) {

                    }
                })
                .subscribe(result -> {
                    createOrder(result.datas);
                });
    }

    /**
     * The balance path settles the order on the server. Every other channel converts the order's
     * money string with Double.valueOf, which throws on a null or non-numeric value.
     */
    private void createOrder(ExpertOrdersModel.DatasBean datas) {
        notice_sn = datas.notice_sn;
        if (selectWays.equals(ACCOUNT)) {
            getAccountPay(notice_sn);
        } else {
            goToPay(datas.title, Double.valueOf(datas.money), notice_sn);
        }
    }

    /**
     * The adapter is installed before getPayType starts, so the response always has an adapter to
     * update. mHandler is only used by bcCallback, which fires after a buy, so creating it last is
     * enough.
     */
    private void init() {
        txtTitle.setText("购买信用报告");
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setText("信用报告说明");
        adapter = new BuyTypeAdapter(this);
        adapter.setOnChooseListener(new BuyTypeAdapter.OnChooseListener() {
            @Override
            public void onClick(String classname, String id) {
                // A user choice overrides the first entry that getPayType preselected.
                selectWays = classname;
                payment_id = id;
            }
        });
        list.setAdapter(adapter);
        // With nested scrolling off, the list moves with its scrolling parent instead of scrolling
        // on its own.
        list.setNestedScrollingEnabled(false);
        getExpertReport();
        getPayType();
        initPay();
        mHandler = new PayHandler(BuyExpertReportActivity.this);
    }

    /**
     * Pays from the balance against notice_sn. No result is reported through getReportResult; any
     * response is treated as success and opens PaySuccessActivity.
     */
    public void getAccountPay(String notice_sn) {       //余额支付
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
            return;
        }
        NoticesnBean bean = new NoticesnBean();
        bean.notice_sn = notice_sn;
        Api.api_service.getExpertBalance(bean)
                .compose(RxLifeUtil.checkOn(this))
                .doFinally(() -> {
                    try {
                        loadingDialog.dismiss();
                    } catch (NullPointerException e) {

                    }
                })
                .subscribe(result -> {
                    Intent intent = new Intent(this, PaySuccessActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.right_enter, R.anim.left_out);
                    finish();
                });
    }

    /**
     * The first returned channel is marked checked and selected. A null or empty list leaves
     * selectWays and payment_id unset, so buy asks the user to choose a payment method.
     */
    public void getPayType() {      //获取支付方式
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
            return;
        }
        PayTypeBean bean = new PayTypeBean();
        bean.action = "pay";
        Api.api_service.getPayType(bean)
                .compose(RxLifeUtil.checkOn(this))
                .doFinally(() -> {
                    try {
                        loadingDialog.dismiss();
                    } catch (NullPointerException e) {

                    }
                })
                .subscribe(result -> {
                    if (result.datas != null && result.datas.size() != 0) {
                        result.datas.get(0).isCheck = true;
                        selectWays = result.datas.get(0).class_name;
                        payment_id = result.datas.get(0).id;
                    }
                    adapter.update(result.datas);
                });
    }

    /**
     * Releases BeeCloud's WeChat binding and state and dismisses the progress dialog so its window
     * does not outlive the activity. unbind then clears all bound views, and it may only run once.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BCPay.detachWechat();
        bcCallback = null;
        mHandler = null;
        BCPay.clear();
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        unbinder.unbind();
        unbinder = null;
    }

    @OnClick({R.id.btn_buy, R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_buy:
                // Checks run in order: first that the report has loaded, then that a payment
                // channel is chosen. Only then is an order created.
                if (TextUtils.isEmpty(product_id)) {
                    ToastUtil.show(this, "请选择购买的信用报告");
                } else if (TextUtils.isEmpty(payment_id)) {
                    ToastUtil.show(this, "请选择支付方式");
                } else {
                    getExpertReportOrder();
                }
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    /**
     * 初始化BeeCloud和微信支付, 并创建处理中的加载框
     */
    private void initPay() {
        // Sandbox off means payments go to the live BeeCloud environment.
        BeeCloud.setSandbox(false);
        BeeCloud.setAppIdAndSecret("YOUR_BEECLOUD_APP_ID", "YOUR_BEECLOUD_APP_SECRET");
        String initInfo = BCPay.initWechatPay(this, "YOUR_WECHAT_APP_ID");
        // initWechatPay returns null when setup succeeds; any other value is error text, shown to
        // the user.
        if (initInfo != null) {
            Toast.makeText(this, "微信初始化失败：" + initInfo, Toast.LENGTH_LONG).show();
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("处理中，请稍候...");
        progressDialog.setIndeterminate(true);
        // Cancelable lets the user dismiss the spinner with back while a payment app is open.
        progressDialog.setCancelable(true);
    }

    /**
     * Maps BeeCloud's result string to toastMsg and a handler message. what defaults to 2, a
     * toast, and becomes 1, the install dialog, only for FAIL_PLUGIN_NOT_INSTALLED. Only SUCCESS
     * and FAIL are reported to the server; CANCEL, UNKNOWN and other values only show a toast.
     */
    private BCCallback bcCallback = new BCCallback() {
        @Override
        public void done(final BCResult bcResult) {
            final BCPayResult bcPayResult = (BCPayResult) bcResult;
            progressDialog.dismiss();
            String result = bcPayResult.getResult();
            Message msg = mHandler.obtainMessage();
            msg.what = 2;
            if (result.equals("SUCCESS")) {
                toastMsg = "用户支付成功";
                // runOnUiThread keeps the report request and the possible activity switch on the
                // main thread, whatever thread BeeCloud calls back on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getReportResult(money, "1", notice_sn);
                    }
                });
            } else if (result.equals("CANCEL")) {
                toastMsg = "用户取消支付";
            } else if (result.equals("FAIL")) {
                toastMsg = "支付失败, 原因: " + bcPayResult.getErrCode() + " # "
                        + bcPayResult.getErrMsg() + " # " + bcPayResult.getDetailInfo();
                // Both conditions must hold: an unset payment factor whose detail starts with the
                // Alipay-parameter text swaps in a fixed explanation instead of the raw error
                // codes.
                if (bcPayResult.getErrMsg().equals("PAY_FACTOR_NOT_SET")
                        && bcPayResult.getDetailInfo().startsWith("支付宝参数")) {
                    toastMsg = "支付失败：由于支付宝政策原因，故不再提供支付宝支付的测试功能，给您带来的不便，敬请谅解";
                }
                if (bcPayResult.getErrMsg().equals("FAIL_PLUGIN_NOT_INSTALLED")) {
                    msg.what = 1;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getReportResult(money, "2", notice_sn);
                    }
                });
            } else if (result.equals("UNKNOWN")) {
                toastMsg = "订单状态未知";
            } else {
                toastMsg = "invalid return";
            }
            // The handler was created on the main thread in init, so the toast or dialog is shown
            // there.
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Amounts are sent in cents, rounded instead of truncated. For example 0.29 * 100 is
     * 28.999999999999996 as a double; Math.round gives 29, while a bare cast would give 28. A
     * channel matching none of the three names starts no payment.
     */
    private void goToPay(String title, double money, String bill_no) {
        if (selectWays.equals(ALI_APP)) {
            progressDialog.show();
            BCPay.getInstance(this).reqAliPaymentAsync(
                    title,
                    (int) Math.round(money * 100), // 订单总金额, 以分为单位
                    bill_no,                // 订单流水号
                    null,                   // 扩展参数(可以null)
                    bcCallback);            // 支付完成后回调入口
        } else if (selectWays.equals(UN_APP)) {
            progressDialog.show();
            BCPay.PayParams payParam = new BCPay.PayParams();
            payParam.channelType = BCReqParams.BCChannelTypes.UN_APP;
            payParam.billTitle = title;
            payParam.billTotalFee = (int) Math.round(money * 100);
            payParam.billNum = bill_no;
            payParam.notifyUrl = "https://app.api.example//callback/beecloud"; //回调地址
            BCPay.getInstance(this).reqPaymentAsync(payParam, bcCallback);
        } else if (selectWays.equals(WX_APP)) {
            // The spinner is shown before the WeChat check and dismissed again in the else branch
            // when WeChat is missing or unsupported.
            progressDialog.show();
            if (BCPay.isWXAppInstalledAndSupported() &&
                    BCPay.isWXPaySupported()) {
                BCPay.getInstance(this).reqWXPaymentAsync(
                        title,
                        (int) Math.round(money * 100), // 订单总金额, 以分为单位
                        bill_no,                // 订单流水号
                        null,                   // 扩展参数(可以null)
                        bcCallback);            // 支付完成后回调入口
            } else {
                ToastUtil.makeText(this, "您尚未安装微信或者安装的微信版本不支持").show();
                progressDialog.dismiss();
            }
        }
    }

    /**
     * 处理支付回调结果的Handler
     */
    private static class PayHandler extends Handler {

        /**
         * A weak reference keeps queued messages from holding a destroyed activity; handleMessage
         * does nothing once the activity has been collected.
         */
        WeakReference<BuyExpertReportActivity> mActivityReference;

        PayHandler(BuyExpertReportActivity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BuyExpertReportActivity activity = mActivityReference.get();
            if (activity != null) {
                switch (msg.what) {
                    // Sent for FAIL_PLUGIN_NOT_INSTALLED; both dialog buttons only dismiss the
                    // dialog.
                    case 1:
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("提示");
                        builder.setMessage("完成支付需要安装或者升级银联支付控件，是否安装？");
                        builder.setNegativeButton(
                                "确定",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });

                        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                        break;
                    case 2:
                        // toastMsg is read when the message is handled, so it shows the text
                        // bcCallback set just before sending.
                        Toast.makeText(activity, activity.toastMsg, Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }

    }
}
