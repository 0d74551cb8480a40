/*
 * Shows the user's bank card or, when there is none, an entry for adding one. Each onResume
 * requests the bank list from the API while a loading dialog is shown. setData then switches
 * between the card view and the add view, using only the first returned card. Clicks on the back
 * button, the change button and the add view go through onViewClicked, which either closes the
 * screen or opens BankEditV2Activity; when an existing card is changed, it adds an update marker.
 */
package com.obnetra.xbb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.obnetra.xbb.R;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.model.BankListModel;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.util.Network;
import com.obnetra.xbb.util.RxLifeUtil;
import com.obnetra.xbb.util.ToastUtil;
import com.obnetra.xbb.util.Util;
import com.obnetra.xbb.view.BankViewItem;
import com.obnetra.xbb.view.V19FrameLayout;

import java.util.List;

public class BankActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.layout_title)
    V19FrameLayout layoutTitle;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.pic2)
    RelativeLayout pic2;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.cardno)
    TextView cardno;
    @BindView(R.id.bank_view)
    CardView bankView;
    @BindView(R.id.btn_change)
    TextView btnChange;
    @BindView(R.id.pic)
    RelativeLayout pic;
    @BindView(R.id.add_t)
    TextView addT;
    @BindView(R.id.add_tv)
    TextView addTv;
    @BindView(R.id.add_view)
    CardView addView;
    private BankViewItem bankViewItem;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank);
        initBar();
        // Bound after setContentView so the ids resolve in the inflated layout; init uses txtTitle
        // and therefore comes after binding.
        unbinder = ButterKnife.bind(this);
        init();
    }

    private void init() {
        txtTitle.setText("银行卡");
        bankViewItem = new BankViewItem();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only once in onCreate, so the card is fetched again after
        // returning from BankEditV2Activity.
        getBankList();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        unbinder = null;
    }

    private void getBankList() {

        // Without a network connection no request is made and the dialog is never shown. Only a
        // toast appears, and the views keep their current state.
        if (Network.checkNetwork(this)) {

            loadingDialog.show();
            Api.api_service.getBankList()
                    .compose(RxLifeUtil.checkOn(this))
                    .doFinally(() -> {
                        try {
                            loadingDialog.dismiss();
                        } catch (NullPointerException e) {

                        }
                    })
                    .subscribe((result) -> {


                        setData(result.datas);


                    });
        } else {

            ToastUtil.show(this, "网络连接失败");
        }
    }

    private void setData(List<BankListModel.DatasBean> model) {

        // A null or empty list shows the add view and hides both the card and the change button.
        // Otherwise only element 0 is displayed, even when several cards are returned.
        if (model != null && model.size() > 0) {

            addView.setVisibility(View.GONE);
            btnChange.setVisibility(View.VISIBLE);
            bankView.setVisibility(View.VISIBLE);

            name.setText(model.get(0).bankname);
            // An empty card type leaves the type text as it was.
            if (!TextUtils.isEmpty(model.get(0).card_type)) {
                type.setText(model.get(0).card_type);
            }

            // Mask the middle digits of the card number
            if (!TextUtils.isEmpty(model.get(0).bankcard) && model.get(0).bankcard.length() > 6) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < model.get(0).bankcard.length(); i++) {
                    char c = model.get(0).bankcard.charAt(i);
                    // Characters at indexes 4 through 15 become '*', whatever the length. A
                    // 19-digit number keeps its first 4 and last 3 digits with 12 stars between
                    // them, while a 7-digit number keeps only its first 4. Numbers of 6 characters
                    // or fewer are not written to cardno at all.
                    if (i >= 4 && i <= 15) {
                        stringBuilder.append('*');
                    } else {
                        stringBuilder.append(c);
                    }
                }
                cardno.setText(stringBuilder.toString());
            }

            bankViewItem = new BankViewItem();
            // The id derived from the bank name is used as an index into bankColor to pick the
            // card's background color, while Glide loads the card's icon value into the icon view.
            int id = bankViewItem.getBankRes(model.get(0).bankname);
            Glide.with(this).load(model.get(0).icon).into(icon);
            bankView.setCardBackgroundColor(ContextCompat.getColor(getApplicationContext(), bankViewItem.bankColor[id]));
        } else {

            addView.setVisibility(View.VISIBLE);
            bankView.setVisibility(View.GONE);
            btnChange.setVisibility(View.GONE);

        }
    }

    @OnClick({R.id.btn_back, R.id.btn_change, R.id.add_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_view:
                // Adding a card opens the editor without extras; the change button below adds the
                // extra bind_type set to update, which this case omits.
                Util.startActivity(this, BankEditV2Activity.class);
                break;
            case R.id.btn_change:
                Intent intent = new Intent(this, BankEditV2Activity.class);
                intent.putExtra("bind_type", "update");
                startActivity(intent);

                // Called right after startActivity, so the switch to the editor uses the
                // right_enter and left_out animations.
                overridePendingTransition(R.anim.right_enter, R.anim.left_out);
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
