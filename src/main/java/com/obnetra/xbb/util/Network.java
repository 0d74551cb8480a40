/*
 * Reports device connectivity through ConnectivityManager and finds a local IP address from the
 * Java interface list. getNetWorkType classifies only the active network into the TYPE_ codes. It
 * uses isFastMobileNetwork to split mobile subtypes into 3G or 2G, and treats a set http.proxyHost
 * on a slow link as WAP. checkNetwork asks whether any network is connected, picking its query by
 * platform level. No state is shared; each call queries the system afresh.
 */
package com.obnetra.xbb.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class Network {

    /**
     * TYPE_3G covers every subtype isFastMobileNetwork accepts, LTE included.
     */
    public static final int TYPE_INVALID = 0;
    public static final int TYPE_WAP = 1;
    public static final int TYPE_2G = 2;
    public static final int TYPE_3G = 3;
    public static final int TYPE_WIFI = 4;

    /**
     * EVDO, HSPA, UMTS, EHRPD and LTE subtypes count as fast; GPRS, EDGE, CDMA, 1xRTT, IDEN,
     * unknown and any unlisted constant count as slow.
     */
    private static boolean isFastMobileNetwork(int ntype) {
        switch (ntype) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return false;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return false;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return false;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return true;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return true;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return false;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return true;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return false;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return true;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return true;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return false;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return true;
            default:
                return false;
        }
    }

    /**
     * A connected network that is neither Wi-Fi nor mobile, such as Ethernet, yields TYPE_INVALID.
     * A null manager throws NullPointerException.
     */
    public static int getNetWorkType(Context ctx) {
        ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netinfo = manager.getActiveNetworkInfo();
        // This initial value is overwritten on the one path reaching the final return, which
        // therefore gives TYPE_INVALID.
        int type = TYPE_WAP;
        if (netinfo != null && netinfo.isConnected()) {

            if (netinfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return TYPE_WIFI;

            } else if (netinfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                if (isFastMobileNetwork(netinfo.getSubtype())) {
                    return TYPE_3G;
                } else {
                    // a proxy host set on a slow mobile network means WAP
                    if (!TextUtils.isEmpty(System.getProperty("http.proxyHost"))) {
                        return TYPE_WAP;
                    }
                    return TYPE_2G;
                }
            } else {
                type = TYPE_INVALID;
            }
        } else {
            return TYPE_INVALID;
        }

        return type;
    }

    /**
     * True as soon as any network reports CONNECTED, not just the active one, so the answer can
     * differ from getNetWorkType.
     */
    public static boolean checkNetwork(Context context) {
        try {
            ConnectivityManager mConnectivityManager;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mConnectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                android.net.Network[] mNetworks = mConnectivityManager.getAllNetworks();
                NetworkInfo mNetworkInfo = null;
                for (android.net.Network mNetwork : mNetworks) {
                    // getNetworkInfo returns null for a network that went away after listing,
                    // hence the check.
                    mNetworkInfo = mConnectivityManager.getNetworkInfo(mNetwork);
                    if (mNetworkInfo != null && mNetworkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                        return true;
                    }
                }
            } else {
                mConnectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                if (mConnectivityManager != null) {
                    NetworkInfo[] allActiveNetworkInfo = mConnectivityManager.getAllNetworkInfo();
                    if (allActiveNetworkInfo != null) {
                        for (NetworkInfo networkInfo : allActiveNetworkInfo) {
                            if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        } catch (NullPointerException e) {
            return false;
        }
    }

    /**
     * Returns the first non-loopback address in interface order, which may be IPv6 or link-local.
     * Returns null when none is found or enumeration fails.
     */
    public String ip() {

        // Unlike the rest of the class this is an instance method. The null survives only when no
        // address qualifies or a SocketException is thrown.
        String address = null;
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddress = intf.getInetAddresses(); enumIpAddress.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddress.nextElement();

                    if (!inetAddress.isLoopbackAddress()) {
                        // An IPv6 result may carry a %scope suffix.
                        address = inetAddress.getHostAddress().toString();
                        return address;
                    }
                }
            }
        } catch (SocketException ex) {
        }
        return address;
    }
}
