/*
 * Shows common questions as groups in an expandable list, loaded from the API and reloaded by
 * swiping down. Choosing an item opens QuestionDetailActivity with that item's id. onCreate sets
 * the layout, binds views, and calls init, which builds the adapter and starts the first load.
 * getQuestion serves both the first load and every swipe refresh, and the refresh spinner is
 * stopped when the request ends. Views are unbound in onDestroy.
 */
package com.obnetra.xbb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obnetra.xbb.R;
import com.obnetra.xbb.adapter.CommonQuestionAdapter;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.model.QuestionModel;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.util.Network;
import com.obnetra.xbb.util.RxLifeUtil;
import com.obnetra.xbb.util.ToastUtil;
import com.obnetra.xbb.view.V19FrameLayout;

public class CommonQuestionActivity extends BaseActivity {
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
    ExpandableListView list;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    private CommonQuestionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_question);
        initBar();
        // Binding must follow setContentView because views are looked up in the inflated layout;
        // init then relies on the bound fields.
        unbinder = ButterKnife.bind(this);
        init();
    }

    private void init() {
        txtTitle.setText("常见问题");
        // Passing null removes the default expand/collapse indicator drawn beside each group.
        list.setGroupIndicator(null);
        adapter=new CommonQuestionAdapter(this);
        adapter.setOnChooseListener(new CommonQuestionAdapter.OnChooseListener() {
            @Override
            public void onClick(String id) {
                Intent it=new Intent(CommonQuestionActivity.this,QuestionDetailActivity.class);
                it.putExtra("id",id);
                startActivity(it);
                // Replaces the default transition with the right_enter and left_out animations.
                overridePendingTransition(R.anim.right_enter,R.anim.left_out);
            }
        });
        list.setAdapter(adapter);
        // The first load runs before the refresh listener is set; every later load comes from a
        // swipe.
        getQuestion();
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getQuestion();
            }
        });
    }

    public void getQuestion() {
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
            // With no network no request starts, so doFinally never runs and the spinner must be
            // stopped here.
            refresh.setRefreshing(false);
            return;
        }
        Api.api_service.getQuestions()
                .compose(RxLifeUtil.<QuestionModel>checkOn(this))
                .doFinally(() -> {
                    try {
                        refresh.setRefreshing(false);
                    } catch (NullPointerException e) {

                    }
                })
                .subscribe(result -> {
                    // A null or empty list leaves the adapter unchanged, so the questions already
                    // shown stay on screen.
                    if (result.datas != null && result.datas.size() != 0) {
                        adapter.update(result.datas);
                        // Every group is expanded after each update so their children show without
                        // a tap; with 3 groups, groups 0, 1 and 2 are expanded.
                        for (int i = 0; i < adapter.getGroupCount(); i++) {
                            list.expandGroup(i);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind nulls the bound views; the field is cleared because a second unbind on the same
        // binding would throw.
        unbinder.unbind();
        unbinder = null;
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }
}
