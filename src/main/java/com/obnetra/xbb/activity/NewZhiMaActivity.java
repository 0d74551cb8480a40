/*
 * Runs an identity check through the Alipay app. On confirm it asks the server for a certification
 * URL and a biz_no, stores the biz_no in preferences, and opens Alipay with the URL. When the user
 * comes back, onResume or an OnZhiMaEventMsg event queries the server with the stored biz_no,
 * shows the reply, clears the biz_no, posts ZhiMaFinishEvent and closes the screen. The stored
 * biz_no is the state linking the launch to the later query, and the EventBus registration lasts
 * from onCreate to onDestroy.
 */
package com.obnetra.xbb.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnetra.xbb.R;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.ResponseModel;
import com.obnetra.xbb.api.bean.ZhiMaCertBean;
import com.obnetra.xbb.api.bean.ZhiMaCertInfoBean;
import com.obnetra.xbb.api.model.UserModel;
import com.obnetra.xbb.api.model.ZhiMaCertModel;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.constant.UserInfoGlobal;
import com.obnetra.xbb.event.OnZhiMaEventMsg;
import com.obnetra.xbb.event.ZhiMaFinishEvent;
import com.obnetra.xbb.util.Dialog;
import com.obnetra.xbb.util.ImageUtil;
import com.obnetra.xbb.util.Network;
import com.obnetra.xbb.util.PreferenceUtils;
import com.obnetra.xbb.util.RxLifeUtil;
import com.obnetra.xbb.util.ToastUtil;
import com.obnetra.xbb.util.Util;

