/*
 * Shows the user's wallet: a balance fetched with getUser, and a paged list of account log entries
 * (15 per page) in a RecyclerView inside a NestedScrollView, with an empty-state layout when
 * nothing is loaded. onResume and pull-to-refresh both reset the paging listener to page 1 and
 * reload the balance and the first page of logs. The scroll listener asks for later pages. Both
 * requests share the SwipeRefreshLayout spinner and turn it off in doFinally. Header taps go
 * through onViewClicked, where the txt_right action needs ID card certification first.
 */
package com.obnetra.xbb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obnetra.xbb.R;
import com.obnetra.xbb.adapter.MyWalletAdapter;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.bean.PageBean;
import com.obnetra.xbb.api.model.AccountLogsModel;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.constant.UserInfoGlobal;
import com.obnetra.xbb.util.Dialog;
import com.obnetra.xbb.util.Network;
import com.obnetra.xbb.util.RxLifeUtil;
import com.obnetra.xbb.util.ToastUtil;
import com.obnetra.xbb.util.Util;
import com.obnetra.xbb.view.OnLoadeMoreSecListener;
import com.obnetra.xbb.view.V19MarginFrameLayout;

public class MyWalletActivity extends BaseActivity {


    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.layout_title)
    V19MarginFrameLayout layoutTitle;
    @BindView(R.id.txt_money)
    TextView txtMoney;
    @BindView(R.id.btn_withdraw)
    LinearLayout btnWithdraw;
    @BindView(R.id.btn_recharge)
    LinearLayout btnRecharge;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;

    private Unbinder unbinder;
    private MyWalletAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        initBarTrance();
        // Binding must come after setContentView so the views exist. The unbinder is kept so
        // onDestroy can release the bindings.
        unbinder = ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Tapping a log entry opens PayDetailActivity with that entry's id as the "id" extra.
        adapter = new MyWalletAdapter(this);
        adapter.setOnChooseListener(new MyWalletAdapter.OnChooseListener() {
            @Override
            public void onClick(String id) {
                Intent intent = new Intent(MyWalletActivity.this, PayDetailActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                overridePendingTransition(R.anim.right_enter, R.anim.left_out);
            }
        });
        list.setAdapter(adapter);
        // With nested scrolling off, the list scrolls as part of the surrounding NestedScrollView
        // instead of on its own.
        list.setNestedScrollingEnabled(false);
        // listener is set by a field initializer, which runs when the activity is constructed, so
        // it is already non-null when init runs.
        list.addOnScrollListener(listener);
        refresh.setColorSchemeResources(R.color.main_blue);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The listener's page is reset to 1 so it matches the reload of the first page
                // that follows.
                listener.setPage(1);
                getAccountLogs(1);
                getUserInfo();
            }
        });
    }

    /**
     * Turns scroll-triggered load-more events into log requests for the page number the listener
     * supplies.
     */
    private OnLoadeMoreSecListener listener = new OnLoadeMoreSecListener() {
        @Override
        public void onLoadMore(int currentPage) {
            getAccountLogs(currentPage);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first load happens here, and returning
        // from another screen reloads the balance and the list.
        listener.setPage(1);
        getAccountLogs(1);
        getUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound view fields. The unbinder itself is then dropped, because a
        // second unbind would throw.
        unbinder.unbind();
        unbinder = null;
    }

    @OnClick({R.id.btn_back, R.id.txt_right, R.id.btn_recharge, R.id.btn_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.txt_right:
                // Opening BankActivity requires ID card certification; otherwise a dialog offers
                // to start IdcardIdentityActivity instead.
                if (UserInfoGlobal.isIdcardCert()) {
                    Util.startActivity(this, BankActivity.class);
                } else {
                    Dialog.showIdcardDialog(this, "提示", "你尚未进行身份认证", "前往认证", new Dialog.DialogDefaultClickListener() {
                        @Override
                        public void confirm() {
                            Util.startActivity(MyWalletActivity.this, IdcardIdentityActivity.class);
                        }

                        // Cancelling the dialog does nothing beyond closing it.
                        @Override
                        public void cancel() {

                        }
                    });
                }


                break;
            case R.id.btn_recharge:
                Util.startActivity(this, RechargeActivity.class);
                break;
            case R.id.btn_withdraw:
                Util.startActivity(this, WithdrawActivity.class);
                break;
        }
    }

    public void getUserInfo() {
        // Without a network connection only a toast is shown; no request is sent and the spinner
        // is left unchanged.
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
            return;
        }
        // Both requests clear the same spinner in doFinally, so whichever finishes first hides it
        // even if the other is still running.
        refresh.setRefreshing(true);
        Api.api_service.getUser()
                .compose(RxLifeUtil.checkOn(this))
                .doFinally(() -> {
                    // refresh is set to null by unbind in onDestroy, so a request that finishes
                    // later would throw here; the catch ignores that case.
                    try {
                        refresh.setRefreshing(false);
                    } catch (NullPointerException e) {
                        ;
                    }
                })
                .subscribe(result -> {
                    // The balance field is displayed as returned, with no formatting.
                    txtMoney.setText(result.datas.account.balance);
                });
    }

    public void getAccountLogs(int page) {
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
            return;
        }
        PageBean pageBean = new PageBean();
        // Pages are counted from 1. Loading page 1 is the case the adapter treats as a fresh list.
        pageBean.current_page = page;
        pageBean.per_page = 15;
        Api.api_service.getAccountLogs(pageBean)
                .compose(RxLifeUtil.checkOn(this))
                .doFinally(() -> {
                    try {
                        refresh.setRefreshing(false);
                    } catch (NullPointerException e) {
                        ;
                    }
                })
                .subscribe(result -> setLogs(result.datas, page));
    }

    private void setLogs(AccountLogsModel.DatasBean datas, int page) {
        // An empty or missing page leaves the adapter untouched. The second argument to add is
        // true only for page 1.
        if (datas.list != null && datas.list.size() != 0) {
            adapter.add(datas.list, page == 1);
        }
        // The empty-state layout depends on everything the adapter holds, not just this page, so
        // it is shown only when the adapter's source is null or has no items.
        if (adapter.getmSource() == null || adapter.getmSource().size() == 0) {
            layoutEmpty.setVisibility(View.VISIBLE);
        } else {
            layoutEmpty.setVisibility(View.GONE);
        }
    }
}
