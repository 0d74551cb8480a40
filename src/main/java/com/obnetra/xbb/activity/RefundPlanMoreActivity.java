/*
 * Shows a repayment plan list with title-bar and bottom buttons, and opens other screens from
 * them. onCreate sets the layout, calls initBar, binds the views, then fills the title and list in
 * init. The binding must come after setContentView so the ids can be found, and init must come
 * after binding because it uses the bound fields. onDestroy releases the bindings, and one click
 * handler routes the three buttons by id.
 */
package com.obnetra.xbb.activity;

import android.os.Bundle;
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
import com.obnetra.xbb.adapter.RefundPlanAdapter;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.util.Util;
import com.obnetra.xbb.view.V19FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class RefundPlanMoreActivity extends BaseActivity {

    /**
     * Held from onCreate to onDestroy so the bindings can be released with the activity.
     */
    private Unbinder unbinder;
    private RefundPlanAdapter adapterPlan;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.layout_title)
    V19FrameLayout layoutTitle;
    @BindView(R.id.txt_refund_money)
    TextView txtRefundMoney;
    @BindView(R.id.txt_money)
    TextView txtMoney;
    @BindView(R.id.btn_buy)
    TextView btnBuy;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.list_plan)
    RecyclerView listPlan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_plan_more);
        initBar();
        unbinder = ButterKnife.bind(this);
        init();
    }

    private void init() {
        txtTitle.setText("还款计划");
        txtRight.setText("借款记录");
        // The right title-bar text becomes a button leading to BorrowRecordActivity, so it is made
        // visible here.
        txtRight.setVisibility(View.VISIBLE);
        adapterPlan = new RefundPlanAdapter(this);
        adapterPlan.setOnChooseListener(new RefundPlanAdapter.OnChooseListener() {
            @Override
            public void onClick(String key) {
            }
        });
        listPlan.setAdapter(adapterPlan);
        // Nested scrolling is turned off so the list does not run its own nested scroll alongside
        // a scrolling parent.
        listPlan.setNestedScrollingEnabled(false);
        // Five equal strings are handed to the adapter, giving five rows.
        List<String> plan = new ArrayList<>();
        plan.add("dasda");
        plan.add("dasda");
        plan.add("dasda");
        plan.add("dasda");
        plan.add("dasda");
        adapterPlan.update(plan);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Clearing the field keeps the spent unbinder from being used again, since a second unbind
        // throws.
        unbinder = null;
    }

    @OnClick({R.id.btn_buy, R.id.btn_back, R.id.txt_right})
    public void onViewClicked(View view) {
        // Ids outside the three cases fall through and do nothing.
        switch (view.getId()) {
            case R.id.btn_buy:
                Util.startActivity(this, RefundPlanActivity.class);
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.txt_right:
                Util.startActivity(this, BorrowRecordActivity.class);
                break;
        }
    }
}
