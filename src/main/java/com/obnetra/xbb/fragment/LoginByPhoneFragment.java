/*
 * Phone-number login screen. The user requests an SMS code, which starts a 60-second countdown on
 * the send button, and then submits the phone and code to the hosting LoginActivity. The QQ,
 * WeChat and Weibo buttons instead run a third-party authorization and pass the resulting user id
 * to that activity. Views are bound in onCreateView and released in onDestroyView, where the timer
 * is cancelled before unbinding. The host must be a LoginActivity, because the submit and
 * quick-login paths cast getActivity() to it.
 */
package com.obnetra.xbb.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.LoginActivity;
import com.obnetra.xbb.activity.WebViewActivity;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.bean.CodeBean;
import com.obnetra.xbb.util.Network;
import com.obnetra.xbb.util.RxLifeUtil;
import com.obnetra.xbb.util.ToastUtil;
import com.obnetra.xbb.util.UI;

import java.util.HashMap;

public class LoginByPhoneFragment extends BaseFragment {


    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.btn_qq)
    ImageView btnQq;
    @BindView(R.id.btn_wechat)
    ImageView btnWechat;
    @BindView(R.id.btn_weibo)
    ImageView btnWeibo;
    @BindView(R.id.txt_rule)
    TextView txtRule;
    Unbinder unbinder;

    /**
     * Runs for 60000 ms with a tick every 1000 ms. getCode starts it, and resetBtn and
     * onDestroyView cancel it.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabling on every tick keeps the button inert for the whole countdown, so no new
            // code can be requested until onFinish re-enables it.
            btnCode.setEnabled(false);
            // millisUntilFinished is the time left, and integer division truncates, so 45600 ms shows
            // "45s后重发".
            btnCode.setText(millisUntilFinished / 1000 + "s后重发");
        }

        @Override
        public void onFinish() {
            // Restores the "发送" label and re-enables the button once the 60 seconds have run out.
            resetBtn();
        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_login_phone;
    }

    @Override
    protected void initView() {
        UI.setTvHtml(txtRule, R.string.txt_rule_login);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView, which supplies the inflated view. The @BindView
        // fields stay null until this returns.
        unbinder= ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here stops ticks from reaching btnCode after unbind nulls it. The timer stays
        // for a view created again.
        if (timer != null) {
            timer.cancel();
        }
        unbinder.unbind();
        unbinder=null;
    }

    public void getCode(String phone) {
        // When offline, a toast is shown and nothing is sent, so the countdown does not start.
        if (!Network.checkNetwork(getContext())){
            ToastUtil.show(getContext(),"网络连接失败");
            return;
        }
        CodeBean codeBean=new CodeBean();
        codeBean.phone=phone;
        // The countdown and the toast run only in the success callback, so if no value arrives the
        // button stays enabled for another try.
        Api.api_service.getCode(codeBean)
                .compose(RxLifeUtil.checkOn(this))
                .doFinally(()->{})
                .subscribe((obj)->{
                    timer.start();
                    ToastUtil.makeText(getContext(),"发送成功，请注意查收");
                });
    }

    @TargetApi(16)
    private void resetBtn() {
        // Cancelling first means a reset during a running countdown leaves no later tick to
        // overwrite the restored label.
        if (timer != null) {
            timer.cancel();
        }
        btnCode.setText("发送");
        btnCode.setEnabled(true);
    }

    @OnClick({R.id.btn_code, R.id.btn_submit, R.id.btn_qq, R.id.btn_wechat, R.id.btn_weibo, R.id.txt_rule})
    public void onViewClicked(View view) {
        // A fast repeat tap is dropped before any branch runs. This is a second check on top of
        // the binder's debouncing.
        if (UI.isFastClick()) return;
        switch (view.getId()) {
            case R.id.btn_code:
                //获取验证码
                if (TextUtils.isEmpty(UI.toString(editPhone))){
                    ToastUtil.makeText(getContext(),"手机号不能为空");
                    return;
                }
                getCode(UI.toString(editPhone));
                break;
            case R.id.btn_submit:
                //登录
                if (TextUtils.isEmpty(UI.toString(editPhone))){
                    ToastUtil.makeText(getContext(),"手机号不能为空");
                    return;
                }if (TextUtils.isEmpty(UI.toString(editCode))){
                    ToastUtil.makeText(getContext(),"验证码不能为空");
                    return;
                }
                ((LoginActivity)getActivity()).getLogin(UI.toString(editPhone),"","1",UI.toString(editCode));
                break;
            case R.id.txt_rule:
                Intent intent = new Intent(this.getActivity(), WebViewActivity.class);
                // The extra is read by WebViewActivity. overridePendingTransition is called right
                // after startActivity so the slide animation applies to this launch.
                intent.putExtra("keyword", "service");
                this.startActivity(intent);
                getActivity().overridePendingTransition(R.anim.right_enter, R.anim.left_out);
                break;
            case R.id.btn_qq:
                setPlat(QQ.NAME);
                break;
            case R.id.btn_wechat:
                setPlat(Wechat.NAME);
                break;
            case R.id.btn_weibo:
                setPlat(SinaWeibo.NAME);
                break;
        }
    }

    /**
     * 先取消原有授权，再重新授权并获取用户信息，用于第三方快捷登录。
     */
    private void setPlat(String name) {
        // An existing valid authorization is removed first, so each tap goes through a fresh
        // authorization.
        Platform plat = ShareSDK.getPlatform(name);
        if (plat.isAuthValid()) {
            plat.removeAccount(true);
        }
        plat.SSOSetting(false);
        // The listener is set before authorize and showUser so their results reach it.
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Errors are only printed, and the user sees no message.
                throwable.printStackTrace();
            }

            @Override
            public void onComplete(final Platform platform, final int action, HashMap<String, Object> res) {
                // The result is posted to the UI thread before calling into the activity. Only the
                // user-info action leads to quick login, passing the platform user id and the
                // platform name.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 8: 获取用户信息
                        if (action == 8) {
                            //获取用户信息成功
                            PlatformDb platDB = platform.getDb();
                            ((LoginActivity)getActivity()).getQuickLogin(platDB.getUserId(),name);
                        }
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        plat.authorize();
        // Passing null asks for the authorized user's own info, whose completion is the action
        // that onComplete waits for.
        plat.showUser(null);//授权并获取用户信息
    }
}
