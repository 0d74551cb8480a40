/*
 * Reads and writes the signed-in user's fields as preference strings, always through the
 * Application instance, so callers need no context. The login, identity and purchase flags are
 * derived from those strings on each call rather than cached.
 */
package com.obnetra.xbb.constant;

import android.content.Context;
import android.text.TextUtils;

import com.obnetra.xbb.Application;
import com.obnetra.xbb.api.model.InitAppModel;
import com.obnetra.xbb.api.model.UserHomeModel;
import com.obnetra.xbb.api.model.UserModel;
import com.obnetra.xbb.util.PreferenceUtils;

/**
 * The signed-in user's state, kept in PreferenceUtils.
 */
public class UserInfoGlobal {

    private static Context ctx() {
        return Application.getInstance();
    }

    public static boolean isLogin() {
        // Only the exact string "1" counts as logged in.
        return "1".equals(PreferenceUtils.getString(ctx(), "is_login", ""));
    }

    /**
     * The real name is stored only once the identity check has passed ("未实名" otherwise).
     */
    public static boolean isIdcardCert() {
        return !TextUtils.isEmpty(PreferenceUtils.getString(ctx(), "realname", ""));
    }

    public static boolean isHasBuy() {
        // Any non-empty stored string counts as bought, whatever its text.
        return !TextUtils.isEmpty(PreferenceUtils.getString(ctx(), "has_buy_report", ""));
    }

    public static void saveUserData(UserModel.DatasBean datas) {
        // A null model leaves every stored field untouched.
        if (datas == null) {
            return;
        }
        Context c = ctx();
        PreferenceUtils.putString(c, "mobile", datas.mobile);
        PreferenceUtils.putString(c, "realname", datas.realname);
        PreferenceUtils.putString(c, "idno", datas.idno);
        PreferenceUtils.putString(c, "email", datas.email);
        // Without an account object the stored balance keeps its old value.
        if (datas.account != null) {
            PreferenceUtils.putString(c, "balance", datas.account.balance);
        }
    }

    public static void saveUserData(UserHomeModel.DatasBean datas) {
        // Only the balance is taken from this model.
        if (datas == null || datas.account == null) {
            return;
        }
        PreferenceUtils.putString(ctx(), "balance", datas.account.balance);
    }

    public static void saveInitData(InitAppModel.DataBean datas) {
        if (datas == null) {
            return;
        }
        Context c = ctx();
        // Null fields leave the stored values unchanged rather than clearing them.
        if (datas.is_logined != null) {
            PreferenceUtils.putString(c, "is_login", datas.is_logined);
        }
        if (datas.others != null) {
            PreferenceUtils.putString(c, "mobile_forget_url", datas.others.mobile_forget_url);
        }
        if (datas.contact_info != null) {
            PreferenceUtils.putString(c, "service_phone", datas.contact_info.service_phone);
            PreferenceUtils.putString(c, "service_weixin", datas.contact_info.service_weixin);
            PreferenceUtils.putString(c, "service_time", datas.contact_info.service_time);
        }
    }

    public static void clearUserData() {
        Context c = ctx();
        // The forget-URL and service contact keys are not in this list, so they survive a logout.
        String[] keys = {"is_login", "mobile", "realname", "idno", "email", "balance",
                "has_buy_report", "report_sn", "report_status", "credit_score", "mobile_get",
                "zhima_name", "zhima_idno", "zhima_biz_no"};
        for (String key : keys) {
            PreferenceUtils.remove(c, key);
        }
    }
}
