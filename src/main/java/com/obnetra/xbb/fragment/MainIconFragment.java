/*
 * Shows a four-column grid of score-menu items and routes a tapped item to login, identity check,
 * a report screen or an event. Items arrive through the "listdata" argument in onCreate or later
 * through update, and both paths store them in listdata. initView sets up the bound list view,
 * builds the adapter with its click handling and hands it whatever listdata holds at that moment.
 * The view fields are bound in onCreateView and released in onDestroyView.
 */
package com.obnetra.xbb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.IdcardIdentityActivity;
import com.obnetra.xbb.activity.LoginActivity;
import com.obnetra.xbb.activity.NewReportShowActivity;
import com.obnetra.xbb.adapter.MainIconAdapter;
import com.obnetra.xbb.api.model.IndexModel;
import com.obnetra.xbb.constant.UserInfoGlobal;
import com.obnetra.xbb.event.BizTypeEvent;
import com.obnetra.xbb.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainIconFragment extends BaseFragment {


    @BindView(R.id.list)
    RecyclerView list;
    Unbinder unbinder;
    private MainIconAdapter adapter;
    /**
     * Starts empty rather than null, so update can clear and refill it even when no arguments were
     * given.
     */
    private List<IndexModel.DatasBean.ScoreMenusBean> listdata = new ArrayList<>();

    public MainIconFragment() {
        // Required empty public constructor
    }


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_main_icon;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional. Without them, or without the key, listdata keeps the empty list
        // from its initializer.
        if (getArguments() != null && getArguments().containsKey("listdata"))
            listdata = getArguments().getParcelableArrayList("listdata");
    }

    /**
     * Null or empty input leaves the current items as they are. A page whose view is not made yet
     * (adapter is created in initView) only keeps the list.
     */
    public void update(List<IndexModel.DatasBean.ScoreMenusBean> list) {
        if (list != null && list.size() != 0) {
            listdata.clear();
            listdata.addAll(list);
            // listdata is refilled as well, so a later initView, after the view is rebuilt, starts
            // from these newest items.
            if (adapter != null) adapter.add(list, true);
        }
    }

    @Override
    protected void initView() {
        // Four columns: for example, 10 items fill rows of 4, 4 and 2.
        list.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new MainIconAdapter(getContext());
        adapter.setOnChooseListener(new MainIconAdapter.OnChooseListener() {
            @Override
            public void onClick(IndexModel.DatasBean.ScoreMenusBean content) {
                // The checks run in order. A user who is not logged in goes to login, and a
                // logged-in user without ID card certification goes to identity check. Only a
                // logged-in, certified user reaches the item's own handling.
                if (!UserInfoGlobal.isLogin()) {
                    Util.startActivity(getActivity(), LoginActivity.class);
                } else if (!UserInfoGlobal.isIdcardCert()) {
                    Util.startActivity(getActivity(), IdcardIdentityActivity.class);
                } else {
                    // With has_get 0 and is_auth 0, the report screen opens with is_level set.
                    // With is_auth 1, a BizTypeEvent carrying the item's biztype is posted to
                    // EventBus and no screen opens. Other is_auth values do nothing.
                    if (content.has_get == 0) {
                        if (content.is_auth == 0) {
                            Intent intentReport = new Intent(getActivity(), NewReportShowActivity.class);
                            intentReport.putExtra("biztype", content.biztype);
                            intentReport.putExtra("is_level", true);
                            startActivity(intentReport);
                            // overridePendingTransition sets the slide animation for the activity
                            // just started, so it must follow startActivity.
                            getActivity().overridePendingTransition(R.anim.right_enter, R.anim.left_out);
                        } else if (content.is_auth == 1) {
                            EventBus.getDefault().post(new BizTypeEvent(content.biztype));

                        }
                    } else if (content.has_get == 2) {
                        // nothing to do for has_get == 2
                    } else if (content.has_get == 1) {
                        // Unlike the has_get 0 path, is_level is sent here only when auth_show is
                        // 2. has_get values other than 0, 1 and 2 fall through every branch and do
                        // nothing.
                        Intent intentReport = new Intent(getActivity(), NewReportShowActivity.class);
                        intentReport.putExtra("biztype", content.biztype);
                        if (content.auth_show == 2) {
                            intentReport.putExtra("is_level", true);
                        }
                        startActivity(intentReport);
                        getActivity().overridePendingTransition(R.anim.right_enter, R.anim.left_out);
                    }
                }

            }
        });
        list.setAdapter(adapter);
        // Items that came through arguments or update before the adapter existed are pushed to it
        // here.
        if (listdata != null && listdata.size() != 0) {
            adapter.update(listdata);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so onDestroyView can clear the bound list field.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the list field after the base class has torn down the view.
        unbinder.unbind();
    }
}
