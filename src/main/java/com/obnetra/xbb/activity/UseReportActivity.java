/*
 * Lists the user's reports that can still be used and lets the user apply one. On creation it
 * loads page 1 of the order list with 15 items and has_use set, and pull-to-refresh reloads that
 * same page. Picking a row in the adapter opens a confirm dialog, and confirming sends the report
 * number to getReportUse. A successful use shows a toast and closes the activity. Both requests
 * show the swipe-refresh spinner while running and always hide it in doFinally, whether the
 * request succeeds or fails.
 */
package com.obnetra.xbb.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obnetra.xbb.R;
import com.obnetra.xbb.adapter.UseOrderAdapter;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.ResponseModel;
import com.obnetra.xbb.api.bean.PageBean;
import com.obnetra.xbb.api.bean.UseReportBean;
import com.obnetra.xbb.api.model.OrderListModel;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.util.Dialog;
import com.obnetra.xbb.util.Network;
import com.obnetra.xbb.util.RxLifeUtil;
import com.obnetra.xbb.util.ToastUtil;
import com.obnetra.xbb.view.V19FrameLayout;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

public class UseReportActivity extends BaseActivity {

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy, so it is non-null for
     * the whole life of the activity.
     */
    private Unbinder unbinder;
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
    private UseOrderAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, and bind has to run before init,
        // because init uses the bound txtTitle, list and refresh views.
        setContentView(R.layout.activity_listview);
        initBar();
        unbinder = ButterKnife.bind(this);
        init();
    }

    private void init() {
        txtTitle.setText("可使用报告");
        adapter = new UseOrderAdapter(this);
        // The adapter reports the chosen row's report_sn, and the request only goes out after the
        // user confirms; cancel leaves everything as it was.
        adapter.setOnChooseListener(new UseOrderAdapter.OnChooseListener() {
            @Override
            public void onClick(final String report_sn) {
                Dialog.showIdcardDialog(UseReportActivity.this, "提示", "确定使用该报告吗？", new Dialog.DialogDefaultClickListener() {
                    @Override
                    public void confirm() {
                        getUseOrder(report_sn);
                    }

                    @Override
                    public void cancel() {

                    }
                });

            }
        });
        list.setAdapter(adapter);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always reloads page 1, and setData replaces the adapter's contents with
                // it.
                getOrderList(1);
            }
        });
        getOrderList(1);
    }

    //订单列表内部可使用的报告单
    public void getOrderList(final int page) {
        // When there is no network, only a toast is shown, and the spinner is never turned on, so
        // there is nothing to turn off.
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
        } else {
            refresh.setRefreshing(true);
            PageBean bean = new PageBean();
            bean.current_page = page;
            bean.per_page = 15;
            // has_use = 1 is the filter this screen sends with each list request; per_page fixes
            // the page size at 15.
            bean.has_use = 1;
            // checkOn is applied before doFinally and subscribe, so its handling wraps the stream
            // that the spinner reset and the result consumer see.
            Api.api_service.getOrderList(bean).compose(RxLifeUtil.<OrderListModel>checkOn(this))
                    .doFinally(new Action() {
                        @Override
                        public void run() {
                            // Any NullPointerException from hiding the spinner is dropped here, so
                            // the finally step never throws.
                            try {
                                refresh.setRefreshing(false);
                            } catch (NullPointerException e) {

                            }
                        }
                    })
                    .subscribe(new Consumer<OrderListModel>() {
                        @Override
                        public void accept(OrderListModel result) {
                            // Reads result.datas.list directly, so the response must carry a
                            // non-null datas for this to succeed.
                            setData(result.datas.list, page);
                        }
                    });
        }
    }

    //使用指定编号的报告单
    public void getUseOrder(String report_sn) {
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
        } else {
            // The same spinner as the list load is reused here to show that the use request is in
            // flight.
            refresh.setRefreshing(true);
            UseReportBean bean = new UseReportBean();
            bean.report_sn = report_sn;
            Api.api_service.getReportUse(bean).compose(RxLifeUtil.<ResponseModel>checkOn(this))
                    .doFinally(new Action() {
                        @Override
                        public void run() {
                            try {
                                refresh.setRefreshing(false);
                            } catch (NullPointerException e) {

                            }
                        }
                    })
                    .subscribe(new Consumer<ResponseModel>() {
                        @Override
                        public void accept(ResponseModel result) {
                            ToastUtil.makeText(UseReportActivity.this, "使用完成");
                            // Closing the activity after a successful use returns the user to the
                            // previous screen.
                            finish();
                        }
                    });
        }
    }

    /**
     * The list goes to adapter.update as received, and the page argument is not read here.
     */
    private void setData(List<OrderListModel.DatasBean.ListsBean> list, int page) {
        adapter.update(list);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy clears the view fields and the back-button listener, so
        // onDestroy must run only once per bind.
        unbinder.unbind();
        unbinder = null;
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }
}
