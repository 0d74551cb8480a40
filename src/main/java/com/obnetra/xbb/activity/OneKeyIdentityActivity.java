/*
 * Shows the verification steps passed in the intent as a ViewPager, with one
 * OneKeyIdentityFragment per step, a gradient background that changes per page and a button whose
 * label reflects the step's state. Pressing the button starts the step's biztype flow, either as
 * another activity or through LmzxSDK, which this screen configures with a key and uid fetched
 * from the server. Completion comes back as EventBus events, or as SDK callbacks that go through
 * server calls. Each completion marks the current step verified, and controlPage then moves to the
 * next open step or closes the screen. poi tracks the page shown, while identPoi and firstNessPoi
 * track the step that may be started.
 */
package com.obnetra.xbb.activity;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obnetra.xbb.Application;
import com.obnetra.xbb.R;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.bean.LimuSignBean;
import com.obnetra.xbb.api.bean.LimuTokenBean;
import com.obnetra.xbb.api.model.CertIndexModel;
import com.obnetra.xbb.api.model.LimuAccountModel;
import com.obnetra.xbb.api.model.LimuSignModel;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.event.ChsiFinishEvent;
import com.obnetra.xbb.event.IdcardCertFinishEvent;
import com.obnetra.xbb.event.PhoneIdentityEvent;
import com.obnetra.xbb.event.ZhiMaFinishEvent;
import com.obnetra.xbb.fragment.OneKeyIdentityFragment;
import com.obnetra.xbb.util.Dialog;
import com.obnetra.xbb.util.Network;
import com.obnetra.xbb.util.RxLifeUtil;
import com.obnetra.xbb.util.ToastUtil;
import com.obnetra.xbb.util.Util;
import com.obnetra.xbb.view.V19MarginFrameLayout;
import com.viewpagerindicator.LinePageIndicator;

import java.util.ArrayList;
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
 * DataCallBack lets the SDK call signData and messageData once initLimu has passed this to
 * sdk.registEvent.
 */
public class OneKeyIdentityActivity  extends BaseActivity implements DataCallBack{

