/*
 * Maps a bank name to one index that is shared by two parallel resource tables, one of icons and
 * one of colours, so a caller can pick a matching image and colour for the same bank. getBankRes
 * tests the name against a series of localized substrings and returns the matching index. The
 * caller then reads bankImg or bankColor at that index. Index 0 is the fallback entry in both
 * tables, and it is returned whenever nothing matches.
 */
package com.obnetra.xbb.view;

import android.text.TextUtils;

import com.obnetra.xbb.Application;
import com.obnetra.xbb.R;

public class BankViewItem {
    
    /**
     * Entries line up by index with bankColor and with the numbers getBankRes returns: 17 entries,
     * indices 0 to 16. A new bank needs an entry appended to both arrays at the same position,
     * plus a check in getBankRes that returns that position.
     */
    public int[] bankImg = new int[]{
            R.mipmap.bank_default, R.mipmap.guangfa, R.mipmap.huaxia, R.mipmap.shanghai, R.mipmap.xingye,
            R.mipmap.zhaoshang, R.mipmap.gongshang, R.mipmap.nongye, R.mipmap.zhongguoyinhang, R.mipmap.zhongxin,
            R.mipmap.minsheng, R.mipmap.jianshe, R.mipmap.guangda, R.mipmap.pufa, R.mipmap.youzheng,
            R.mipmap.nongcun, R.mipmap.jiaotong
    };
    public int[] bankColor = new int[]{
            R.color.bank_default, R.color.guangfa, R.color.huaxia, R.color.shanghai, R.color.xingye,
            R.color.zhaoshang, R.color.gongshang, R.color.nongye, R.color.zhongguoyinhang,R.color.zhongxin,
            R.color.minsheng,R.color.jianshe, R.color.guangda,R.color.pufa, R.color.youzheng, R.color.nongcun,
            R.color.jiaotong
    };
    /**
     * Every check runs, and a match overwrites any earlier one, so when a name contains two of the
     * substrings the one tested last wins. For example, a name holding both the string for 1 and
     * the string for 16 yields 16. Null or empty names, and names with no match, yield 0.
     */
    public int getBankRes(String bankName){
        int position = 0;
        try {
            if (!TextUtils.isEmpty(bankName)) {
              position =  bankName.contains(Application.getInstance().getResources().getString(R.string.guangfa)) ? 1 : position;
              position =  bankName.contains(Application.getInstance().getResources().getString(R.string.huaxia)) ? 2 : position;
              position =  bankName.contains(Application.getInstance().getResources().getString(R.string.shanghai)) ? 3 : position;
              position =  bankName.contains(Application.getInstance().getResources().getString(R.string.xingye)) ? 4 : position;
              position =  bankName.contains(Application.getInstance().getResources().getString(R.string.zhaoshang)) ? 5 : position;
              position =  bankName.contains(Application.getInstance().getResources().getString(R.string.gongshang)) ? 6 : position;
              position =  bankName.contains(Application.getInstance().getResources().getString(R.string.nongye)) ? 7 : position;
              position =  bankName.contains(Application.getInstance().getResources().getString(R.string.zhongguoyinhang)) ? 8 : position;
              position =  bankName.contains(Application.getInstance().getResources().getString(R.string.zhongxin)) ? 9 : position;
              position =  bankName.contains(Application.getInstance().getResources().getString(R.string.minsheng)) ? 10 : position;
              position =  bankName.contains(Application.getInstance().getResources().getString(R.string.jianshe)) ? 11 : position;
              position =  bankName.contains(Application.getInstance().getResources().getString(R.string.guangda)) ? 12 : position;
              position =  bankName.contains(Application.getInstance().getResources().getString(R.string.pufa)) ? 13 : position;
              position =  bankName.contains(Application.getInstance().getResources().getString(R.string.youzheng)) ? 14 : position;
              position =  bankName.contains(Application.getInstance().getResources().getString(R.string.nongcun)) ? 15 : position;
              position =  bankName.contains(Application.getInstance().getResources().getString(R.string.jiaotong)) ? 16 : position;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If a resource lookup throws, the method still returns an index that is valid for
            // both tables.
            position = 0;
        }
        return position;
    }
}
