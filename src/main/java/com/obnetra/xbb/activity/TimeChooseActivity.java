/*
 * Shows a list of key/value time options passed in by the caller and reports the chosen one back.
 * init reads the options from the "time_list" intent extra and hands them to a TimeChooseAdapter.
 * On a click, the adapter's listener posts a ChooseContentEvent on the default EventBus and closes
 * the screen.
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
import com.obnetra.xbb.adapter.TimeChooseAdapter;
import com.obnetra.xbb.api.model.DealApplyModel;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.event.ChooseContentEvent;
import com.obnetra.xbb.view.V19FrameLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class TimeChooseActivity extends BaseActivity {
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.layout_title)
    V19FrameLayout layoutTitle;

    /**
     * Taken directly from the intent extra. It stays null if the caller did not supply
     * "time_list", and is passed unchanged to adapter.update.
     */
    private ArrayList<DealApplyModel.DatasBean.KeyValueBean> data;
    private TimeChooseAdapter adapter;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview);
        initBar();
        unbinder=ButterKnife.bind(this);
        init();
    }

    private void init() {
        data=getIntent().getParcelableArrayListExtra("time_list");

        txtTitle.setText("选择日期");
        adapter=new TimeChooseAdapter(this);
        // The listener must be set before the adapter is attached, so every row click reaches it.
        adapter.setOnChooseListener(new TimeChooseAdapter.OnChooseListener() {
            @Override
            public void onClick(String key, String content) {

                // The result goes out as an event rather than an activity result, so any screen
                // registered on the default bus receives it. finish then returns the user to the
                // caller.
                EventBus.getDefault().post(new ChooseContentEvent("1", key, content));

                finish();
            }
        });
        list.setAdapter(adapter);

        adapter.update(data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        unbinder=null;
    }
}
