/*
 * Shows one account transaction. The screen reads an "id" extra from the launching intent,
 * requests that record's details from the API, and fills the bound text views with the response.
 * Control runs onCreate, then init, then getDetail, and the subscription callback then calls
 * setData. While the request is in flight, a loading dialog is shown. The dialog is dismissed when
 * the stream ends.
 */
package com.obnetra.xbb.activity;

import android.os.Bundle;
import android.text.Spanned;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obnetra.xbb.R;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.bean.AccountDetailBean;
import com.obnetra.xbb.api.model.AccountDetailModel;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.util.DateTime;
import com.obnetra.xbb.util.Network;
import com.obnetra.xbb.util.RxLifeUtil;
import com.obnetra.xbb.util.Spans;
import com.obnetra.xbb.util.ToastUtil;
import com.obnetra.xbb.view.V19FrameLayout;

public class PayDetailActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView      btnBack;
    @BindView(R.id.txt_title)
    TextView       txtTitle;
    @BindView(R.id.txt_right)
    TextView       txtRight;
    @BindView(R.id.layout_title)
    V19FrameLayout layoutTitle;
    @BindView(R.id.txt_money)
    TextView       txtMoney;
    @BindView(R.id.txt_status)
    TextView       txtStatus;
    @BindView(R.id.txt_type_bank)
    TextView       txtTypeBank;
    @BindView(R.id.txt_yue)
    TextView       txtYue;
    @BindView(R.id.txt_order_num)
    TextView       txtOrderNum;
    @BindView(R.id.txt_create_time)
    TextView       txtCreateTime;
    @BindView(R.id.txt_beizhu)
    TextView       txtBeizhu;
    @BindView(R.id.txt_type_title)
    TextView       txtTypeTitle;
    @BindView(R.id.txt_type_bank_left)
    TextView       txtTypeBankLeft;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_detail);
        initBar();
        unbinder = ButterKnife.bind(this);
        init();
    }

    private void init()
    {
        txtTitle.setText("交易详情");
        // The id is passed to the request exactly as received, including null when the extra is
        // absent.
        String id = getIntent().getStringExtra("id");
        getDetail(id);

    }


    /**
     * 获取详情
     */
    public void getDetail(String id)
    {
        // Without a network connection, only a toast is shown, and the views keep their layout
        // text.
        if (!Network.checkNetwork(this))
        {
            ToastUtil.show(this, "网络连接失败");

        } else
        {
            // The dialog shown here is closed in doFinally, which runs when the stream completes,
            // errors or is disposed.
            loadingDialog.show();
            AccountDetailBean bean = new AccountDetailBean();
            bean.id = id;
            Api.api_service.getAccountDetail(bean).compose(RxLifeUtil.checkOn(this))
                    .doFinally(() ->
                    {
                        try
                        {
                            loadingDialog.dismiss();
                        } catch (NullPointerException e)
                        {
                        }
                    })
                    .subscribe(result ->
                    {
                        // Only the result's datas part is used to fill the screen.
                        setData(result.datas);
                    });
        }
    }

    private void setData(AccountDetailModel.DatasBean item)
    {
        // The amount is shown at the larger size and the "元" suffix at the smaller one, both in
        // the same dark grey.
        int sp30 = getResources().getDimensionPixelSize(R.dimen.x70);
        int sp22 = getResources().getDimensionPixelSize(R.dimen.x30);
        Spanned     one          = Spans.with(this).font(item.money, sp30, 0xff111111).font("元", sp22, 0xff111111).build();
        txtMoney.setText(one);
        txtTypeTitle.setText(item.title);
        txtStatus.setText(item.ftype_text);
        txtBeizhu.setText(item.pay_memo);

        // Style "1" or "3" labels the row as the payment method and shows payment. Style "2"
        // labels it as the withdrawal target and shows bankname. Any other style leaves both views
        // with their layout text.
        if (item.style.equals("1") || item.style.equals("3"))
        {
            txtTypeBankLeft.setText("付款方式");
            txtTypeBank.setText(item.payment);
        } else if (item.style.equals("2"))
        {
            txtTypeBankLeft.setText("提现至");
            txtTypeBank.setText(item.bankname);

        }
        txtYue.setText(item.balance);
        // created_at holds seconds, and DateTime.toDate receives milliseconds. The long literal
        // 1000l makes the product long, so an int value such as 1,500,000,000 becomes
        // 1,500,000,000,000 instead of overflowing.
        txtCreateTime.setText(DateTime.toDate(item.created_at * 1000l));
        txtOrderNum.setText(item.notice_sn);
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Clears the bound fields and the back button's listener; a second unbind would throw.
        unbinder.unbind();
        unbinder = null;
    }


    @OnClick(R.id.btn_back)
    public void onViewClicked()
    {
        finish();
    }
}
