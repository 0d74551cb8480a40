// Stand-in for ShareSDK (not served by any registry): account data; empty, since sign-in never completes.
package cn.sharesdk.framework;

public class PlatformDb {

    private String userId;

    public String getUserId() {
        return userId;
    }
}
