/*
 * Shows a signed-in user's "my" tab: name, credit score, overdue count, borrowed amount, upcoming
 * repayment, a tool pager, and navigation buttons. Every resume and every swipe-refresh calls
 * getUserData, which, only when logged in, starts two independent requests. getUser fills the name
 * and, until the server accepts a JPush registration, sets the alias and tag to the mobile number.
 * getUserHome feeds setData, which renders the figures, records whether a bank card is bound, and
 * builds the pager adapter once per view. onViewClicked sends signed-out users to login and
 * otherwise opens activities, some of them gated on ID certification and on bindBank. Fields are
 * bound in onCreateView and cleared in onDestroyView.
 */
package com.obnetra.xbb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.obnetra.xbb.Application;
import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.BankEditV2Activity;
import com.obnetra.xbb.activity.ChatCenterActivity;
import com.obnetra.xbb.activity.IdcardIdentityActivity;
import com.obnetra.xbb.activity.LoginActivity;
import com.obnetra.xbb.activity.MyOrderActivity;
import com.obnetra.xbb.activity.MyWalletActivity;
import com.obnetra.xbb.activity.NewReportShowActivity;
import com.obnetra.xbb.activity.OneKeyIdentityActivity;
import com.obnetra.xbb.activity.PersonalCenterActivity;
import com.obnetra.xbb.activity.RefundPlanMoreActivity;
import com.obnetra.xbb.activity.SettingActivity;
import com.obnetra.xbb.adapter.MainMyPagerAdapter;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.ResponseModel;
import com.obnetra.xbb.api.bean.JPushBean;
import com.obnetra.xbb.api.model.CertIndexModel;
import com.obnetra.xbb.api.model.UserHomeModel;
import com.obnetra.xbb.constant.UserInfoGlobal;
import com.obnetra.xbb.util.Network;
import com.obnetra.xbb.util.RxLifeUtil;
import com.obnetra.xbb.util.Spans;
import com.obnetra.xbb.util.ToastUtil;
import com.obnetra.xbb.util.UI;
import com.obnetra.xbb.util.Util;
import com.obnetra.xbb.view.CustomViewPager;
import com.obnetra.xbb.view.V19MarginFrameLayout;
import com.viewpagerindicator.LinePageIndicator;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class MainMyFragment extends BaseFragment {


    @BindView(R.id.img_user_icon)
    ImageView imgUserIcon;
    @BindView(R.id.txt_user)
    TextView txtUser;
    @BindView(R.id.btn_message)
    ImageView btnMessage;
    @BindView(R.id.fl_head)
    V19MarginFrameLayout flHead;
    @BindView(R.id.txt_credit_point)
    TextView txtCreditPoint;
    @BindView(R.id.txt_yuqi_record)
    TextView txtYuqiRecord;
    @BindView(R.id.txt_money_loan)
    TextView txtMoneyLoan;
    @BindView(R.id.btn_credit_report)
    LinearLayout btnCreditReport;
    @BindView(R.id.pager)
    CustomViewPager pager;
    @BindView(R.id.indicator)
    LinePageIndicator indicator;
    private MainMyPagerAdapter mainMyIconPagerAdapter;
    /**
     * Set once the tool pager adapter exists. Later home loads never rebuild it, so tool changes
     * only appear with a new view.
     */
    private boolean toolIsReady = false;

    /**
     * Mirrors whether the latest home load carried a bank card; it stays false until that load
     * completes, so the wallet button takes the bank or ID path until then.
     */
    private boolean bindBank = false;

    @BindView(R.id.btn_loan_tips)
    LinearLayout btnLoanTips;
    @BindView(R.id.btn_my_wallet)
    LinearLayout btnMyWallet;

    @BindView(R.id.btn_chat_center)
    LinearLayout btnChatCenter;
    @BindView(R.id.btn_setting)
    LinearLayout btnSetting;


    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;


    @BindView(R.id.txt_repay_now)
    TextView txtRepayNow;

    /**
     * Pixel sizes for the setData spans, read once in initView.
     */
    private int textSize90;
    private int textSize40;
    private int textSize30;
    private int textSize24;
    @BindView(R.id.img_score_data)
    ImageView imgScoreData;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_main_my;
    }

    @Override
    protected void initView() {


        textSize90 = getResources().getDimensionPixelSize(R.dimen.x90);
        textSize40 = getResources().getDimensionPixelSize(R.dimen.x40);
        textSize30 = getResources().getDimensionPixelSize(R.dimen.x30);
        textSize24 = getResources().getDimensionPixelSize(R.dimen.x24);

        // 刷新布局
        refresh.setColorSchemeResources(R.color.main_blue);
        // A pull runs the same loads as onResume.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getUserData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means data changed in activities opened from this tab shows up
        // on return.
        getUserData();
    }


    /**
     * Both requests raise the spinner and each lowers it in doFinally, so the spinner stops when
     * the first request ends.
     */
    public void getUserData() {
        if (UserInfoGlobal.isLogin()) {
            getUser();
            getUserHome();
        }
    }

    /**
     * Resets the name to the placeholder label.
     */
    public void clearUser() {
        txtUser.setText("用户名");
    }


    /**
     * The mobile number serves as both the alias and the only tag; a callback code of 0 is JPush
     * success, and only then is the registration id reported to the server.
     */
    public void goJpush(String mobile) {
        Set<String> set = new LinkedHashSet<>();
        set.add(mobile);
        JPushInterface.setAliasAndTags(Application.getInstance(), "" + mobile, set, new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                switch (code) {
                    case 0:
                        String registration_id = JPushInterface.getRegistrationID(Application.getInstance());
                        registerJPush(registration_id);
                        break;
                }
            }
        });
    }


    /**
     * Set only after the server accepts the registration, so every getUser before that retries the
     * alias setup.
     */
    private boolean isRegisterJpush = false;

    public void registerJPush(String registration_id) {

        JPushBean jpushBean = new JPushBean();
        jpushBean.registration_id = registration_id;

        // onErrorResumeNext replaces a failure with an empty stream, so subscribe never runs and
        // isRegisterJpush stays false for the next attempt.
        Api.api_service.getJPush(jpushBean)
                .compose(RxLifeUtil.NocheckOn(this))
                .doOnError(throwable -> {

                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends ResponseModel>>() {
                    @Override
                    public ObservableSource<? extends ResponseModel> apply(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        return Observable.empty();
                    }
                })
                .subscribe(result -> {
                    isRegisterJpush = true;
                });
    }


    public void getUser() {

        // With no network, a toast is shown and the spinner is left untouched.
        if (!Network.checkNetwork(getContext())) {
            ToastUtil.show(getContext(), "网络连接失败");
            return;
        }

        refresh.setRefreshing(true);
        Api.api_service.getUser()
                .compose(RxLifeUtil.checkOn(this))
                .doFinally(() -> {
                    // onDestroyView unbinds and nulls refresh, so a request that ends after the
                    // view is gone would otherwise throw here.
                    try {

                        refresh.setRefreshing(false);
                    } catch (NullPointerException e) {
                    }
                })
                .subscribe(result -> {

                    if (!isRegisterJpush) {
                        goJpush(result.datas.mobile);
                    }

                    UserInfoGlobal.saveUserData(result.datas);
                    // realname wins when non-empty; e.g. realname "" with mobile set shows the
                    // mobile.
                    if (!TextUtils.isEmpty(result.datas.realname)) {
                        txtUser.setText(result.datas.realname);
                    } else {
                        txtUser.setText(result.datas.mobile);
                    }

                });
    }


    public void getUserHome() {

        if (!Network.checkNetwork(getContext())) {
            ToastUtil.show(getContext(), "网络连接失败");
            return;
        }

        refresh.setRefreshing(true);
        Api.api_service.getUserHome()
                .compose(RxLifeUtil.checkOn(this))
                .doFinally(() -> {
                    try {
                        refresh.setRefreshing(false);
                    } catch (NullPointerException e) {

                    }
                })
                .subscribe(result -> {
                    setData(result.datas);
                });
    }


    /**
     * Fetches the certification steps and hands them to setCertIndex, which opens the one-key
     * identity flow.
     */
    public void getCertIndex() {

        if (!Network.checkNetwork(getContext())) {
            ToastUtil.show(getContext(), "网络连接失败");
            return;
        }

        refresh.setRefreshing(true);
        Api.api_service.getCertIndex()
                .compose(RxLifeUtil.checkOn(this))
                .doFinally(() -> {
                    try {

                        refresh.setRefreshing(false);
                    } catch (NullPointerException e) {

                    }
                })
                .subscribe(result -> {
                    setCertIndex(result.datas);
                });
    }


    private void setCertIndex(ArrayList<CertIndexModel.DatasBean> listStep) {
        // A null or empty step list opens nothing.
        if (listStep == null || listStep.size() == 0) {
            return;
        }
        Intent intent = new Intent(getActivity(), OneKeyIdentityActivity.class);
        intent.putParcelableArrayListExtra("step_data", listStep);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_enter, R.anim.left_out);


    }


    /**
     * Each stat is a two-line span with a large dark value over a small grey label; e.g.
     * credit_score "650" renders as "650" at x90 above "信用分" at x30.
     */
    private void setData(UserHomeModel.DatasBean datas) {


        UserHomeModel.DatasBean.AccountBean itemAccount = datas.account;

        Spanned textOne = Spans.with(this)
                .font(itemAccount.credit_score + "\n", textSize90, 0xFF333333)
                .font("信用分", textSize30, 0xFF999999)
                .build();
        txtCreditPoint.setText(textOne);


        Spanned textTwo = Spans.with(this)
                .font(itemAccount.overdue_number + "\n", textSize40, 0xFF333333)
                .font("网贷平台逾期记录(次)", textSize24, 0xFF999999)
                .build();
        txtYuqiRecord.setText(textTwo);

        Spanned textThree = Spans.with(this)
                .font(itemAccount.borrow_amount + "\n", textSize40, 0xFF333333)
                .font("网贷平台在借金额(元)", textSize24, 0xFF999999)
                .build();
        txtMoneyLoan.setText(textThree);

        // The score-data image shows when there is no usable score; "" or "0" show it, "650" hides
        // it.
        if (TextUtils.isEmpty(itemAccount.credit_score) || itemAccount.credit_score.equals("0")) {
            imgScoreData.setVisibility(View.VISIBLE);
        } else {
            imgScoreData.setVisibility(View.GONE);
        }

        // A zero amount leaves the current text unchanged; e.g. 1200 gives "近期还款1200".
        if (itemAccount.current_repay_money != 0) {
            txtRepayNow.setText("近期还款" + itemAccount.current_repay_money);
        }


        // The tool list is read only on the first load per view; later loads ignore changes to
        // datas.tools.
        if (!toolIsReady) {
            // The adapter is given the pager and the tool list, and the indicator is attached to
            // the pager only afterwards.
            mainMyIconPagerAdapter = new MainMyPagerAdapter(pager, getChildFragmentManager(), datas.tools);
            indicator.setViewPager(pager);
            toolIsReady = true;
        }


        // Only null counts as unbound; any bankcard object, even an empty one, sets bindBank to
        // true.
        if (datas.bankcard == null) {
            bindBank = false;
        } else {
            bindBank = true;
        }


        // The home data is stored globally alongside what getUser saved.
        UserInfoGlobal.saveUserData(datas);
    }


    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Bound fields stay null until this call; the returned unbinder is kept so onDestroyView
        // can clear them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call every bound field is null, which is why the doFinally blocks catch
        // NullPointerException.
        unbinder.unbind();
        // a new view's pager gets its adapter again
        toolIsReady = false;
    }

    @OnClick({R.id.img_user_icon, R.id.txt_user, R.id.btn_message, R.id.btn_credit_report, R.id.btn_loan_tips, R.id.btn_my_wallet, R.id.btn_chat_center, R.id.btn_setting})
    public void onViewClicked(View view) {
        // Clicks are dropped when UI.isFastClick reports true, on top of the listener's own
        // debouncing.
        if (UI.isFastClick()) {
            return;
        }

        // While signed out, every one of the eight buttons opens login instead of its own screen.
        if (!UserInfoGlobal.isLogin()) {
            Util.startActivity(getActivity(), LoginActivity.class);
            return;
        }


        switch (view.getId()) {
            case R.id.img_user_icon:
            case R.id.txt_user:
                Util.startActivity(getActivity(), PersonalCenterActivity.class);
                break;
            case R.id.btn_message:
                Util.startActivity(getActivity(), MyOrderActivity.class);
                break;
            case R.id.btn_credit_report:
                // The credit report requires ID certification; without it the user is sent to ID
                // verification.
                if (!UserInfoGlobal.isIdcardCert()) {
                    Util.startActivity(getActivity(), IdcardIdentityActivity.class);
                } else {
                    Intent intentReport = new Intent(getActivity(), NewReportShowActivity.class);
                    // The report screen is opened with biztype "index" and a slide transition.
                    intentReport.putExtra("biztype", "index");
                    startActivity(intentReport);
                    getActivity().overridePendingTransition(R.anim.right_enter, R.anim.left_out);
                }
                break;
            case R.id.btn_loan_tips:
                Util.startActivity(getActivity(), RefundPlanMoreActivity.class);
                break;

            case R.id.btn_my_wallet:
                // Wallet routing: with a bound card, open the wallet; otherwise open bank entry if
                // ID-certified, else ID verification.
                if (bindBank) {
                    Util.startActivity(getActivity(), MyWalletActivity.class);
                } else {
                    if (UserInfoGlobal.isIdcardCert()) {
                        Util.startActivity(getActivity(), BankEditV2Activity.class);
                    } else {
                        Util.startActivity(getActivity(), IdcardIdentityActivity.class);
                    }
                }
                break;
            case R.id.btn_chat_center:
                Util.startActivity(getActivity(), ChatCenterActivity.class);
                break;
            case R.id.btn_setting:
                Util.startActivity(getActivity(), SettingActivity.class);
                break;
        }
    }
}
