/*
 * Lists the user's orders of one use type in pages of 15, with pull-to-refresh, load-more on
 * scroll and an empty-state view. setUse_type has to run before initView, because the adapter
 * receives use_type when it is built. onResume and a pull both reset the scroll listener to page 1
 * and call getOrderList, while scrolling calls it with later pages. Each response goes through
 * setData, which fills the adapter and shows or hides the empty view.
 */
package com.obnetra.xbb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.BuyReportActivity;
import com.obnetra.xbb.activity.DownloadReportActivity;
import com.obnetra.xbb.adapter.MyOrderAdapter;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.bean.PageBean;
import com.obnetra.xbb.api.model.OrderListModel;
import com.obnetra.xbb.util.Network;
import com.obnetra.xbb.util.PreferenceUtils;
import com.obnetra.xbb.util.RxLifeUtil;
import com.obnetra.xbb.util.ToastUtil;
import com.obnetra.xbb.util.Util;
import com.obnetra.xbb.view.OnLoadeMoreSecListener;

public class MyOrderFragment extends BaseFragment {


    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    Unbinder unbinder;
    private MyOrderAdapter adapter;
    /**
     * Sent as has_use in every request, but given to the adapter only once, in initView.
     */
    private int use_type;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_my_order;
    }

    @Override
    protected void initView() {
        adapter = new MyOrderAdapter(getContext(), use_type);
        adapter.setOnChooseListener(new MyOrderAdapter.OnChooseListener() {
            @Override
            public void onClick(String order_sn) {
                // The order number is handed over through the "report_sn" preference, not as an
                // intent extra; the buy path does the same.
                PreferenceUtils.putString(getActivity(), "report_sn", order_sn);
                Util.startActivity(getActivity(), DownloadReportActivity.class);
            }

            @Override
            public void onBuy(String order_sn) {

                PreferenceUtils.putString(getActivity(), "report_sn", order_sn);

                Intent intent = new Intent(getActivity(), BuyReportActivity.class);
                // Besides the stored order number, the buy screen gets the extra "update" set to
                // "1".
                intent.putExtra("update", "1");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.right_enter, R.anim.left_out);
            }
        });
        list.setAdapter(adapter);
        list.addOnScrollListener(listener);
        refresh.setColorSchemeResources(R.color.main_blue);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The listener's page is reset together with the page 1 request, so its count
                // stays in step with the list that page 1 replaces.
                listener.setPage(1);
                getOrderList(1);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, for example after returning from the buy screen, so the list is
        // reloaded from page 1.
        listener.setPage(1);
        getOrderList(1);
    }

    /**
     * A field initializer, so the listener already exists when initView registers it.
     */
    private OnLoadeMoreSecListener listener = new OnLoadeMoreSecListener() {
        @Override
        public void onLoadMore(int page) {
            getOrderList(page);
        }
    };

    public void setUse_type(int use_type) {
        this.use_type = use_type;

    }

    public void getOrderList(int page) {
        // When offline, a toast appears and a pull's spinner stops; the list stays as it is.
        if (!Network.checkNetwork(getContext())) {
            ToastUtil.show(getContext(), "网络连接失败");
            refresh.setRefreshing(false);
        } else {
            // The spinner is shown for every page, including load-more requests, not only for
            // pulls.
            refresh.setRefreshing(true);
            PageBean bean = new PageBean();
            bean.current_page = page;
            // For example, page 3 asks for orders 31 to 45.
            bean.per_page = 15;
            bean.has_use = use_type;
            Api.api_service.getOrderList(bean)
                    .compose(RxLifeUtil.checkOn(this))
                    .doFinally(() -> {
                        try {
                            refresh.setRefreshing(false);
                        } catch (NullPointerException e) {

                        }
                    })
                    .subscribe((OrderListModel result) -> {
                        // page is the value captured for this request, so setData knows whether to
                        // replace the list or add to it.
                        setData(result.datas, page);
                    });

        }
    }


    private void setData(OrderListModel.DatasBean datas, int page) {
        if (datas.list != null && (page == 1 || datas.list.size() != 0)) {
            // The flag is true only for page 1, which replaces the list even when it is empty. A
            // later page with no orders leaves the adapter untouched.
            adapter.add(datas.list, page == 1);

        }
        // Checked after every response. For example, a page 1 reply with no orders clears the
        // adapter and shows the empty view.
        if (adapter.getmSource() == null || adapter.getmSource().size() == 0) {
            layoutEmpty.setVisibility(View.VISIBLE);
        } else {
            layoutEmpty.setVisibility(View.GONE);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
