/*
 * Hosts the login screen: a two-page pager of phone and password login fragments kept in step with
 * a tab strip, plus the public account, quick-login and push-registration calls. onCreate binds
 * views and runs init, which also registers with EventBus, and onDestroy undoes both. A successful
 * login stores an is_login flag, posts LoginOrLogoutEvent and leaves through onBackPressed. A
 * quick login whose account needs a phone opens BindPhoneActivity, and the BindPhoneEvent that
 * follows closes this screen.
 */
package com.obnetra.xbb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.obnetra.xbb.R;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.bean.LoginBean;
import com.obnetra.xbb.api.bean.QuickLoginBean;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.event.BindPhoneEvent;
import com.obnetra.xbb.event.LoginOrLogoutEvent;
import com.obnetra.xbb.fragment.LoginByPassFragment;
import com.obnetra.xbb.fragment.LoginByPhoneFragment;
import com.obnetra.xbb.util.MD5;
import com.obnetra.xbb.util.Network;
import com.obnetra.xbb.util.PreferenceUtils;
import com.obnetra.xbb.util.RxLifeUtil;
import com.obnetra.xbb.util.ToastUtil;
import com.obnetra.xbb.view.ViewPagerScroller;

import java.util.LinkedHashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {

    /**
     * Holds the binding made in onCreate and is valid only until onDestroy releases and nulls it.
     */
    private Unbinder unbinder;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.pager)
    ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initBarBlue();
        // Binding must follow setContentView so the views exist, and must precede init(), which
        // reads pager and tablayout.
        unbinder = ButterKnife.bind(this);
        init();
    }

    /**
     * 初始化fragment
     */
    private void init() {
        EventBus.getDefault().register(this);
        // The array is created once and captured by the adapter, so getItem returns these same
        // instances: page 0 is phone login, page 1 is password login.
        final Fragment[] fragments = new Fragment[]{new LoginByPhoneFragment(), new LoginByPassFragment()};
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        
        ViewPagerScroller mPagerScroller = new ViewPagerScroller(this);
        mPagerScroller.initViewPagerScroll(pager);

        // The two listeners link both ways: swiping the pager moves the tab indicator, and tapping
        // a tab changes the page.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tablayout));
        tablayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager));
        tablayout.getTabAt(0).select();
    }


    /**
     * 账号登录
     */
    public void getLogin(String user, String pass, String type, String code) {
        // With no network, only a toast is shown and no request is sent.
        if (!Network.checkNetwork(LoginActivity.this)) {
            ToastUtil.show(LoginActivity.this, "网络连接失败");
        } else {
            LoginBean bean = new LoginBean();
            bean.username = user;
            // The password is sent only as its MD5 digest and only when non-empty, and smscode is
            // set only when a code is given, so one call serves both password and SMS-code login,
            // with type passed on as loginWay.
            if (!TextUtils.isEmpty(pass)) {
                bean.password = MD5.getMD5str(pass);
            }
            if (!TextUtils.isEmpty(code)) {
                bean.smscode = code;
            }
            bean.loginWay = type;
            // Every value the request emits is treated as a successful login, with no status read,
            // unlike getQuickLogin.
            Api.api_service.getLogin(bean)
                    .compose(RxLifeUtil.checkOn(LoginActivity.this))
                    .doFinally(() -> {
                    }).subscribe(s -> {
                PreferenceUtils.putString(LoginActivity.this, "is_login", "1");
                EventBus.getDefault().post(new LoginOrLogoutEvent("1"));

                ToastUtil.makeText(LoginActivity.this, "登录成功");
                onBackPressed();
            });
        }
    }

    /**
     * 注册极光推送，可以根据注册用户信息注册推送
     */
    public void registerJPush(String mobile) {
        // The mobile number serves both as the push alias and as the only tag.
        Set<String> tagSet = new LinkedHashSet<>();
        tagSet.add(mobile);
        JPushInterface.setAliasAndTags(getApplicationContext(), mobile + "", tagSet, new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                // Only a result code of 0 stores jPush_save_flag as true; any other code leaves
                // the stored flag unchanged.
                switch (code) {
                    case 0:
                        PreferenceUtils.putBoolean(getApplicationContext(), "jPush_save_flag", true);
                        break;
                }
            }
        });
    }

    /**
     * 快速登录
     */
    public void getQuickLogin(String tp_id, String plat) {
        if (!Network.checkNetwork(LoginActivity.this)) {
            ToastUtil.show(LoginActivity.this, "网络连接失败");
        } else {
            // The loading dialog stays up until doFinally dismisses it, which RxJava runs whether
            // the request completes, fails or is disposed.
            loadingDialog.show();
            QuickLoginBean item = new QuickLoginBean();
            item.tp_id = tp_id;
            item.tp_type = getPlatName(plat);
            Api.api_service.getQuickLogin(item)
                    .compose(RxLifeUtil.NocheckOn(LoginActivity.this))
                    .doFinally(() -> {
                        try {
                            loadingDialog.dismiss();
                        } catch (NullPointerException e) {
                        }
                    }).subscribe(result -> {
                // Status "00" is handled like a normal login. "01" opens BindPhoneActivity with
                // the third-party id and mapped platform. Any other status only shows the result's
                // message.
                if (result.status.equals("00")) {
                    PreferenceUtils.putString(LoginActivity.this, "is_login", "1");
                    EventBus.getDefault().post(new LoginOrLogoutEvent("1"));
                    ToastUtil.makeText(LoginActivity.this, "登录成功");
                    onBackPressed();
                } else if (result.status.equals("01")) {   //需要绑定手机号
                    Intent intent = new Intent(this, BindPhoneActivity.class);
                    intent.putExtra("tp_id", tp_id);
                    intent.putExtra("plat", getPlatName(plat));
                    startActivity(intent);
                    // This screen stays open underneath until BindPhoneEvent arrives.
                    overridePendingTransition(R.anim.right_enter, R.anim.left_out);
                } else {
                    ToastUtil.makeText(LoginActivity.this, result.getMsg());
                }
            });
        }
    }

    /**
     * <p>
     * 类型：qq账号登录-qq,微信账号登录-weixin,微博账号登录-weibo
     */
    public String getPlatName(String plat) {
        // Compares against the ShareSDK platform NAME constants; for example, Wechat.NAME yields
        // "weixin", and an unrecognised name yields an empty string.
        String tp_type = plat.equals(QQ.NAME) ? "qq"
                : plat.equals(Wechat.NAME) ? "weixin"
                : plat.equals(SinaWeibo.NAME) ? "weibo" : "";
        return tp_type;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BindPhoneEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in init, so EventBus stops holding this destroyed activity.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        unbinder = null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Both the back image and successful logins exit through here with the login_stop and
        // login_exit animations.
        overridePendingTransition(R.anim.login_stop, R.anim.login_exit);
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
