// Stand-in for ShareSDK (not served by any registry): the signed-in account's data.
package cn.sharesdk.framework;

public class PlatformDb {

    String userId;

    public String getUserId() {
        return userId;
    }
}
