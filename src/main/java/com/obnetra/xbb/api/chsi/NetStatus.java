/*
 * Reports the device's connectivity and radio settings using ConnectivityManager, TelephonyManager
 * and the system settings store. Instances come either from a lazily built shared instance or,
 * through newInstance, as a fresh object; both look up the two system services once in the
 * constructor. Most type queries go through getNetworkInfo, which asks for the active network
 * again on every call, so two calls in a row, such as isHasNetwork then getNetworkType, can see
 * different networks. There are two availability checks: one scans every network for a CONNECTED
 * state, and the other also opens an HTTP connection within a caller-chosen timeout.
 */
package com.obnetra.xbb.api.chsi;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetStatus {

    /**
     * Built by the first getInstance call and kept in a static field, along with the Context
     * passed on that call.
     */
    private static NetStatus instance;

    /**
     * Synchronized so two threads cannot both see null and each build an instance; once instance
     * exists, the context passed on later calls is ignored.
     */
    public static synchronized NetStatus getInstance(Context context){
        if(instance==null){
            instance = new NetStatus(context);
        }
        return instance;
    }

    /**
     * Builds an unshared instance on every call, so it uses exactly the context passed here.
     */
    public static NetStatus newInstance(Context context){
        return new NetStatus(context);
    }

    /**
     * Private, so instances come only from getInstance or newInstance; the services looked up here
     * are reused by the later queries.
     */
    private NetStatus(Context context) {
        this.context = context;
        this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private Context context;
    private TelephonyManager telephonyManager;
    private ConnectivityManager connectivityManager;

    /**
     * 判断飞行模式是否打开
     * @param context
     * @return true-打开
     */
    public boolean isAirModeOn(Context context) {
        // Uses the context argument, not the stored one; the default of 0 makes a missing setting
        // count as off, and only a stored 1 returns true.
        int isAirplaneMode = Settings.System.getInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0);
        return (isAirplaneMode == 1);
    }

    /**
     * 设置飞行模式
     * @param context
     * @param mode 为true时才是打开飞行模式
     */
    public void setAirplaneMode(Context context, boolean mode) {
        // The setting is written before the broadcast, so a receiver that rereads it sees the new
        // value; the intent's state extra carries the same boolean.
        Settings.System.putInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, mode?1:0);
        Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        intent.putExtra("state", mode);
        context.sendBroadcast(intent);
    }

    /**
     * Null when no network is active; the getters below dereference the result directly, so
     * callers check isHasNetwork first.
     */
    private NetworkInfo getNetworkInfo(){
        return connectivityManager.getActiveNetworkInfo();
    }

    /**
     * 获取当前网络是否可用，有的时候连上了手机热点，但热点不可用，而手机可以获取ap，要用下面的方法
     * @return
     */
    public boolean isNetworkAvailable() {
        // Starts false, so an empty network list, or one with nothing CONNECTED, returns false.
        boolean res = false;
        // Any NullPointerException below ends the check with false; a network with no info is
        // passed over.
        try {
            ConnectivityManager mConnMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            // From Android 5.0 each Network is looked up one at a time and a null NetworkInfo is
            // skipped; earlier releases read the getAllNetworkInfo array.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //Android 5.0 及以上
                Network[] mNetworks = mConnMgr.getAllNetworks();
                for (Network mNetwork : mNetworks) {
                    NetworkInfo mNetInfo = mConnMgr.getNetworkInfo(mNetwork);
                    if (mNetInfo != null && mNetInfo.getState().equals(
                            NetworkInfo.State.CONNECTED)) {
                        res = true;
                        break;
                    }
                }
            } else {
                if (mConnMgr == null) {
                    return false;
                }
                NetworkInfo[] networkInfos = mConnMgr.getAllNetworkInfo();
                if (networkInfos != null) {
                    for (NetworkInfo networkInfo : networkInfos) {
                        if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                            res = true;
                            break;
                        }
                    }
                }
            }
        } catch (NullPointerException e) {
            res = false;
        }
        return res;
    }

    /**
     * 当前手机是否连接网络(wifi,移动网络)，小米手机关闭所有网络，该方法仍然返回true
     * 下面是解决百度的相关方法，使用socket连接网络，能够解决上述问题，但是网络不可用时，使用socket连接会报超时的
     * 异常，默认的超时时间比较久，于是乎直接使用UrlConnection，设置一个较短的超时时间
     * 需要网络权限:android.permission.INTERNET
     * @param timeout 连接的超时时间
     * @return boolean 是否有网络 ，true，有网络，false，无网络
     */
    public boolean isNetworkAvailable(long timeout){
        // Runs in two stages: the active network must report both available and connected, and
        // only then is an HTTP connection tried, so with no network no request is made.
        boolean connected = false;
        NetworkInfo networkInfo = getNetworkInfo();
        if(networkInfo!=null&&networkInfo.isAvailable()
                &&networkInfo.isConnected()){
            HttpURLConnection urlc = null;
            try {
                // The fixed public address only proves reachability; any IOException from opening
                // or connecting, including a timeout, leaves connected false.
                URL url= new URL("http://www.baidu.com");
                urlc = (HttpURLConnection) url.openConnection();
                //需要设置一个超时时间
                urlc.setConnectTimeout((int) timeout);
                // Getting past connect means the connection was set up; no response is read, so
                // the HTTP status plays no part in the result.
                urlc.connect();
                connected = true;
            } catch (IOException e) {
                // 连接失败视为无网络
            }finally{
                // Runs on success and on failure, so the connection is released either way.
                if(urlc!=null){
                    urlc.disconnect();
                }
            }
        }
        return connected;
    }

    /**
     * True whenever some network is active, even if it is not yet connected;
     * isNetworkAvailable(long) is the stricter test.
     */
    public boolean isHasNetwork(){
        return getNetworkInfo()!=null;
    }

    /**
     * 返回当前wifi或移动网络的代号，包括ConnectivityManager.TYPE_MOBILE、
     * ConnectivityManager.TYPE_WIFI、ConnectivityManager.TYPE_BLUETOOTH等
     * @return
     */
    public int getNetworkType(){
        // With no active network this throws NullPointerException; isWifi and the similar checks
        // below avoid that by testing isHasNetwork first.
        return getNetworkInfo().getType();
    }

    public String getNetworkTypeName(){
        return getNetworkInfo().getTypeName();
    }

    public int getSubNetworkType(){
        return getNetworkInfo().getSubtype();
    }

    public String getSubNetworkTypeName(){
        return getNetworkInfo().getSubtypeName();
    }

    /**
     * The && short-circuits, so getNetworkType runs only when a network is active; isBluetooth and
     * isMobileNetwork work the same way.
     */
    public boolean isWifi(){
        return isHasNetwork()&&
                (getNetworkType()==ConnectivityManager.TYPE_WIFI);
    }

    public boolean isBluetooth(){
        return isHasNetwork()&&
                (getNetworkType()==ConnectivityManager.TYPE_BLUETOOTH);
    }

    public boolean isMobileNetwork(){
        return isHasNetwork()&&
                (getNetworkType()==ConnectivityManager.TYPE_MOBILE);
    }

    /**
     * 2G：GPRS、EDGE、CDMA
     * @return
     */
    public boolean is2G(){
        // Reads the subtype of whichever network is active without checking that it is mobile; any
        // subtype other than the three listed returns false.
        if(isHasNetwork()){
            switch (getSubNetworkType()){
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    return true;
                default:break;
            }
        }
        return false;
    }

    /**
     * 3G：UMTS、EVDO_0、EVDO_A、HSPA
     * @return
     */
    public boolean is3G(){
        // Same shape as is2G with the four listed subtypes; every other subtype returns false.
        if(isHasNetwork()){
            switch (getSubNetworkType()){
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                    return true;
                default:break;
            }
        }
        return false;
    }

    /**
     * @param mode typedef enum {
                    PREF_NET_TYPE_WCDMA_PREF,
                    PREF_NET_TYPE_GSM_ONLY,
                    PREF_NET_TYPE_WCDMA_ONLY,
                    PREF_NET_TYPE_GSM_WCDMA_AUTO,
                    PREF_NET_TYPE_CDMA_EVDO,
                    PREF_NET_TYPE_CDMA_ONLY,
                    PREF_NET_TYPE_EVDO_ONLY
    }
    preferred_network_mode
     */
    public void setPreferedNetworkType(int mode){
        // Stores the raw mode in the secure preferred_network_mode setting, then broadcasts the
        // same value as an intent extra.
        Settings.Secure.putInt(context.getContentResolver(),
                "preferred_network_mode", mode);
        Intent intent = new Intent("com.android.phone.CHANGE_NETWORK_MODE");
        intent.putExtra("com.android.phone.NEW_NETWORK_MODE", mode);
        context.sendBroadcast(intent);
    }

    public int getPreferedNetworkType() throws Settings.SettingNotFoundException {
        // No default is given, so an unset key reaches the caller as SettingNotFoundException.
        return Settings.Secure.getInt(context.getContentResolver(),
                "preferred_network_mode");
    }

    /**
     * 获取手机的唯一标识符
     * @return
     */
    public String getIMEI(){
        // Returns TelephonyManager's device id, which needs the phone-state permission.
        return telephonyManager.getDeviceId();
    }
}
