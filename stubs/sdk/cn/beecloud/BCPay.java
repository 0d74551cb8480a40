// Stand-in for the BeeCloud payment SDK (not served by any registry): no payment channel is
// available, so every request ends with a FAIL result posted to the main looper; never SUCCESS.
package cn.beecloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

import cn.beecloud.async.BCCallback;
import cn.beecloud.entity.BCPayResult;
import cn.beecloud.entity.BCReqParams;

public class BCPay {

    private static BCPay instance;

    public static class PayParams {
        public BCReqParams.BCChannelTypes channelType;
        public String billTitle;
        public Integer billTotalFee;
        public String billNum;
        public String notifyUrl;
    }

    public static synchronized BCPay getInstance(Context context) {
        if (instance == null) {
            instance = new BCPay();
        }
        return instance;
    }

    /** WeChat is not set up here; null means no error to report (the WX checks below say it is missing). */
    public static String initWechatPay(Context context, String wechatAppId) {
        return null;
    }

    public static boolean isWXAppInstalledAndSupported() {
        return false;
    }

    /**
     * Always false here; the real SDK checks the device for WeChat pay support.
     */
    public static boolean isWXPaySupported() {
        return false;
    }

    public static void detachWechat() {
    }

    public static void clear() {
    }

    public void reqAliPaymentAsync(String billTitle, Integer billTotalFee, String billNum,
                                   Map<String, String> optional, BCCallback callback) {
        fail("ALI_APP", callback);
    }

    public void reqWXPaymentAsync(String billTitle, Integer billTotalFee, String billNum,
                                  Map<String, String> optional, BCCallback callback) {
        fail("WX_APP", callback);
    }

    public void reqPaymentAsync(PayParams params, BCCallback callback) {
        fail(String.valueOf(params.channelType), callback);
    }

    /**
     * Fails every channel without contacting any server and ignores the title, fee and bill
     * number, while the real SDK sends the bill to the BeeCloud service and reports its outcome.
     */
    private void fail(String channel, final BCCallback callback) {
        final BCPayResult result = new BCPayResult(BCPayResult.RESULT_FAIL, -1,
                "CHANNEL_UNAVAILABLE", "支付渠道" + channel + "不可用");
        new Handler(Looper.getMainLooper()).post(() -> callback.done(result));
    }
}
