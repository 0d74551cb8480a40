/*
 * Hosts the three tab fragments, which stay alive and are switched by show/hide. The selected tab
 * index is saved and restored across recreation. The screen also listens on EventBus for page
 * changes, logout, certificate refresh and verification requests while it exists. A verification
 * request either opens a dedicated screen or starts a Limu SDK function. The SDK answers through
 * signData, which leads to a server-side signature handed back via ObservableManager, and through
 * messageData, which uploads the token. getLimu must have completed initLimu before startLimu
 * registers this screen for those answers.
 */
package com.obnetra.xbb;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.obnetra.xbb.activity.IdcardIdentityActivity;
import com.obnetra.xbb.activity.IncomeIdentityActivity;
import com.obnetra.xbb.activity.NewZhiMaActivity;
import com.obnetra.xbb.activity.PhoneIdentityActivity;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.bean.LimuSignBean;
import com.obnetra.xbb.api.bean.LimuTokenBean;
import com.obnetra.xbb.api.model.LimuAccountModel;
import com.obnetra.xbb.api.model.LimuSignModel;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.event.BizTypeEvent;
import com.obnetra.xbb.event.CertIndexEvent;
import com.obnetra.xbb.event.ChangePageEvent;
import com.obnetra.xbb.event.LoginOrLogoutEvent;
import com.obnetra.xbb.fragment.MainDiscoverFragment;
import com.obnetra.xbb.fragment.MainHomeFragment;
import com.obnetra.xbb.fragment.MainMyFragment;
import com.obnetra.xbb.util.DisplayUtil;
import com.obnetra.xbb.util.Network;
import com.obnetra.xbb.util.RxLifeUtil;
import com.obnetra.xbb.util.ToastUtil;
import com.obnetra.xbb.util.Util;
import com.obnetra.xbb.view.BottomIconText;

import java.util.HashMap;

import kangcheng.com.lmzx_android_sdk_v10.bean.MessageEvent;
import kangcheng.com.lmzx_android_sdk_v10.bean.SignEvent;
import kangcheng.com.lmzx_android_sdk_v10.commom.sdk.LmzxSDK;
import kangcheng.com.lmzx_android_sdk_v10.commom.sdk.LmzxSdkImpl;
import kangcheng.com.lmzx_android_sdk_v10.util.callback.DataCallBack;
import kangcheng.com.lmzx_android_sdk_v10.util.callback.ObservableManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main screen: home (0), discover (1) and my (2) tabs. The three fragments are kept and switched
 * by show/hide. It also owns the Limu SDK for verifications started from the tabs.
 */
public class MainActivity extends BaseActivity implements DataCallBack {

    /**
     * messageData skips the upload only for this code; every other code from a MessageEvent is
     * uploaded.
     */
    public static final String SUCCESS = "0";
    /**
     * After a successful upload, uploadToken shows the 认证成功 toast only for this code.
     */
    public static final String LOGIN_SUCCESS = "2";
    /**
     * Return address passed to every sdk.start call in startLimu.
     */
    private static final String CALLBACK = "https://callback.credit-app.example/callback/limu";

    /**
     * Read by MainHomeFragment, which calls getLimu until this is true.
     */
    public boolean initLimuSuccess;

