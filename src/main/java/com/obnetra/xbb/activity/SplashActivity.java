/*
 * Shows the splash image, takes a single high-accuracy location fix, and sends device details plus
 * the coordinates to the app-init endpoint before moving on. The flow runs onCreate, then
 * initLocation, then the permission callback starts the client. onLocationChanged feeds
 * initRequest, whose success path reaches saveData. saveData opens either the guide or the main
 * screen. A failed request goes straight to MainActivity. onDestroy releases the location client
 * that initLocation created.
 */
package com.obnetra.xbb.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.obnetra.xbb.MainActivity;
import com.obnetra.xbb.R;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.bean.InitAppBean;
import com.obnetra.xbb.api.model.InitAppModel;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.constant.UserInfoGlobal;
import com.obnetra.xbb.util.PackageUtil;
import com.obnetra.xbb.util.PreferenceUtils;
import com.obnetra.xbb.util.RBInfo;
import com.obnetra.xbb.util.RxLifeUtil;
import com.obnetra.xbb.util.Util;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class SplashActivity extends BaseActivity implements AMapLocationListener {

    /**
     * Created in initLocation and set back to null in onDestroy after its listener is removed.
     */
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    @BindView(R.id.img_splash)
    ImageView imgSplash;
    private Unbinder unbinder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initBarTrance();
        // Binding must follow setContentView, because imgSplash is a required view and is looked
        // up in the content layout just set.
        unbinder = ButterKnife.bind(this);
        init();
        initLocation();

    }


    private void initLocation() {

        mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        mlocationClient.setLocationListener(this);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //单次定位
        mLocationOption.setOnceLocation(true);
        mlocationClient.setLocationOption(mLocationOption);

        // Location starts only inside the superPermission callback that checkPermission invokes
        // for the two location permissions.
        checkPermission(new CheckPermListener() {
            @Override
            public void superPermission() {
                mlocationClient.startLocation();
            }
        }, R.string.location_permission, R.string.get_location,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }


    /**
     * 定位监听
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Both branches forward the location's coordinates, so a fix with a non-zero error code
        // still triggers the init request and the splash moves on. A null location triggers
        // nothing.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                initRequest(amapLocation.getLatitude(), amapLocation.getLongitude());
            } else {
                initRequest(amapLocation.getLatitude(), amapLocation.getLongitude());
            }
        }

    }

    private void init() {


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs before unbind, because unbind sets imgSplash to null and a later access would fail.
        imgSplash.setImageResource(0);
        unbinder.unbind();
        if (null != mlocationClient) {
            mlocationClient.unRegisterLocationListener(this);
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
    }


    /**
     * Fills the init bean from device info and the given coordinates. It saves the coordinates as
     * strings, so a latitude of 31.5 is stored as "31.5". It also resets show_dialog to false
     * before the request goes out.
     */
    private void initRequest(double lat, double lang) {
        InitAppBean bean = new InitAppBean();
        bean.client_type = "app";
        bean.device_id = RBInfo.getInstance().getUniquePsuedoID();
        bean.user_agent = RBInfo.getInstance().getUserAgent();
        bean.os = "Android";
        bean.os_version = RBInfo.getInstance().getOSVersion();
        bean.browser = "android";
        bean.browser_version = "1.0";
        bean.mobile_brand = RBInfo.getInstance().getBrand();
        bean.mobile_model = RBInfo.getInstance().getModel();
        bean.app_version = PackageUtil.getVersionName(this);
        bean.lat = lat;
        bean.lang = lang;
        PreferenceUtils.putString(SplashActivity.this, "lat", "" + lat);
        PreferenceUtils.putString(SplashActivity.this, "lng", "" + lang);
        PreferenceUtils.putBoolean(SplashActivity.this, "show_dialog", false);

        // On failure, doOnError opens MainActivity and finishes first. onErrorResumeNext then
        // swaps in an empty stream, so the subscriber, which has no error consumer, gets neither a
        // value nor an error. Only a successful response reaches saveData.
        Api.api_service.getInitInfo(bean)
                .compose(RxLifeUtil.<InitAppModel>NoErrorOn(this))
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Util.startActivity(SplashActivity.this, MainActivity.class);
                        finish();
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends InitAppModel>>() {
                    @Override
                    public ObservableSource<? extends InitAppModel> apply(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        return Observable.empty();
                    }
                })
                .subscribe(new Consumer<InitAppModel>() {
                    @Override
                    public void accept(InitAppModel result) {
                                saveData(result);
                    }
                });
    }

    private void saveData(InitAppModel result) {
        // Stores the response's datas globally before navigating, so the next screen can read it.
        UserInfoGlobal.saveInitData(result.datas);

        // first_guide defaults to true, so when the key has never been written the guide screen
        // opens. Nothing in this class writes the key.
        if (PreferenceUtils.getBoolean(this, "first_guide", true)) {
            startActivity(new Intent(SplashActivity.this, GuideActivity.class));
            // Called right after startActivity so the splash animations apply to this transition.
            // The MainActivity branch does not set them.
            overridePendingTransition(R.anim.splash_in, R.anim.splash_out);
            finish();
        } else {
            Util.startActivity(this, MainActivity.class);
            finish();
        }
    }

}
