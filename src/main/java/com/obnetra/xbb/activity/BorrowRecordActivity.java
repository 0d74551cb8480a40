/*
 * Shows borrowing records page by page in a RecyclerView with pull-to-refresh. getDealList
 * requests one page of 15 records and passes the result to setData, which hands it to the adapter
 * with a flag set for the first page. Later pages are requested through the load-more listener
 * attached to the list. A refresh resets that listener to page 1 before reloading, so both paths
 * share one page counter.
 */
package com.obnetra.xbb.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obnetra.xbb.R;
import com.obnetra.xbb.adapter.BorrowRecordAdapter;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.bean.PageBean;
import com.obnetra.xbb.api.model.DealListModel;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.util.Network;
import com.obnetra.xbb.util.RxLifeUtil;
import com.obnetra.xbb.util.ToastUtil;
import com.obnetra.xbb.view.OnLoadeMoreSecListener;
import com.obnetra.xbb.view.V19FrameLayout;

import java.util.List;

public class BorrowRecordActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.layout_title)
    V19FrameLayout layoutTitle;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    private Unbinder unbinder;
    private BorrowRecordAdapter adapter;
    /**
     * Attached to the list as a scroll listener in init; it supplies the page number, and
     * getDealList performs the fetch.
     */
    private OnLoadeMoreSecListener listener = new OnLoadeMoreSecListener() {
        @Override
        public void onLoadMore(int page) {
            getDealList(page);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview);
        initBar();
        unbinder = ButterKnife.bind(this);
        init();
    }

    private void init() {
        txtTitle.setText("借款记录");
        adapter = new BorrowRecordAdapter(this);
        list.setAdapter(adapter);
        list.addOnScrollListener(listener);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The listener's counter is reset before the reload, so it and the request both
                // start again from page 1.
                listener.setPage(1);
                getDealList(1);
            }
        });
        // Initial load of the first page, made without showing the refresh spinner.
        getDealList(1);
    }

    public void getDealList(int page) {
        if (!Network.checkNetwork(BorrowRecordActivity.this)) {
            ToastUtil.show(this, "网络连接失败");
            // No request is made on this path, so the spinner is stopped here because doFinally
            // will not run.
            refresh.setRefreshing(false);
        } else {
            PageBean bean = new PageBean();
            bean.current_page = page;
            bean.per_page = 15;
            Api.api_service.getDealList(bean)
                    .compose(RxLifeUtil.checkOn(BorrowRecordActivity.this))
                    .doFinally(() -> {
                        try {
                            // Runs after success or error, ending any pull-to-refresh in progress.
                            refresh.setRefreshing(false);
                        } catch (NullPointerException e) {
                        }
                    })
                    .subscribe(result -> {
                        // page is captured from the call, so each response is applied with the
                        // page it was requested for.
                        setData(result.datas.list, page);
                    });
        }
    }

    /**
     * The early-return test groups as records == null || (empty && page != 1), because && binds
     * tighter than ||. For example, page 3 with no records returns early, while page 1 with no
     * records reaches add with true.
     */
    private void setData(List<DealListModel.DatasBean.ListBean> records, int page) {
        // A null or empty later page is dropped; an empty first page empties the list.
        if (records == null || records.size() == 0 && page != 1) return;
        adapter.add(records, page == 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views; the field is nulled so this activity cannot unbind twice through
        // it.
        unbinder.unbind();
        unbinder = null;
    }
}
