/*
 * Shows recharge amounts from the API in a two-column grid and keeps the grid's checked item in
 * step with the amount field. Choosing a grid item writes its key into editMoney, and the text
 * watcher then re-marks the items in the adapter's source list. The pay button sends the typed
 * amount to PayTypeActivity. ButterKnife.bind must run before init, because init uses the bound
 * list and edit field.
 */
package com.obnetra.xbb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obnetra.xbb.R;
import com.obnetra.xbb.adapter.RechargeAdapter;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.model.RechargeSelectModel;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.util.Network;
import com.obnetra.xbb.util.RxLifeUtil;
import com.obnetra.xbb.util.ToastUtil;
import com.obnetra.xbb.util.UI;

/**
 * 充值列表
 */

public class RechargeActivity extends BaseActivity {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.edit_money)
    EditText editMoney;
    @BindView(R.id.btn_pay)
    TextView btnPay;

    private String money;

    private Unbinder unbinder;
    private RechargeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        initBarBlue();
        // The views must be inflated by setContentView before binding, or the required lookups
        // fail.
        unbinder = ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Two columns, so items fill the grid left to right, two per row.
        list.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new RechargeAdapter(this);
        adapter.setOnChooseListener(new RechargeAdapter.OnChooseListener() {
            @Override
            public void onClick(String key) {
                // Setting the text fires afterTextChanged below, so a tap and a typed value go
                // through the same selection logic.
                editMoney.setText(key);
            }
        });
        list.setAdapter(adapter);
        getRechargeList();
        editMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //判断输入的金额是否在列表里
                //如果有就选中该项，如果没有就选中最后一项（自定义）
                if (adapter.getItemCount() != 0) {
                    boolean isHasTrue = false;
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        // This is an exact string match, so "100.0" does not select an item whose
                        // money is "100". Every item with an equal amount is checked.
                        if (UI.toString(editMoney).equals(adapter.getmSource().get(i).money)) {
                            adapter.getmSource().get(i).isCheck = true;
                            isHasTrue = true;
                        } else {
                            adapter.getmSource().get(i).isCheck = false;
                        }
                    }
                    if (!isHasTrue) {
                        // The fallback is the last entry, which getRechargeList relabels as the
                        // custom choice.
                        adapter.getmSource().get(adapter.getItemCount() - 1).isCheck = true;
                    }
                    // A full refresh is used because any number of items may have changed their
                    // checked flag.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void getRechargeList() {
        // When offline the user gets a toast and no request is made, so the grid stays empty.
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
        } else {
            loadingDialog.show();
            Api.api_service.getRechargeList()
                    .compose(RxLifeUtil.checkOn(this))
                    .doFinally(() -> {
                        try {
                            loadingDialog.dismiss();
                        } catch (NullPointerException m) {
                        }
                    })
                    .subscribe((RechargeSelectModel result) -> {
                        // A null or empty response leaves the adapter's current contents as they
                        // are.
                        if (result.datas != null && result.datas.size() != 0) {
                            // Only the label of the last entry is replaced; its money value is
                            // kept for matching.
                            result.datas.get(result.datas.size() - 1).text = "自定义";
                            adapter.update(result.datas);
                        }
                    });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The unbinder detaches the click listeners and nulls the bound views; calling it twice
        // would throw.
        unbinder.unbind();
        unbinder = null;
    }


    @OnClick({R.id.img_back, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_pay:
                // An empty amount and the exact text "0" are rejected; variants such as "00" still
                // pass.
                if (TextUtils.isEmpty(UI.toString(editMoney)) || UI.toString(editMoney).equals("0")) {
                    ToastUtil.makeText(this, "请选择金额");
                } else {
                    Intent intent = new Intent(this, PayTypeActivity.class);
                    // The amount is passed as the raw string under the key "money".
                    intent.putExtra("money", UI.toString(editMoney));
                    startActivity(intent);
                    overridePendingTransition(R.anim.right_enter, R.anim.left_out);
                }
                break;
        }
    }
}