    private MainHomeFragment mainHomeFragment;
    private MainDiscoverFragment mainDiscoverFragment;
    private MainMyFragment mainMyFragment;
    /**
     * Kept in the same order as tabs, so setTab can use one index, 0 to 2, for both arrays.
     */
    private Fragment[] fragments;
    private BottomIconText[] tabs;
    /**
     * A value of -1 means no tab has been applied yet. This makes the first setTab after a
     * recreation run its show/hide transaction.
     */
    private int current = -1;
    /**
     * Set by setType for every type, including those that open their own activity. messageData
     * sends the last one with the token.
     */
    private String bizType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initBarTrance();
        init(savedInstanceState);
        // Registered after init, so the handlers, which use mainMyFragment, never run before the
        // fragments are assigned.
        EventBus.getDefault().register(this);
    }

    private void init(Bundle savedInstanceState) {
        FragmentManager fm = getSupportFragmentManager();
        // After a recreation the manager has restored the tabs, so they are looked up, not added.
        if (savedInstanceState != null) {
            mainHomeFragment = (MainHomeFragment) fm.findFragmentByTag("tab0");
            mainDiscoverFragment = (MainDiscoverFragment) fm.findFragmentByTag("tab1");
            mainMyFragment = (MainMyFragment) fm.findFragmentByTag("tab2");
        }
        // Runs on a first start, and whenever any of the three cannot be found by tag.
        if (mainHomeFragment == null || mainDiscoverFragment == null || mainMyFragment == null) {
            mainHomeFragment = new MainHomeFragment();
            mainDiscoverFragment = new MainDiscoverFragment();
            mainMyFragment = new MainMyFragment();
            // All three are added at once so the my tab's views exist for the event handlers.
            fm.beginTransaction()
                    .add(R.id.fl_content, mainHomeFragment, "tab0")
                    .add(R.id.fl_content, mainDiscoverFragment, "tab1")
                    .add(R.id.fl_content, mainMyFragment, "tab2")
                    .hide(mainDiscoverFragment)
                    .hide(mainMyFragment)
                    .commit();
            // Matches the home tab left visible above, so the setTab(0) below only updates the
            // selection.
            current = 0;
        }
        fragments = new Fragment[]{mainHomeFragment, mainDiscoverFragment, mainMyFragment};
        tabs = new BottomIconText[]{findViewById(R.id.tab_home),
                findViewById(R.id.tab_discover),
                findViewById(R.id.tab_my)};
        // Selected tabs get the first colour and all others the second. The empty state set
        // matches any state, so it must come last.
        ColorStateList textColor = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{0xFF5177FE, 0xFF999999});
        for (int i = 0; i < tabs.length; i++) {
            // Copied into a final local so each click listener keeps its own tab index.
            final int index = i;
            // Each tab gets its own tabIcon instance, 22dp square, so one tab's selected state
            // never shows on another tab's icon.
            tabs[i].setDrawable(tabIcon(), DisplayUtil.dip2px(this, 22), DisplayUtil.dip2px(this, 22));
            ((TextView) tabs[i].findViewById(R.id.text1)).setTextColor(textColor);
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTab(index);
                }
            });
        }
        // On recreation current is still -1, so a saved 2, for example, shows the my tab and hides
        // the other two.
        setTab(savedInstanceState == null ? 0 : savedInstanceState.getInt("tab", 0));
    }

    /**
     * Placeholder tab icon: a grey dot that turns blue when the tab is selected.
     */
    private StateListDrawable tabIcon() {
        GradientDrawable on = new GradientDrawable();
        on.setShape(GradientDrawable.OVAL);
        on.setColor(0xFF5177FE);
        GradientDrawable off = new GradientDrawable();
        off.setShape(GradientDrawable.OVAL);
        off.setColor(0xFFCCCCCC);
        StateListDrawable d = new StateListDrawable();
        d.addState(new int[]{android.R.attr.state_selected}, on);
        // The catch-all empty state is added after the selected one, otherwise it would always
        // match first.
        d.addState(new int[]{}, off);
        return d;
    }

    private void setTab(int index) {
        // Out-of-range indexes, for example a ChangePageEvent with page 3, are ignored.
        if (index < 0 || index >= fragments.length) return;
        for (int i = 0; i < tabs.length; i++) {
            // The selection is refreshed even when the tab is already current.
            tabs[i].setSelected(i == index);
        }
        if (index == current) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                ft.show(fragments[i]);
            } else {
                ft.hide(fragments[i]);
            }
        }
        // EventBus handlers stay registered until onDestroy, so setTab may run after the state has
        // been saved. The commit is allowed then instead of throwing.
        ft.commitAllowingStateLoss();
        current = index;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back by the setTab call at the end of init.
        outState.putInt("tab", current);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangePageEvent event) {
        // The page is passed unchecked; setTab does the range check.
        setTab(event.page);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginOrLogoutEvent event) {
        if ("logout".equals(event.type)) {
            // Only "logout" is handled; any other type leaves the my tab as is.
            mainMyFragment.clearUser();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CertIndexEvent event) {
        mainMyFragment.getCertIndex();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BizTypeEvent event) {
        setType(event.biztype);
    }

    /**
     * Same mapping as OneKeyIdentityActivity.setType. The type is kept for the token upload.
     */
    private void setType(String type) {
        bizType = type;
        // Each known type either opens a dedicated activity or starts an SDK function with its
        // code. A type not listed does nothing beyond being stored.
        if (type.equals("taobao")) {//淘宝认证
            startLimu(3);
        } else if (type.equals("mobile")) {//运营商认证
            Util.startActivity(this, PhoneIdentityActivity.class);
        } else if (type.equals("jd")) {//京东认证
            startLimu(4);
        } else if (type.equals("housefund")) {//公积金
            startLimu(1);
        } else if (type.equals("linkedin")) {//领英
            startLimu(13);
        } else if (type.equals("socialsecurity")) {//社保
            startLimu(10);
        } else if (type.equals("autoinsurance")) {//车险
            startLimu(7);
        } else if (type.equals("credit")) {//央行征信
            startLimu(9);
        } else if (type.equals("idcard")) {//身份证
            Util.startActivity(this, IdcardIdentityActivity.class);
        } else if (type.equals("income")) {//收入证明
            Util.startActivity(this, IncomeIdentityActivity.class);
        } else if (type.equals("education")) {//学历认证
            startLimu(5);
        } else if (type.equals("bill")) {//运营商账单
            startLimu(8);
        } else if (type.equals("diditaxi")) {//滴滴打车
            startLimu(15);
        } else if (type.equals("zmcredit")) {//芝麻信用
            Util.startActivity(this, NewZhiMaActivity.class);
        } else if (type.equals("maimai")) {//脉脉
            startLimu(12);
        } else if (type.equals("ctrip")) {//携程
            startLimu(14);
        } else if (type.equals("ebank")) {//网银
            startLimu(6);
        }
    }

    /**
     * OneKeyIdentityActivity registers itself with the same SDK, so this screen registers again
     * before it starts a verification, to receive the callbacks.
     */
    private void startLimu(int function) {
        LmzxSDK sdk = LmzxSdkImpl.getInstance();
        if (initLimuSuccess) {
            // Registration happens only once initLimu has configured the SDK.
            sdk.registEvent(this);
        }
        // Results of the started function come back through signData and messageData.
        sdk.start(this, function, "0", CALLBACK);
    }

    /**
     * 获取联美key
     */
    public void getLimu() {
        // With no network, only a toast is shown and initLimuSuccess is not changed.
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
        } else {
            Api.api_service.getLimuApi()
                    .compose(RxLifeUtil.checkOn(this))
                    .doFinally(() -> {
                    })
                    .subscribe((LimuAccountModel result) -> {
                        // The key and uid from the response go straight to initLimu.
                        initLimu(result.datas.key, result.datas.uid);
                    });
        }
    }

    private void initLimu(String key, String uid) {
        LmzxSDK sdk = LmzxSdkImpl.getInstance();
        // The SDK is initialised first, then registered and styled. The flag is set last, so
        // startLimu only registers with a fully set-up SDK.
        Application.getInstance().LmsdkInit(key, uid);
        sdk.registEvent(this);
        sdk.setTextStyle(this, 0xFF5177FE);
        sdk.setButtonStyle(this, 0xFF5177FE);
        sdk.setPageBack(this, 0xFFF4F4F4);
        sdk.setBannerColor(this, 0xFFFFFFFE);
        sdk.setBannerTextColor(this, 0xFF333333);
        initLimuSuccess = true;
    }

    /**
     * 获取联美key签名配合
     */
    public void getSign(String params) {
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
        } else {
            // The SDK's string to sign is sent as is; the server returns the signature.
            LimuSignBean bean = new LimuSignBean();
            bean.params = params;
            Api.api_service.getLimuSign(bean)
                    .compose(RxLifeUtil.checkOn(this))
                    .doFinally(() -> {
                    })
                    .subscribe((LimuSignModel result) -> {
                        HashMap<String, Object> hashMap = new HashMap<String, Object>();
                        hashMap.put("sign", result.datas.sign);
                        // Hands the signature back to the SDK under the "sign" key, answering the
                        // SignEvent that began this.
                        ObservableManager.getInstance().doLogic("sign", hashMap);
                    });
        }
    }

    /**
     * 上传联美token及结果码
     */
    public void uploadToken(String token, final String biztype, final String code) {
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
        } else {
            LimuTokenBean bean = new LimuTokenBean();
            bean.token = token;
            // This is the biz type stored by setType, so the token is filed under the last
            // requested verification.
            bean.biztype = biztype;
            bean.code = code;
            Api.api_service.getLimuToken(bean)
                    .compose(RxLifeUtil.checkOn(this))
                    .doFinally(() -> {
                    })
                    .subscribe(result -> {
                        // Only the toast depends on the code; the upload itself is made for every
                        // code passed in.
                        if (LOGIN_SUCCESS.equals(code)) {
                            ToastUtil.makeText(MainActivity.this, "认证成功");
                        }
                    });
        }
    }

    @Override
    public void signData(SignEvent signEvent) {
        // The SDK asks for a signature; getSign fetches it and returns it through
        // ObservableManager.
        getSign(signEvent.getSignStr());
    }

    @Override
    public void messageData(MessageEvent event) {
        // For example, code "0" is not uploaded. Code "2" is uploaded with the stored bizType and
        // then shows the success toast.
        if (!SUCCESS.equals(event.getCode())) {
            uploadToken(event.getToken(), bizType, event.getCode());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate, so no event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
