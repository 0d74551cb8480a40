/*
 * Shows a list of choices passed in by the caller and reports the one the user taps through the
 * event bus, then closes. The list arrives as a parcelable array under the intent key use_list and
 * is handed to a TimeChooseAdapter. Each tap posts a ChooseContentEvent carrying the fixed tag "2"
 * with the chosen key and text.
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

public class LoanIntentionActivity extends BaseActivity {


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
    private TimeChooseAdapter adapter;
    private ArrayList<DealApplyModel.DatasBean.KeyValueBean> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview);
        initBar();
        // Binding follows setContentView because the views are looked up in the layout just set.
        // It precedes init, which writes to txtTitle and list.
        unbinder = ButterKnife.bind(this);
        init();
    }

    private void init() {
        txtTitle.setText("借款意图");
        // If the caller put no extra under use_list, this is null, and null is what adapter.update
        // receives.
        data = getIntent().getParcelableArrayListExtra("use_list");
        adapter=new TimeChooseAdapter(this);
        adapter.setOnChooseListener(new TimeChooseAdapter.OnChooseListener() {
            @Override
            public void onClick(String key, String content) {
                // The event carries the literal tag "2" plus the tapped key and text. Calling
                // finish right after means a single tap ends the screen.
                EventBus.getDefault().post(new ChooseContentEvent("2", key, content));
                finish();
            }
        });
        list.setAdapter(adapter);
        adapter.update(data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the superclass teardown. Nulling unbinder afterwards
        // marks it as spent, since a second unbind would throw.
        unbinder.unbind();
        unbinder = null;
    }
}
