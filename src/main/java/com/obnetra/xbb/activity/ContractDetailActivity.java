/*
 * Shows one contract's name and HTML content, fetched by the id taken from the launching intent's
 * "id" extra. onCreate binds views and calls init, which sets a fixed title and requests the
 * detail. When the result arrives, the contract name replaces that title. A loading dialog is
 * shown while the request runs and dismissed when it ends.
 */
package com.obnetra.xbb.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obnetra.xbb.R;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.bean.ContractDetailBean;
import com.obnetra.xbb.api.model.ContractDetailModel;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.util.Network;
import com.obnetra.xbb.util.RxLifeUtil;
import com.obnetra.xbb.util.ToastUtil;
import com.obnetra.xbb.view.V19FrameLayout;

public class ContractDetailActivity extends BaseActivity {
    private Unbinder unbinder;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.layout_title)
    V19FrameLayout layoutTitle;
    @BindView(R.id.txt_content)
    TextView txtContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_detail);
        initBar();
        unbinder = ButterKnife.bind(this);
        init();
    }

    public void getContractDetail(String id) {
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
            return;
        }
        // loadingDialog is inherited from BaseActivity; it is shown only after the network check,
        // so the no-network path never opens it.
        loadingDialog.show();
        ContractDetailBean bean=new ContractDetailBean();
        // The id from the intent is sent to the API as contract_sn.
        bean.contract_sn=id;
        Api.api_service.getContractDetail(bean)
                .compose(RxLifeUtil.<ContractDetailModel>checkOn(this))
                .doFinally(() -> {
                    try {
                        loadingDialog.dismiss();
                    } catch (NullPointerException e) {

                    }
                })
                .subscribe(result -> {
                    txtTitle.setText(result.datas.name);
                    // Html.fromHtml turns the HTML markup into styled text that the TextView can
                    // display.
                    txtContent.setText(Html.fromHtml(result.datas.content));
                });
    }

    private void init() {
        // Shown until the response's name replaces it.
        txtTitle.setText("合同详情");
        String id=getIntent().getStringExtra("id");
        getContractDetail(id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views; the reference is dropped because unbinding twice would throw.
        unbinder.unbind();
        unbinder = null;
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }
}