import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewZhiMaActivity extends BaseActivity implements View.OnClickListener {

    private boolean isVerify;

    private EditText name;
    private EditText idcard;
    private TextView okBtn;
    private ImageView mIv;
    /**
     * Kept as a field so onDestroy can recycle the decoded image.
     */
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_zhima);
        initBar();
        initView();
        // Must be matched by the unregister in onDestroy; onEvent receives nothing without it.
        EventBus.getDefault().register(this);
        // Clearing both keys on creation means a biz_no left from an earlier visit is not queried
        // on the first onResume. Only a launch made from this instance leads to a result query.
        PreferenceUtils.remove(this, "isfromAlipay");
        PreferenceUtils.remove(this, "zhima_biz_no");
    }

    private void initView() {
        ImageView btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);

        TextView titleTxt = findViewById(R.id.txt_title);
        titleTxt.setText("芝麻认证");
        mIv = findViewById(R.id.icon);
        bitmap = ImageUtil.readBitMap(this, R.mipmap.zhima);
        mIv.setImageBitmap(bitmap);
        okBtn = findViewById(R.id.ok);
        name = findViewById(R.id.name);
        idcard = findViewById(R.id.idcard);
        okBtn.setOnClickListener(this);
        // These stored values are only a first fill; getUserInfo, run on every onResume,
        // overwrites them with server data.
        name.setText(PreferenceUtils.getString(this, "zhima_name", ""));
        idcard.setText(PreferenceUtils.getString(this, "zhima_idno", ""));
    }

    public void getUserInfo() {
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
            return;
        }
        loadingDialog.show();
        Api.api_service.getUser()
                .compose(RxLifeUtil.checkOn(this))
                .doFinally(() -> {
                    try {
                        loadingDialog.dismiss();
                    } catch (NullPointerException e) {
                    }
                })
                .subscribe((UserModel result) -> {
                    // Concatenating with "" turns a null realname or idno into the text "null"
                    // instead of passing null to setText.
                    name.setText("" + result.datas.realname);
                    idcard.setText("" + result.datas.idno);
                    UserInfoGlobal.saveUserData(result.datas);
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
        // A query runs only when a biz_no is stored and isfromAlipay is not true. For example,
        // after getZhiMaCertInfo stores "B1" and the user returns, the stored "B1" is queried.
        if (!TextUtils.isEmpty(PreferenceUtils.getString(this, "zhima_biz_no", "")) &&
                !PreferenceUtils.getBoolean(this, "isfromAlipay", false)) {
            getCertqueryInfo();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ok:
                getZhiMaCertInfo();
                break;
            default:
                break;
        }
    }

    private void doVerify(String url){
        if (Util.isAppInstalled(this, "com.eg.android.AlipayGphone")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The certification URL is percent-encoded so it travels as one query-parameter value.
            // The single-argument encode uses the platform default charset.
            intent.setData(Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(url)));
            startActivity(intent);
        } else {
            // Shown when the Alipay package is not installed. Confirm opens Alipay's mobile site
            // in a browser, and cancel does nothing.
            Dialog.showDefaultDialog(this, "", "是否下载并安装支付宝完成认证?", "算了", "好的", false, new Dialog.DialogDefaultClickListener() {
                @Override
                public void confirm() {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://m.alipay.com"));
                    NewZhiMaActivity.this.startActivity(intent);
                }

                @Override
                public void cancel() {
                }
            });
        }
    }

    /**
     * 获取验证结果
     */
    public void getCertqueryInfo() {
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
            return;
        }
        loadingDialog.show();
        ZhiMaCertBean certBean = new ZhiMaCertBean();
        // Falls back to an empty biz_no when none is stored. onEvent calls this method without the
        // stored-value check that onResume makes.
        certBean.biz_no = PreferenceUtils.getString(this, "zhima_biz_no", "");
        Api.api_service.getZhiMaQuery(certBean)
                .compose(RxLifeUtil.checkOn(this))
                .doFinally(() -> {
                    try {
                        loadingDialog.dismiss();
                    } catch (NullPointerException e) {
                    }
                })
                .subscribe((ResponseModel result) -> {
                    // The reply message is shown whatever it says. The code does not branch on the
                    // result before clearing the biz_no and finishing.
                    ToastUtil.makeText(this, result.getMsg());
                    PreferenceUtils.remove(this, "zhima_biz_no");
                    sendEvent();
                });
    }

    /**
     * 获取认证url
     */
    public void getZhiMaCertInfo() {
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
            return;
        }
        loadingDialog.show();
        ZhiMaCertInfoBean certInfoBean = new ZhiMaCertInfoBean();
        certInfoBean.schema = "xbb://test.pay.api.example/antopen/certreturn";
        // The identity values sent come from the "idno" and "realname" preferences, not from the
        // text the user typed into the name and idcard fields.
        certInfoBean.idno = PreferenceUtils.getString(this, "idno", "");
        certInfoBean.realname = PreferenceUtils.getString(this, "realname", "");
        Api.api_service.getZhiMaCertInfo(certInfoBean)
                .compose(RxLifeUtil.checkOn(this))
                .doFinally(() -> {
                    try {
                        loadingDialog.dismiss();
                    } catch (NullPointerException e) {
                    }
                })
                .subscribe((ZhiMaCertModel result) -> {
                    // biz_no is stored before Alipay is launched so the result can be queried when
                    // the user comes back through onResume or onEvent(OnZhiMaEventMsg).
                    PreferenceUtils.putString(this, "zhima_biz_no", result.datas.biz_no);
                    doVerify(result.datas.url);
                });
    }

    /**
     * The MAIN thread mode lets getCertqueryInfo show its dialog and toasts even when the event is
     * posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnZhiMaEventMsg msg) {
        getCertqueryInfo();
    }

    private void sendEvent(){
        // The event is posted before finish so that subscribers learn the check is over. This
        // screen then closes whatever the query returned.
        EventBus.getDefault().post(new ZhiMaFinishEvent());
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRecycled check avoids recycling twice, and clearing the field drops the reference
        // so nothing later draws the recycled image.
        if (null != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
            System.gc();
        }
        ImageUtil.releaseImageViewResource(mIv);
        // Unregistering pairs with the register in onCreate and stops events from reaching a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }


}
