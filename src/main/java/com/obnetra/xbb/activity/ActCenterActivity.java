/*
 * Shows the activity center screen: it inflates the list layout, binds its views, sets the title
 * and attaches an ActCenterAdapter to the RecyclerView, then releases the binding when the
 * activity is destroyed.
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
import com.obnetra.xbb.adapter.ActCenterAdapter;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.view.V19FrameLayout;

public class ActCenterActivity extends BaseActivity {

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

    private ActCenterAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview);
        initBar();
        // Binding must follow setContentView because the views are looked up in the inflated
        // content, and init relies on txtTitle and list being set here.
        unbinder = ButterKnife.bind(this);
        init();
    }

    private void init() {
        txtTitle.setText("活动中心");
        adapter = new ActCenterAdapter(ActCenterActivity.this);
        list.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound view fields, and unbinder itself is cleared so the binding
        // object is no longer held.
        unbinder.unbind();
        unbinder = null;
    }

}
