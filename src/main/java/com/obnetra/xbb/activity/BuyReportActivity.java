/*
 * Lets the user pick a credit report and a payment method, creates an order on the server, and
 * then pays it from the account balance, pays it through BeeCloud's Alipay, UnionPay or WeChat
 * channels, or hands it to a web share page. init fetches the products and payment types; the
 * chosen product and amount arrive as a BuyReportMoneyEvent, and the chosen method comes from the
 * pay-type adapter. A click on either buy button calls getReportOrder, whose reply goes to
 * createOrder or to the web page. The BeeCloud result lands in bcCallback, which reports it with
 * getReportResult and shows feedback through PayHandler. The update extra switches the flow to
 * upgrading the report identified by the stored report_sn.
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
import com.obnetra.xbb.adapter.BuyCommonReportAdapter;
import com.obnetra.xbb.adapter.BuyTypeAdapter;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.bean.PayTypeBean;
import com.obnetra.xbb.api.bean.PaymentResultBean;
import com.obnetra.xbb.api.bean.ReportOrderBean;
import com.obnetra.xbb.api.bean.ReportPayBean;
import com.obnetra.xbb.api.bean.ReportProducesBean;
import com.obnetra.xbb.api.model.ReportOrderModel;
import com.obnetra.xbb.api.model.ReportProductModel;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.event.BuyReportMoneyEvent;
import com.obnetra.xbb.util.Dialog;
import com.obnetra.xbb.util.Network;
import com.obnetra.xbb.util.PreferenceUtils;
import com.obnetra.xbb.util.RxLifeUtil;
import com.obnetra.xbb.util.ToastUtil;
import com.obnetra.xbb.view.V19MarginFrameLayout;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyReportActivity extends BaseActivity {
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
    @BindView(R.id.report_list)
    RecyclerView reportList;
    private Unbinder unbinder;
    private BuyTypeAdapter adapter;
    /**
     * selectWays holds the chosen pay type's class_name and is compared with the channel constants
     * below; money and product_id come only from onEvent; notice_sn is the server order number
     * saved by createOrder and read by bcCallback.
     */
    private String selectWays, money, notice_sn, payment_id, product_id;
    private BuyCommonReportAdapter buyReportAdapter;
    /**
     * true pays the order in the app, false sends it to the advance_share web page; each buy
     * button sets it before ordering.
     */
    private boolean buy_or_advance = true;
    /**
     * Created last in init and nulled in onDestroy; bcCallback posts every payment outcome through
     * it.
     */
    private PayHandler mHandler;
    private String toastMsg;
    private ProgressDialog progressDialog;
    private static final String ALI_APP = "ALI_APP";
    private static final String UN_APP = "UN_APP";
    private static final String WX_APP = "WX_APP";
    private static final String ACCOUNT = "ACCOUNT";
    /**
     * A non-empty value changes the product endpoint, the product adapter mode and the upgrade and
     * report_sn fields of the order.
     */
    private String upgrade;//升级信用报告

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_report);
        initBarTrance();
        unbinder = ButterKnife.bind(this);
        init();
    }

    /**
     * Loads the purchasable reports into buyReportAdapter; in upgrade mode it asks for upgrade
     * products of the stored report_sn, otherwise for the plain product list.
     */
    public void getReportList() {
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
            return;
        }
        // doFinally runs after success and after error alike, so this dialog is always closed
        // again; an NPE raised while dismissing is swallowed there.
        loadingDialog.show();
        if (!TextUtils.isEmpty(upgrade)) {//升级信用报告
            ReportProducesBean bean = new ReportProducesBean();
            bean.report_sn = PreferenceUtils.getString(this, "report_sn", "");
            Api.api_service.getReportUpdate(bean)
                    .compose(RxLifeUtil.checkOn(this))
                    .doFinally(() -> {
                        try {
                            loadingDialog.dismiss();
                        } catch (NullPointerException ignored) {
                        }
                    })
                    .subscribe(result -> setData(result.datas));
        } else {
            Api.api_service.getReportProducts()
                    .compose(RxLifeUtil.checkOn(this))
                    .doFinally(() -> {
                        try {
                            loadingDialog.dismiss();
                        } catch (NullPointerException ignored) {
                        }
                    })
                    .subscribe(result -> setData(result.datas));
        }
    }

    /**
     * Reports a payment outcome to the server; only status "1" then opens PaySuccessActivity and
     * closes this screen, while "2" is reported with no further navigation.
     */
    public void getReportResult(final String money, final String status, final String notice_sn) {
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
                    } catch (NullPointerException ignored) {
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

    public void getReportOrder() {
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
            return;
        }
        loadingDialog.show();
        ReportOrderBean bean = new ReportOrderBean();
        bean.order_money = money;
        bean.payment_id = payment_id;
        bean.product_id = product_id;
        // A plain purchase sends upgrade "0" and an empty report_sn; an upgrade sends the extra's
        // value and the report_sn stored in preferences.
        if (TextUtils.isEmpty(upgrade)) {
            bean.upgrade = "0";
            bean.report_sn = "";
        } else {
            bean.upgrade = upgrade;
            bean.report_sn = PreferenceUtils.getString(this, "report_sn", "");
        }
        bean.channel = selectWays;
        Api.api_service.getReportOrder(bean)
                .compose(RxLifeUtil.checkOn(this))
                .doFinally(() -> {
                    try {
                        loadingDialog.dismiss();
                    } catch (NullPointerException ignored) {
                    }
                })
                .subscribe(result -> {
                    // The reply's notice_sn and money are what both paths use from here on, not
                    // the values chosen on screen.
                    if (buy_or_advance)
                        createOrder(result.datas);
                    else {
                        Intent intent = new Intent(this, WebViewActivity.class);
                        intent.putExtra("keyword", "advance_share");
                        intent.putExtra("order", result.datas.notice_sn);
                        intent.putExtra("money", result.datas.money);
                        startActivity(intent);
                        overridePendingTransition(R.anim.right_enter, R.anim.left_out);
                        finish();
                    }
                });
    }

    /**
     * Saves the order number into the field first because bcCallback later reads it. ACCOUNT pays
     * from the balance only after the user confirms; cancel just closes the dialog and nothing is
     * paid.
     */
    private void createOrder(ReportOrderModel.DatasBean datas) {
        notice_sn = datas.notice_sn;
        if (selectWays.equals(ACCOUNT)) {
            Dialog.showIdcardDialog(this, "提示", "确认使用余额购买吗？", new Dialog.DialogDefaultClickListener() {
                @Override
                public void confirm() {
                    getAccountPay(notice_sn);
                }

                @Override
                public void cancel() {

                }
            });
        } else {
            // Double.valueOf throws NumberFormatException if the server's money text is not a
            // number.
            goToPay(datas.title, Double.valueOf(datas.money), notice_sn);
        }
    }

    /**
     * A null list leaves the current items as they are instead of clearing them.
     */
    private void setData(List<ReportProductModel.DatasBean> productBeanList) {
        if (productBeanList != null)
            buyReportAdapter.update(productBeanList);
    }

    private void init() {
        EventBus.getDefault().register(this);
        txtTitle.setText("购买信用报告");
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setText("信用报告说明");
        //update代表是信报升级
        upgrade = getIntent().getStringExtra("update");
        adapter = new BuyTypeAdapter(this);
        // A tap on a pay type overwrites the selection that getPayType preset.
        adapter.setOnChooseListener(new BuyTypeAdapter.OnChooseListener() {
            @Override
            public void onClick(String classname, String id) {
                selectWays = classname;
                payment_id = id;
            }
        });
        list.setAdapter(adapter);
        list.setNestedScrollingEnabled(false);
        if (TextUtils.isEmpty(upgrade))
            buyReportAdapter = new BuyCommonReportAdapter(this, false);
        else
            buyReportAdapter = new BuyCommonReportAdapter(this, true);
        reportList.setAdapter(buyReportAdapter);
        reportList.setNestedScrollingEnabled(false);
        // The product and pay-type requests run independently; initPay must run before any payment
        // starts, and mHandler exists before bcCallback can fire, since that happens only after a
        // user-started payment.
        getReportList();
        getPayType();
        initPay();
        mHandler = new PayHandler(this);
    }

    /**
     * Pays the order from the account balance; any success reply goes straight to
     * PaySuccessActivity without calling getReportResult.
     */
    public void getAccountPay(String notice_sn) {
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
            return;
        }
        ReportPayBean bean = new ReportPayBean();
        bean.notice_sn = notice_sn;
        Api.api_service.getReportPay(bean)
                .compose(RxLifeUtil.checkOn(this))
                .doFinally(() -> {
                    try {
                        loadingDialog.dismiss();
                    } catch (NullPointerException ignored) {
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
     * Loads the payment methods and preselects the first, so buying works without a tap on the
     * list. An empty or null list leaves selectWays and payment_id unset, and the buy buttons then
     * ask the user to choose a payment method.
     */
    public void getPayType() {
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
                    } catch (NullPointerException ignored) {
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
     * The only place money and product_id are set, so the buy buttons refuse to order until this
     * event has arrived. A null money is shown as the text "null".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BuyReportMoneyEvent event) {
        money = event.money;
        product_id = event.product_id;
        txtMoney.setText("" + event.money);
    }

    /**
     * Releases the BeeCloud state and the WeChat link, unregisters from EventBus so no event
     * reaches a destroyed screen, and unbinds views last.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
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

    /**
     * Both buy buttons apply the same checks and differ only in buy_or_advance, which decides what
     * happens to the created order.
     */
    @OnClick({R.id.btn_back, R.id.btn_buy, R.id.btn_other_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_buy:
                if (TextUtils.isEmpty(product_id)) {//未选择信用报告
                    ToastUtil.show(this, "请选择购买的信用报告");
                    return;
                }
                if (TextUtils.isEmpty(payment_id)) {
                    ToastUtil.show(this, "请选择支付方式");
                    return;
                }
                buy_or_advance = true;
                getReportOrder();
                break;
            case R.id.btn_other_buy:
                if (TextUtils.isEmpty(product_id)) {//未选择信用报告
                    ToastUtil.show(this, "请选择购买的信用报告");
                    return;
                }
                if (TextUtils.isEmpty(payment_id)) {
                    ToastUtil.show(this, "请选择支付方式");
                    return;
                }
                buy_or_advance = false;
                getReportOrder();
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    /**
     * Sandbox off means real payments. initWechatPay returns null on success and a message
     * otherwise, which is shown; the progress dialog is built once here and reused by goToPay and
     * bcCallback.
     */
    private void initPay() {
        BeeCloud.setSandbox(false);
        BeeCloud.setAppIdAndSecret("BEECLOUD_APP_ID",
                "BEECLOUD_APP_SECRET");

        String initInfo = BCPay.initWechatPay(this, "WECHAT_APP_ID");
        if (initInfo != null) {
            Toast.makeText(this, "微信初始化失败：" + initInfo, Toast.LENGTH_LONG).show();
        }

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("处理中，请稍候...");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
    }

    /**
     * Holds the activity weakly so a queued message does not keep a destroyed screen alive;
     * messages arriving after the activity is gone are dropped.
     */
    private static class PayHandler extends Handler {
        WeakReference<BuyReportActivity> mActivityReference;

        PayHandler(BuyReportActivity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final BuyReportActivity activity = mActivityReference.get();
            if (activity != null) {
                // what 1 asks about the UnionPay plugin, and what 2 shows toastMsg, which
                // bcCallback sets before sending.
                switch (msg.what) {
                    case 1:
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("提示");
                        builder.setMessage("完成支付需要安装或者升级银联支付控件，是否安装？");
                        builder.setNegativeButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        builder.setPositiveButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        builder.create().show();
                        break;
                    case 2:
                        Toast.makeText(activity, activity.toastMsg, Toast.LENGTH_SHORT)
                                .show();
                }
            }
        }
    }

    /**
     * Starts the BeeCloud payment for the chosen channel with the amount in fen. For example,
     * money 0.29 gives 28.999999999999996 after multiplying by 100; Math.round makes that 29,
     * where a plain cast would charge 28. A selectWays matching no channel does nothing.
     */
    private void goToPay(String title, double money, String bill_no) {
        if (selectWays.equals(ALI_APP)) {
            progressDialog.show();
            //支付宝支付参数 —— 订单标题 | 订单总金额（单位为分）| 商户自定义订单号
            BCPay.getInstance(this).reqAliPaymentAsync(title, (int) Math.round(money * 100), bill_no, null, bcCallback);
        } else if (selectWays.equals(UN_APP)) {
            progressDialog.show();
            BCPay.PayParams payParam = new BCPay.PayParams();
            payParam.channelType = BCReqParams.BCChannelTypes.UN_APP;
            payParam.billTitle = title;
            payParam.billTotalFee = (int) Math.round(money * 100);
            payParam.billNum = bill_no;
            payParam.notifyUrl = "https://app.api.example//callback/beecloud";
            BCPay.getInstance(this).reqPaymentAsync(payParam, bcCallback);
        } else if (selectWays.equals(WX_APP)) {
            progressDialog.show();
            // Without a usable WeChat the payment is not requested and the dialog opened just
            // above is closed again.
            if (BCPay.isWXAppInstalledAndSupported() &&
                    BCPay.isWXPaySupported()) {
                BCPay.getInstance(this).reqWXPaymentAsync(title, (int) Math.round(money * 100), bill_no, null, bcCallback);
            } else {
                ToastUtil.makeText(this, "您尚未安装微信或者安装的微信版本不支持").show();
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Receives every channel's outcome, turns it into toastMsg and a handler message, and reports
     * SUCCESS and FAIL to the server on the UI thread using the money and notice_sn fields.
     */
    private BCCallback bcCallback = new BCCallback() {
        @Override
        public void done(BCResult bcResult) {
            final BCPayResult bcPayResult = (BCPayResult) bcResult;
            progressDialog.dismiss();
            String result = bcPayResult.getResult();
            Message msg = mHandler.obtainMessage();
            msg.what = 2;
            // SUCCESS reports status "1", which leads to PaySuccessActivity; CANCEL and UNKNOWN
            // only show a message and report nothing.
            if (result.equals("SUCCESS")) {
                toastMsg = "用户支付成功";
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

                // 支付宝参数没有设置时给出专门的提示
                if (bcPayResult.getErrMsg().equals("PAY_FACTOR_NOT_SET")
                        && bcPayResult.getDetailInfo().startsWith("支付宝参数")) {
                    toastMsg = "支付失败：由于支付宝政策原因，故不再提供支付宝支付的测试功能，给您带来的不便，敬请谅解";
                }

                // A missing UnionPay plugin switches the message to the install prompt instead of
                // the failure toast, though the failure is still reported with status "2".
                if (bcPayResult.getErrMsg().equals("FAIL_PLUGIN_NOT_INSTALLED")) {
                    // 银联需要重新安装控件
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
            // Sent on every branch, so exactly one toast or dialog follows each callback.
            mHandler.sendMessage(msg);
        }
    };
}