    public static final String SUCCESS = "0";//服务成功
    /**
     * This is the only result code for which uploadToken's response marks a step verified.
     */
    public static final String LOGIN_SUCCESS = "2";//获取服务TOKEN
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.btn_identity)
    TextView btnIdentity;
    @BindView(R.id.indicator)
    LinePageIndicator indicator;
    @BindView(R.id.layout_total)
    LinearLayout layoutTotal;
    @BindView(R.id.img_bg_color)
    ImageView imgBgColor;
    @BindView(R.id.layout_title)
    V19MarginFrameLayout layoutTitle;
    /**
     * Comes from the intent extra "step_data". When it is null or empty, no pages are built and
     * onViewClicked ignores the identity button.
     */
    private ArrayList<CertIndexModel.DatasBean> step_data;
    private Unbinder unbinder;
    /**
     * Eight start/end colour pairs. Page i uses colors[i%8], so the ninth page reuses the first
     * pair.
     */
    private int[][] colors;
    /**
     * Index of the page on screen, set only in onPageSelected. Every completion path marks
     * step_data.get(poi).
     */
    private int poi=0;
    /**
     * 记录验证可见position
     */
    private int identPoi=0;
    /**
     * 记录不可点击到pager  当没认证完时
     */
    private int firstNessPoi=0;

    private GradientDrawable imgDrawable;
    private String bizType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind can find the views, and bind must
        // run before init, which uses the bound fields.
        setContentView(R.layout.activity_one_key_identity);
        initTouMing();
        unbinder = ButterKnife.bind(this);
        init();
    }

    private void init(){
        colors=new int[][]{ {0xFFFF87D3,0xFF9E52EB},
                           {0xFFFF90C4,0xFF3A4DCC},
                           {0xFF9161FF,0xFF3E67FF},
                           {0xFF01D9D9,0xFF454DEE},
                           {0xFFFF90C4,0xFF3A4DCC},
                           {0xFF00D8B2,0xFF008999},
                           {0xFFF594D8,0xFFF30C6F},
                           {0xFFFFB889,0xFFF3377D}};
         // The first gradient; once the steps are known, the page shown first gets its own from
         // the page listener.
         imgDrawable=new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors[0]);
        imgBgColor.setBackgroundDrawable(imgDrawable);
        // Registration happens before any flow can start so finish events are not missed. It is
        // undone in onDestroy.
        EventBus.getDefault().register(this);
        step_data = getIntent().getParcelableArrayListExtra("step_data");
        txtTitle.setText("一键认证");
        if (step_data != null && step_data.size() != 0) {
            // The fragments are built once, and the adapter hands back the same instance for each
            // position.
            final Fragment[] fragments=new Fragment[step_data.size()];
            for (int i = 0; i < step_data.size(); i++) {
                fragments[i]=new OneKeyIdentityFragment().setStepData(step_data.get(i));
            }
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
            indicator.setViewPager(pager);
            // Verified steps are passed over: the first open step is the one that may be started.
            identPoi = Math.min(firstOpenStep(identPoi), step_data.size() - 1);
            firstNessPoi = identPoi;
            ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // A new drawable is built per page; position 9, for example, takes colors[1].
                    imgDrawable=new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors[position%8]);
                    imgBgColor.setBackgroundDrawable(imgDrawable);
                    poi=position;
                    // Label rule: a verified step shows 已认证, the startable step shows 立即认证, and
                    // any other step shows 未认证.
                    if(step_data.get(position).isVertify){
                        btnIdentity.setText("已认证");
                    }else if(identPoi==position||firstNessPoi==position){
                        btnIdentity.setText("立即认证");
                    }else {
                        btnIdentity.setText("未认证");
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
            pager.addOnPageChangeListener(pageListener);
            // The listener is also called directly so that poi, the label and the gradient are set
            // for the first page even when setCurrentItem reports no change, as when identPoi is 0
            // on a fresh pager.
            pager.setCurrentItem(identPoi);
            pageListener.onPageSelected(identPoi);
        }
        // The SDK key is fetched even when there are no steps.
        getLimu();
    }

    /**
     * Starts the flow for a biztype string, and an unknown type does nothing. bizType is saved
     * first so messageData can send it back with the token. The SDK branches differ only in the
     * integer passed to sdk.start.
     */
    public void setType(String type) {
        bizType = type;
        if (type.equals("taobao")) {//淘宝认证
            LmzxSDK sdk = LmzxSdkImpl.getInstance();
            sdk.start(this, 3, "0", "https://callback.credit-app.example/callback/limu");
        } else if (type.equals("mobile")) {//运营商认证
            // Flows started as activities do not report through messageData, so this screen sees
            // their completion only through the EventBus handlers below.
            Util.startActivity(this,PhoneIdentityActivity.class);
        }
        else if (type.equals("jd")) {//京东认证
            LmzxSDK sdk = LmzxSdkImpl.getInstance();
            sdk.start(this, 4, "0", "https://callback.credit-app.example/callback/limu");
        }
        else if (type.equals("housefund")) {//公积金
            LmzxSDK sdk = LmzxSdkImpl.getInstance();
            sdk.start(this, 1, "0", "https://callback.credit-app.example/callback/limu");
        }
        else if (type.equals("linkedin")) {//领英
            LmzxSDK sdk = LmzxSdkImpl.getInstance();
            sdk.start(this, 13, "0", "https://callback.credit-app.example/callback/limu");
        }
        else if (type.equals("socialsecurity")) {//社保
            LmzxSDK sdk = LmzxSdkImpl.getInstance();
            sdk.start(this,10, "0", "https://callback.credit-app.example/callback/limu");
        }
        else if (type.equals("autoinsurance")) {//车险
            LmzxSDK sdk = LmzxSdkImpl.getInstance();
            sdk.start(this, 7, "0", "https://callback.credit-app.example/callback/limu");
        }
        else if (type.equals("credit")) {//央行征信
            LmzxSDK sdk = LmzxSdkImpl.getInstance();
            sdk.start(this, 9, "0", "https://callback.credit-app.example/callback/limu");
        }
        else if (type.equals("idcard")) {//身份证

            Util.startActivity(this,IdcardIdentityActivity.class);
        }
        else if (type.equals("income")) {//收入证明
            Util.startActivity(this,IncomeIdentityActivity.class);
        }
        else  if (type.equals("education")) {//学历认证
            LmzxSDK sdk = LmzxSdkImpl.getInstance();
            sdk.start(this, 5, "0", "https://callback.credit-app.example/callback/limu");
        }
        else if (type.equals("bill")) {//运营商账单
            LmzxSDK sdk = LmzxSdkImpl.getInstance();
            sdk.start(this, 8, "0", "https://callback.credit-app.example/callback/limu");
        }
        else if (type.equals("diditaxi")) {//滴滴打车
            LmzxSDK sdk = LmzxSdkImpl.getInstance();
            sdk.start(this, 15, "0", "https://callback.credit-app.example/callback/limu");
        }
        else if (type.equals("zmcredit")) {//芝麻信用
            Util.startActivity(this,NewZhiMaActivity.class);
        }
        else if (type.equals("maimai")) {//脉脉
            LmzxSDK sdk = LmzxSdkImpl.getInstance();
            sdk.start(this,12, "0", "https://callback.credit-app.example/callback/limu");
        }
        else if (type.equals("ctrip")) {//携程
            LmzxSDK sdk = LmzxSdkImpl.getInstance();
            sdk.start(this, 14, "0", "https://callback.credit-app.example/callback/limu");
        }
        else if (type.equals("ebank")) {//网银
            LmzxSDK sdk = LmzxSdkImpl.getInstance();
            sdk.start(this, 6, "0", "https://callback.credit-app.example/callback/limu");
        }

    }

    /**
     * The first step from this one on that is not verified yet, or the number of steps when none is.
     */
    private int firstOpenStep(int from){
        // The bounds check comes first so get is never called once from reaches the list size.
        while(from<step_data.size()&&step_data.get(from).isVertify){
            from++;
        }
        return from;
    }

    private void controlPage(){
        // The next page is the first open step after this one, as in init; with no open step left
        // the screen closes.
        int next=firstOpenStep(poi+1);
        // For example, with three steps, poi 1 and step 2 already verified, next is 3, which
        // equals the size, so the screen finishes.
        if(next==step_data.size()){
            finish();
        }else {
            if(next<step_data.size()){
                // The dialog covers the one-second wait before the pager moves.
                loadingDialog.show();
                final int gotoPoi=next;
                // Both markers move before the page changes, so the onPageSelected fired by
                // setCurrentItem labels the new page 立即认证.
                firstNessPoi=next;
                identPoi=next;
                // The runnable posted on the pager runs on the main thread. gotoPoi is a final
                // copy because the anonymous class captures it.
                pager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        pager.setCurrentItem(gotoPoi);
                    }
                },1000);
            }
        }
    }



    /**
     * 获取联美key
     */
    public void getLimu(){
        // Without a network only a toast is shown; nothing retries, and initLimu is not reached.
        if (!Network.checkNetwork(this)) {
            ToastUtil.show(this, "网络连接失败");
        } else {
            Api.api_service.getLimuApi()
                    .compose(RxLifeUtil.checkOn(this))
                    .doFinally(() -> {
                    })
                    .subscribe((LimuAccountModel result) -> {
                        // The key and uid from the response's datas configure the SDK.
                        initLimu(result.datas.key,result.datas.uid);
                    });
        }
    }

    private void initLimu(String key,String uid) {
        LmzxSDK sdk = LmzxSdkImpl.getInstance();
        // The application-level init runs before registEvent, so the SDK is set up before this
        // activity is registered for its callbacks.
        Application.getInstance().LmsdkInit(key,uid);
        sdk.registEvent(this);
        // These calls set the SDK's own screens to the given ARGB colours.
        sdk.setTextStyle(this, 0xFF5177FE);
        sdk.setButtonStyle(this, 0xFF5177FE);
        sdk.setPageBack(this,0xFFF4F4F4);
        sdk.setBannerColor(this,0xFFFFFFFE);
        sdk.setBannerTextColor(this,0xFF333333);
    }
    /**
     * 获取联美key签名配合
     */
    public void getSign(String params) {
        if (!Network.checkNetwork(this)) {
            ToastUtil.makeText(this, "网络连接失败").show();
        } else {
            LimuSignBean  bean=new LimuSignBean();
            bean.params=params;
            Api.api_service.getLimuSign(bean)
                    .compose(RxLifeUtil.checkOn(this))
                    .doFinally(() -> {
                    })
                    .subscribe((LimuSignModel result) -> {
                        // The signature is handed back to the SDK through ObservableManager under
                        // the key "sign", with a map that holds it under "sign".
                        HashMap<String , Object> hashMap = new HashMap<String , Object>();
                        hashMap.put("sign" , result.datas.sign);
                        ObservableManager.getInstance().doLogic("sign" , hashMap);
                    });
        }

    }
    /**
     * 上传联美token及结果码
     */
    public void uploadToken(String token, final String biztype,final String code){
        if (!Network.checkNetwork(this)) {
            ToastUtil.makeText(this, "网络连接失败").show();
        } else {
            LimuTokenBean bean=new LimuTokenBean();
            bean.token=token;
            bean.biztype=biztype;
            bean.code=code;
            Api.api_service.getLimuToken(bean)
                    .compose(RxLifeUtil.checkOn(this))
                    .doFinally(() -> {
                    })
                    .subscribe(result -> {
                        // The check uses the captured code sent with the request, not the server's
                        // response. Other codes are uploaded but leave the step unchanged.
                        if(code.equals(LOGIN_SUCCESS)) {
                            ToastUtil.makeText(OneKeyIdentityActivity.this, "认证成功").show();
                            // poi is read when the response arrives, so the step marked is the
                            // page shown at that moment.
                            step_data.get(poi).isVertify=true;
                            btnIdentity.setText("已认证");
                            controlPage();
                        }
                    });
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChsiFinishEvent event) {
        // All four finish handlers do the same three steps. ThreadMode.MAIN is needed because they
        // change views and the pager.
        step_data.get(poi).isVertify=true;
        btnIdentity.setText("已认证");
        controlPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZhiMaFinishEvent event) {
        step_data.get(poi).isVertify=true;
        btnIdentity.setText("已认证");
        controlPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IdcardCertFinishEvent event) {
        step_data.get(poi).isVertify=true;
        btnIdentity.setText("已认证");
        controlPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneIdentityEvent event) {
        step_data.get(poi).isVertify=true;
        btnIdentity.setText("已认证");
        controlPage();
    }

    @Override
    public void signData(SignEvent signEvent) {
        // The SDK asks for a signature of this string, and the answer comes back asynchronously
        // through getSign.
        getSign(signEvent.getSignStr());
    }

    @Override
    public void messageData(MessageEvent event) {
        // Code "0" leads to no action. Every other code is uploaded together with the bizType from
        // the last setType.
        if(SUCCESS.equals(event.getCode())){//三方提供接口时 服务成功
            if(event.getFunction()==2){

            }
        }else if(LOGIN_SUCCESS.equals(event.getCode())){//获取token成功   认证通过
            uploadToken(event.getToken(),bizType,event.getCode());
        }else{
            uploadToken(event.getToken(),bizType,event.getCode());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The image resource is cleared before the views are released.
        imgBgColor.setImageResource(0);
        // Unregistering stops finish events from reaching a destroyed activity. unbind then nulls
        // the view fields, and unbinder is dropped so the binding cannot be reused.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        unbinder=null;
    }
    @Override
    public void onBackPressed() {
        // Back is routed through a confirmation dialog, and the activity finishes only on confirm.
        goBack();
    }


    private void goBack(){
        Dialog.showIdcardDialog(this, "提示", "确定要退出认证吗？", new Dialog.DialogDefaultClickListener() {
            @Override
            public void confirm() {
            finish();
            }

            @Override
            public void cancel() {

            }
        });
    }





    @OnClick({R.id.btn_back, R.id.btn_identity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                goBack();
                break;
            case R.id.btn_identity:
                if(step_data==null||step_data.size()==0)return;
                // For example, with identPoi 1 and poi 3, the toast names step 1 and the pager
                // jumps back to it.
                if(poi>identPoi){
                    ToastUtil.makeText(this,"请先进行"+step_data.get(identPoi).name+"认证").show();
                    pager.setCurrentItem(identPoi);
                    return;
                }
                if(step_data.get(poi).isVertify && poi==step_data.size()-1)return;
                // A verified step starts nothing, whether or not it is the last one.
                if(step_data.get(poi).isVertify)return;
                // Starts the flow for the biztype of the page on screen.
                setType(step_data.get(poi).biztype);
                break;
        }
    }
}
