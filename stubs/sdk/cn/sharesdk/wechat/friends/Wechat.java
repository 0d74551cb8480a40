// Stand-in for ShareSDK (not served by any registry): platform name constant.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
