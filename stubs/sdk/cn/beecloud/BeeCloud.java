// Stand-in for the BeeCloud payment SDK (not served by any registry): keys are accepted and ignored.
package cn.beecloud;

public class BeeCloud {

    /**
     * Ignored here; the real SDK switches between sandbox and live mode.
     */
    public static void setSandbox(boolean sandbox) {
    }

    public static void setAppIdAndSecret(String appId, String appSecret) {
    }
}
