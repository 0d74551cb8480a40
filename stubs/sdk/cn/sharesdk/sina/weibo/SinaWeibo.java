// Stand-in for ShareSDK (not served by any registry): platform name constant.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
