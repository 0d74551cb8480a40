/*
 * Shows the withdrawal form: it reads the cached balance, displays the fee and the withdrawable
 * amount, and stops the amount field from going above that balance. On each resume it fetches the
 * bank list and shows either the first card, with its name, masked number and icon, or the prompt
 * to bind a card. Tapping btn_go sends the typed amount to the server; on success the screen moves
 * to WithdrawSuccessActivity and finishes. ButterKnife.bind has to run after setContentView and
 * before init, since init reads the bound views.
 */
package com.obnetra.xbb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obnetra.xbb.R;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.bean.RechargeBean;
import com.obnetra.xbb.api.model.BankListModel;
import com.obnetra.xbb.api.model.RechargeModel;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.util.Network;
import com.obnetra.xbb.util.PreferenceUtils;
import com.obnetra.xbb.util.RxLifeUtil;
import com.obnetra.xbb.util.Spans;
import com.obnetra.xbb.util.ToastUtil;
import com.obnetra.xbb.util.UI;
import com.obnetra.xbb.util.Util;
import com.obnetra.xbb.view.BankViewItem;
import com.obnetra.xbb.view.LastInputEditText;
import com.obnetra.xbb.view.V19FrameLayout;

import java.util.List;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * 提现
 */
public class WithdrawActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.layout_title)
    V19FrameLayout layoutTitle;
    @BindView(R.id.txt_bank)
    TextView txtBank;
    @BindView(R.id.layout_bank)
    LinearLayout layoutBank;
    @BindView(R.id.txt_money_tips)
    TextView txtMoneyTips;
    @BindView(R.id.btn_withdraw)
    TextView btnWithdraw;
    @BindView(R.id.txt_fee)
    TextView txtFee;
    @BindView(R.id.btn_go)
    TextView btnGo;

    private Unbinder unbinder;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.layout_unbind)
    LinearLayout layoutUnbind;
    @BindView(R.id.edit_money)
    LastInputEditText editMoney;
    /**
     * Created again on each setData call with a non-empty list, only to map a bank name to an
     * icon.
     */
    private BankViewItem bankViewItem;
    /**
     * Pixel sizes read from R.dimen.x34 and R.dimen.x30, used for the two lines of the bank card
     * label.
     */
    private int textSize30;
    private int textSize22;
    /**
     * Read once in init, so it is not refreshed when the activity resumes.
     */
    private float balance;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        initBar();
        // The layout must already be set for the required lookups to find their views.
        unbinder = ButterKnife.bind(this);
        init();
    }


    private void init() {
        // When no "balance" preference exists, the default "0" gives a balance of 0.0.
        balance = Float.valueOf(PreferenceUtils.getString(this, "balance", "0"));
        txtTitle.setText("提现");
        textSize30 = getResources().getDimensionPixelSize(R.dimen.x34);
        textSize22 = getResources().getDimensionPixelSize(R.dimen.x30);
        // Fills the withdraw_text resource with a label, the fixed fee "2.00" and a unit, and does
        // the same for the available balance on the next line.
        UI.setTvHtml(txtFee, R.string.withdraw_text, "手续费", "2.00", "元");
        UI.setTvHtml(txtMoneyTips, R.string.withdraw_text, "可提现金额", balance, "元");

        editMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text and text starting with "." are skipped, so Float.valueOf is never
                // given those strings here.
                if (!TextUtils.isEmpty(s.toString()) && !s.toString().startsWith(".")) {
                    // Example: with balance 100.0, typing "150" replaces the text with "100.0";
                    // that change fires the watcher again, but 100.0 is not above the balance, so
                    // it stops there.
                    if (Float.valueOf(s.toString()) > balance) {
                        editMoney.setText("" + balance);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume means a card bound in BankEditV2Activity shows as soon as the
        // user comes back.
        getBankList();
    }

    private void getBankList() {
        // When the network check fails, only a toast is shown and no request is made.
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
        } else {
            Api.api_service.getBankList()
                    .compose(RxLifeUtil.<BankListModel>checkOn(this))
                    .doFinally(new Action() {
                        public void run() {
                        }
                    }).subscribe(new Consumer<BankListModel>() {
                @Override
                public void accept(BankListModel bankListModel) throws Exception {
                    // Only the datas list from the response is used.
                    setData(bankListModel.datas);
                }
            });
        }
    }

    /**
     * Only the first entry in the list is displayed; any others are ignored.
     */
    private void setData(List<BankListModel.DatasBean> model) {
        if (model != null && model.size() > 0) {
            layoutUnbind.setVisibility(View.GONE);
            layoutBank.setVisibility(View.VISIBLE);

            // Masking is done only when the card number is longer than 6 characters; otherwise
            // txtBank keeps its earlier text.
            if (!TextUtils.isEmpty(model.get(0).bankcard) && model.get(0).bankcard.length() > 6) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < model.get(0).bankcard.length(); i++) {
                    char ch = model.get(0).bankcard.charAt(i);
                    // Indices 4 through 15 become '*'. Example: a 19-digit number keeps its first
                    // 4 and last 3 digits, and a 16-digit number keeps only its first 4.
                    if (i >= 4 && i <= 15) {
                        sb.append('*');
                    } else {
                        sb.append(ch);
                    }
                }

                // Builds two lines: the bank name at textSize30 in dark grey, then the masked
                // number at textSize22 in light grey.
                Spanned textOne = Spans.with(this)
                        .font(model.get(0).bankname + "\n", textSize30, 0xff333333)
                        .font(sb.toString(), textSize22, 0xff999999)
                        .build();
                txtBank.setText(textOne);
            }

            bankViewItem = new BankViewItem();
            // getBankRes returns an index into bankImg, which selects the icon drawable.
            int id = bankViewItem.getBankRes(model.get(0).bankname);
            imgIcon.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), bankViewItem.bankImg[id]));

        } else {
            layoutUnbind.setVisibility(View.VISIBLE);
            layoutBank.setVisibility(View.GONE);
        }
    }


    /**
     * Sends the amount as the raw string from the field; the only check before this is the
     * emptiness test in onViewClicked.
     */
    public void getWithdraw(String money) {
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
        } else {

            RechargeBean item = new RechargeBean();
            item.money = money;
            // The dialog is shown before the request and dismissed in doFinally, so it closes
            // whether the call succeeds or fails.
            loadingDialog.show();
            Api.api_service.getWithdraw(item)
                    .compose(RxLifeUtil.<RechargeModel>checkOn(this))
                    .doFinally(new Action() {
                        public void run() {

                            try {
                                loadingDialog.dismiss();
                            } catch (NullPointerException e) {

                            }
                        }
                    }).subscribe(new Consumer<RechargeModel>() {
                @Override
                public void accept(RechargeModel rechargeModel) throws Exception {
                    // On success the success screen opens with a slide animation, and this
                    // activity finishes so that back does not return to the filled form.
                    Intent intent = new Intent(WithdrawActivity.this, WithdrawSuccessActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.right_enter, R.anim.left_out);
                    finish();
                }
            });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy; unbinding clears the view fields and removes the click
        // listeners set at bind time.
        unbinder.unbind();
        unbinder = null;
    }

    /**
     * Handles back, filling in the full balance, opening the bank editor, and submitting the
     * amount.
     */
    @OnClick({R.id.btn_back, R.id.layout_bank, R.id.btn_withdraw, R.id.btn_go, R.id.layout_unbind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_withdraw:
                // This puts the full balance into the field; the text watcher leaves it unchanged
                // because it is not greater than balance.
                editMoney.setText("" + balance);
                break;
            case R.id.layout_unbind:
                Util.startActivity(this, BankEditV2Activity.class);
                break;
            case R.id.btn_go:
                // Only an empty field is rejected; the numeric limit is the one the text watcher
                // applies while typing.
                if (TextUtils.isEmpty(UI.toString(editMoney))) {
                    ToastUtil.makeText(this, "提现金额不能为空");
                } else {
                    getWithdraw(UI.toString(editMoney));
                }

                break;
        }
    }
}
