/*
 * Shows the signed-in user's profile and routes its rows to the screens that edit them. Each
 * onResume fetches the user from the server, stores it in UserInfoGlobal and fills the labels, so
 * changes made on other screens appear on return. onViewClicked opens editors, changes the email
 * through a dialog and a request, or logs out or opens login depending on
 * UserInfoGlobal.isLogin(). The text setUser writes into the name and password labels later
 * decides where those rows lead.
 */
package com.obnetra.xbb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.obnetra.xbb.api.bean.EmailBean;
import com.obnetra.xbb.api.model.UserModel;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.constant.UserInfoGlobal;
import com.obnetra.xbb.event.ChangePageEvent;
import com.obnetra.xbb.event.LoginOrLogoutEvent;
import com.obnetra.xbb.util.Dialog;
import com.obnetra.xbb.util.Network;
import com.obnetra.xbb.util.PreferenceUtils;
import com.obnetra.xbb.util.RxLifeUtil;
import com.obnetra.xbb.util.ToastUtil;
import com.obnetra.xbb.util.UI;
import com.obnetra.xbb.util.Util;
import com.obnetra.xbb.view.V19FrameLayout;

import org.greenrobot.eventbus.EventBus;

public class PersonalCenterActivity extends BaseActivity{

    /**
     * Set by binding in onCreate and released in onDestroy; binding also attaches the row click
     * listeners.
     */
    private Unbinder unbinder;

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;                        //标题
    @BindView(R.id.txt_right)
    TextView txtRight;                     //右边文字
    @BindView(R.id.layout_title)
    V19FrameLayout layoutTitle;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.btn_name)
    LinearLayout btnName;
    @BindView(R.id.txt_email)
    TextView txtEmail;
    @BindView(R.id.btn_email)
    LinearLayout btnEmail;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.btn_phone)
    LinearLayout btnPhone;
    @BindView(R.id.txt_pass_left)
    TextView txtPassLeft;
    @BindView(R.id.txt_pass_right)
    TextView txtPassRight;
    @BindView(R.id.btn_pass)
    LinearLayout btnPass;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.btn_address)
    LinearLayout btnAddress;
    @BindView(R.id.btn_logout)
    TextView btnLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        initBar();
        // Binding comes after setContentView because the bound ids must already be in the layout.
        unbinder = ButterKnife.bind(this);
        init();
    }

    private void init() {
        txtTitle.setText("个人中心");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the profile every time the screen returns
        // to the foreground, for example after editing the phone or password.
        getUserInfo();               //用户信息更新
    }
    /**
     * 获取会员信息
     */
    public void getUserInfo(){
        // With no network, only a toast is shown and the labels keep their current text.
        if(!Network.checkNetwork(this)){
            ToastUtil.show(this,"网络连接失败");
        }else{
            loadingDialog.show();
            // doFinally hides the loading dialog whether the call succeeds or fails; the empty
            // catch keeps a NullPointerException from dismiss from escaping.
            Api.api_service.getUser()             //获取用户信息
                    .compose(RxLifeUtil.checkOn(this))
                    .doFinally(()->{                //无论成功与否都会执行
                        try{
                            loadingDialog.dismiss();
                        }catch (NullPointerException e){
                        }
                    })
                    .subscribe(result->{
                        UserInfoGlobal.saveUserData(result.datas);       //保存用户信息，datas为用户信息集合
                        setUser(result.datas);
            });
        }
    }
    private void setUser(UserModel.DatasBean datas){
        // A null datas leaves every label unchanged; email and phone also keep their old text when
        // the server sends them empty, while the name and password labels are always rewritten.
        if(datas!=null){
            if(!TextUtils.isEmpty(datas.email))
                txtEmail.setText(datas.email);     //邮箱
            // Only whether realname is empty matters, and onViewClicked later compares against the
            // exact verified text to pick the identity screen.
            if(TextUtils.isEmpty(datas.realname)){//真实姓名
                txtName.setText("未认证");
            }else{
                txtName.setText("已认证");
            }
            if(!TextUtils.isEmpty(datas.mobile))
                txtPhone.setText(datas.mobile);     //手机号
            // set_passwd is compared as a string, so only "1" shows change-password; null or any
            // other value shows set-password, and the password row then opens without the edit
            // flag.
            if("1".equals(datas.set_passwd)){       //是否设置密码
                txtPassLeft.setText("修改密码");
            }else{
                txtPassLeft.setText("设置密码");
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view fields and row listeners bound in onCreate; unbind may run only once.
        unbinder.unbind();
        unbinder=null;
    }
    /*
    修改邮箱
     */
    public void getEmailCert(final String email){
        if(!Network.checkNetwork(this)){
            ToastUtil.show(this,"网络连接失败");
        }else{
            // The address from the dialog is sent as the body of an EmailBean request, unchanged.
            EmailBean item = new EmailBean();
            item.email=email;
            loadingDialog.show();
            Api.api_service.getEmailCert(item)
                    .compose(RxLifeUtil.checkOn(this))
                    .doFinally(()->{
                        try{
                            loadingDialog.dismiss();
                        }catch (NullPointerException e){
                        }
                    })
                    .subscribe(result->{
                        // On success, the address is saved under the "email" preference key and
                        // shown immediately, without waiting for the next profile refresh.
                        PreferenceUtils.putString(PersonalCenterActivity.this, "email",email);
                        ToastUtil.makeText(PersonalCenterActivity.this, "修改成功");
                        txtEmail.setText(email);
            });
        }
    }

    /**
     * 登出按钮 改变按钮状态
     */
    private void getLogout(){
        if(!Network.checkNetwork(this)){
            ToastUtil.show(this,"网络连接失败");
        }else{
            Api.api_service.getLogout()
                    .compose(RxLifeUtil.checkOn(this))
                    .doFinally(()->{
                    })
                    .subscribe(result->{
                        // After the server confirms, global user data is cleared and two events go
                        // to the default bus: ChangePageEvent with 0 and a "logout"
                        // LoginOrLogoutEvent.
                        UserInfoGlobal.clearUserData();      //退出清除信息
                        btnLogout.setText("登录");
                        ToastUtil.makeText(PersonalCenterActivity.this,"退出成功");
                        EventBus.getDefault().post(new ChangePageEvent(0));
                        EventBus.getDefault().post(new LoginOrLogoutEvent("logout"));
                        // Name, email and phone are blanked; the password label keeps its text.
                        txtEmail.setText("");
                        txtName.setText("");
                        txtPhone.setText("");
            });
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_name, R.id.btn_email, R.id.btn_phone, R.id.btn_pass,R.id.btn_address,R.id.btn_logout})
    public void onViewClicked(View view) {
        // A fast repeat tap returns before any branch, on top of the debouncing set up during
        // binding.
        if (UI.isFastClick()) return;                                     //防止多次点击
        switch (view.getId()) {
            case R.id.btn_phone:
                Util.startActivity(this, ChangePhoneTotalActivity.class);                  //修改手机号码
                break;
            case R.id.btn_back:                                  //退出
                finish();
                break;
            case R.id.btn_name:
                // Anything but the verified text, including an empty label before the profile
                // loads or after logout, opens identity verification.
                if(!UI.toString(txtName).equals("已认证")){                               //身份认证是否已认证
                    Util.startActivity(this, IdcardIdentityActivity.class);
                }else{
                    Util.startActivity(this, IdcardDetailActivity.class);
                }
                break;
            case R.id.btn_email:                               //更改邮箱
                // When logged out, the tap is ignored and no dialog appears.
                if (UserInfoGlobal.isLogin()) {
                    Dialog.showEmailDialog(this, new Dialog.DialogEmailClickListener() {
                        @Override
                        public void confirm(String email) {
                            getEmailCert(email);                 //邮箱验证
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
                break;
            case R.id.btn_pass:
                Intent intentPass = new Intent(PersonalCenterActivity.this, ForgetPassActivity.class);
                // The edit flag is added only when setUser showed change-password, meaning
                // set_passwd was "1"; otherwise ForgetPassActivity starts with no type extra.
                if(UI.toString(txtPassLeft).equals("修改密码")){
                    intentPass.putExtra("type","edit");
                }
                startActivity(intentPass);
                overridePendingTransition(R.anim.right_enter,R.anim.left_out);
                break;
            case R.id.btn_address:
                Util.startActivity(this,AddressActivity.class);
                break;
            case R.id.btn_logout:

                // When logged out, this screen closes and opens login with the same slide
                // transition as the password screen.
                if (UserInfoGlobal.isLogin()) {
                    getLogout();
                } else {
                        Intent intent = new Intent(this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.right_enter,R.anim.left_out);
                }
                break;
            default:
        }
    }
}
