/*
 * Runs the loan application screen. It loads the offered amount range, loan periods, purposes,
 * bank card and report state from the server, lets the user pick an amount on a stepped slider,
 * and submits the application. onCreate binds the views and subscribes to EventBus, and every
 * onResume reloads data through getLoanInfo into setData. setData rebuilds the scale labels on
 * every load but sets up the slider only once. ChooseContentEvent posts fill in the chosen period
 * and purpose keys. Submit checks three chosen fields, then goLoanMoney posts them together with
 * the shown amount and the stored location.
 */
package com.obnetra.xbb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obnetra.xbb.R;
import com.obnetra.xbb.adapter.ProgressLoanAdapter;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.bean.DealSubmitBean;
import com.obnetra.xbb.api.model.DealApplyModel;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.event.ChooseContentEvent;
import com.obnetra.xbb.util.Network;
import com.obnetra.xbb.util.PreferenceUtils;
import com.obnetra.xbb.util.RxLifeUtil;
import com.obnetra.xbb.util.ToastUtil;
import com.obnetra.xbb.util.UI;
import com.obnetra.xbb.util.Util;
import com.obnetra.xbb.view.BubbleSeekBar;
import com.obnetra.xbb.view.V19FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoanActivity extends BaseActivity {


    private Unbinder unbinder;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.layout_title)
    V19FrameLayout layoutTitle;
    @BindView(R.id.txt_loan_money)
    TextView txtLoanMoney;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.txt_loan_time)
    TextView txtLoanTime;
    @BindView(R.id.seekbar_money)
    SeekBar seekbarMoney;
    @BindView(R.id.txt_loan_report)
    TextView txtLoanReport;
    @BindView(R.id.txt_loan_intention)
    TextView txtLoanIntention;
    @BindView(R.id.txt_loan_account)
    TextView txtLoanAccount;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.demo_3_seek_bar_1)
    BubbleSeekBar bubbleSeekBar1;


    /**
     * Percentage width of one label step, recomputed in setData.
     */
    private int countProgress;
    private ProgressLoanAdapter adapter;
    private List<String> scaleLabels;
    /**
     * Number of scale labels from the last load; it is also the grid's column count and one more
     * than the slider's section count.
     */
    private int countNum = 0;
    /**
     * Index of the label whose value equals the user's quota, set only when such a label exists.
     */
    private int myProgress;
    /**
     * Keys picked for the period and the purpose, sent as deal_limit and use_type; each is null
     * until a ChooseContentEvent of type "1" or "2" arrives.
     */
    private String deal_limit_id;
    private String use_type_id;
    private ArrayList<DealApplyModel.DatasBean.KeyValueBean> deal_limit_list;
    private ArrayList<DealApplyModel.DatasBean.KeyValueBean> use_type_list;
    /**
     * Becomes true once the server returns a non-empty bank card, and stays true for the life of
     * this screen.
     */
    private boolean bindCard = false;
    /**
     * Set by the first setData so that the slider and the starting amount are set up once, not on
     * every resume.
     */
    private boolean isProgressReady = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan);
        initBar();
        // The views must be bound before init, which writes to txtTitle.
        unbinder = ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Registered here and unregistered in onDestroy; onEvent receives ChooseContentEvent posts
        // on the main thread.
        EventBus.getDefault().register(this);
        txtTitle.setText("借款");

        adapter = new ProgressLoanAdapter(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChooseContentEvent event) {
        // Type "1" carries a loan period and type "2" a purpose, and any other type is ignored.
        // The key is kept for submission and the content is shown as text.
        if (event.type.equals("1")) {
            deal_limit_id = event.key;
            txtLoanTime.setText(event.content);
        } else if (event.type.equals("2")) {
            use_type_id = event.key;
            txtLoanIntention.setText(event.content);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind throws if the bindings were already cleared, and unbinder is nulled right after,
        // so this must run once per instance.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        unbinder = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up a bank card or a report state that changed while
        // another screen was on top.
        getLoanInfo();
    }


    /**
     * Called only from the submit click, after the period, purpose and account texts have been
     * checked as non-empty.
     */
    private void goLoanMoney(){
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
        } else {
            loadingDialog.show();
            // The amount is read from the displayed text, which the first setData sets to quota.min
            // and the seek bar listener updates.
            String borrow_amount = UI.toString(txtLoanMoney);
            DealSubmitBean bean=new DealSubmitBean();
            bean.borrow_amount=borrow_amount;
            bean.lat=PreferenceUtils.getString(this,"lat","");
            bean.lng=PreferenceUtils.getString(this,"lng","");
            bean.deal_limit=deal_limit_id;
            // loantype is always sent as "1".
            bean.loantype="1";
            bean.use_type=use_type_id;
            Api.api_service.getDealSubmit(bean).compose(RxLifeUtil.checkOn(this))
                    .doFinally(() -> {
                        // A NullPointerException from dismiss is caught and dropped so the finally
                        // step cannot throw.
                        try {
                            loadingDialog.dismiss();
                        } catch (NullPointerException e) {
                        }
                    })
                    .subscribe(result -> {
                        Util.startActivity(this,SubmitSuccessActivity.class);
                    });
        }
    }

    /**
     * Without a network only a toast is shown. Otherwise the dialog stays up until the request
     * ends, whether it succeeds or fails.
     */
    private void getLoanInfo() {
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
        } else {
            loadingDialog.show();
            Api.api_service.getDealApply().compose(RxLifeUtil.checkOn(this))
                    .doFinally(() -> {
                        try {
                            loadingDialog.dismiss();
                        } catch (NullPointerException e) {
                        }
                    })
                    .subscribe(result -> {
                        setData(result.datas);
                    });
        }
    }

    /**
     * Keeps the period and purpose lists for the picker intents, shows the card and report state,
     * and rebuilds the labels and grid from quota.min and quota.max.
     */
    private void setData(DealApplyModel.DatasBean datas) {
        deal_limit_list = datas.deal_limit;
        use_type_list = datas.use_type;
        // A later load keeps the amount the slider shows.
        if (!isProgressReady) txtLoanMoney.setText(datas.quota.min + "");

        // An empty card leaves bindCard and the account text as they were, so a card shown once
        // stays shown.
        if (!TextUtils.isEmpty(datas.bankcard)) {
            bindCard = true;
            txtLoanAccount.setText(datas.bankcard);
        }
        // A has_buy_report of 0 shows not-bought, and any other value shows bought.
        txtLoanReport.setText(datas.has_buy_report == 0 ? "未购买" : "已购买");

        scaleLabels = new ArrayList<>();

        int min = datas.quota.min;
        int max = datas.quota.max;
        // Final so that the slider listener can compare against it.
        final int myQua = datas.quota.myquota;

        // Reset so that a reload counts labels from zero instead of adding to the last count.
        countNum = 0;

        // one scale label every 100 from min to max
        do {
            // Example: min 500 and max 1000 give labels 500 through 1000, so countNum is 6. With
            // myquota 800 the match comes after the third add, so myProgress is 3, the index of
            // label 800. The body always runs once, so a min above max still gives one label.
            // Because the check runs after the increment, a quota equal to min never matches.
            scaleLabels.add(min + "");
            min += 100;
            countNum++;
            if (min == myQua) {
                myProgress = countNum;
            }
        } while (min <= max);

        // Integer division: 6 labels give 20 and 4 give 33. A single label is one whole step.
        countProgress = countNum > 1 ? 100 / (countNum - 1) : 100;
        // One grid column per label puts all the labels in a single row.
        list.setLayoutManager(new GridLayoutManager(this, countNum));
        list.setAdapter(adapter);
        adapter.update(scaleLabels);


        // Later loads rebuild the labels and grid but leave the slider's range, sections and
        // listener as they were first set.
        if (!isProgressReady) {
            isProgressReady = true;

            // The slider spans quota.min to quota.max in countNum - 1 sections, so each section
            // matches one 100 step between labels.
            bubbleSeekBar1.getConfigBuilder()
                    .min(datas.quota.min)
                    .max(max)
                    .progress(0)
                    .sectionCount(countNum - 1)
                    .trackColor(ContextCompat.getColor(this, R.color.color_gray))
                    .secondTrackColor(ContextCompat.getColor(this, R.color.color_blue))
                    .thumbColor(ContextCompat.getColor(this, R.color.color_blue))
                    .showSectionText()
                    .sectionTextColor(ContextCompat.getColor(this, R.color.black))
                    .sectionTextSize(18)
                    .showThumbText()
                    .thumbTextColor(ContextCompat.getColor(this, R.color.black))
                    .thumbTextSize(18)
                    .bubbleColor(ContextCompat.getColor(this, R.color.color_green))
                    .bubbleTextSize(18)
                    .showSectionMark()
                    .seekBySection()
                    .autoAdjustSectionMark()
                    .sectionTextPosition(2)
                    .build();
            bubbleSeekBar1.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
                @Override
                public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

                }

                @Override
                public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

                }

                // Runs when the slider settles, and the shown amount follows the final value,
                // capped at myquota. For example, with myquota 800 a release at 900 moves the
                // thumb back to 800 and shows 800.
                @Override
                public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

                    // the amount can't go above the user's own quota
                    if (progress > myQua) {
                        bubbleSeekBar1.setProgress(myQua);
                        txtLoanMoney.setText(myQua + "");
                    } else {
                        txtLoanMoney.setText(progress + "");
                    }

                }
            });
        }



    }

    @OnClick({R.id.btn_back, R.id.txt_loan_time, R.id.txt_loan_report, R.id.txt_loan_intention, R.id.txt_loan_account, R.id.btn_submit})
    public void onViewClicked(View view) {
        // Taps that UI.isFastClick flags are dropped, in addition to the binder's own filtering.
        if (!UI.isFastClick()) {
            switch (view.getId()) {
                case R.id.btn_submit:
                    // The checks run in the order period, purpose, account, and only the first
                    // empty one is reported; the amount is not checked here.
                    if (TextUtils.isEmpty(UI.toString(txtLoanTime))){
                        ToastUtil.makeText(this, "请选择借款时间");
                    }else if (TextUtils.isEmpty(UI.toString(txtLoanIntention))){
                        ToastUtil.makeText(this, "请选择借款意图");
                    }else if (TextUtils.isEmpty(UI.toString(txtLoanAccount))){
                        ToastUtil.makeText(this, "请选择借款账户");
                    }else {
                        goLoanMoney();
                    }
                    break;
                case R.id.btn_back:
                    finish();
                    break;
                case R.id.txt_loan_time:
                    Intent intentTime = new Intent(this, TimeChooseActivity.class);
                    // Before the first load finishes, these lists are still null.
                    intentTime.putExtra("time_list", deal_limit_list);
                    startActivity(intentTime);
                    overridePendingTransition(R.anim.right_enter, R.anim.left_out);
                    break;
                case R.id.txt_loan_report:
                    Util.startActivity(this, BuyReportActivity.class);
                    break;
                case R.id.txt_loan_intention:
                    Intent intentType = new Intent(this, LoanIntentionActivity.class);
                    intentType.putExtra("use_list", use_type_list);
                    startActivity(intentType);
                    overridePendingTransition(R.anim.right_enter, R.anim.left_out);
                    break;
                case R.id.txt_loan_account:
                    // When a card is already bound, tapping the account row does nothing.
                    if (!bindCard) {
                        Util.startActivity(this, BankEditV2Activity.class);
                    }
                    break;
            }
        }
    }

}
