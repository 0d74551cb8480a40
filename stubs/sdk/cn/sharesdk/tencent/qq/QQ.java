// Stand-in for ShareSDK (not served by any registry): platform name constant.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
