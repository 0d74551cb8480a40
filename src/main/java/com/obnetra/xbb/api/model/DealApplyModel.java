/*
 * Response whose datas groups a quota range, two key/name option lists, a bankcard string and an
 * int has_buy_report. Only the option entries are Parcelable.
 */
package com.obnetra.xbb.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.obnetra.xbb.api.ResponseModel;

import java.util.ArrayList;

/**
 * 借款申请信息
 */
public class DealApplyModel extends ResponseModel {

    public DatasBean datas;

    public static class DatasBean {
        public QuotaBean quota;
        /**
         * Both lists use KeyValueBean, where each entry pairs a key with a name.
         */
        public ArrayList<KeyValueBean> deal_limit;
        public ArrayList<KeyValueBean> use_type;
        public String bankcard;
        /**
         * A primitive int, so it is 0 whenever it is not filled.
         */
        public int has_buy_report;

        public static class QuotaBean {
            /**
             * These are whole-number bounds, so fractional amounts cannot be held here.
             */
            public int min;
            public int max;
            public int myquota;
        }

        public static class KeyValueBean implements Parcelable {
            public String key;
            public String name;

            public KeyValueBean() {
            }

            /**
             * The read order must match writeToParcel: key first, then name.
             */
            protected KeyValueBean(Parcel in) {
                this.key = in.readString();
                this.name = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.key);
                dest.writeString(this.name);
            }

            /**
             * The static CREATOR that Parcelable uses to rebuild single entries and arrays.
             */
            public static final Parcelable.Creator<KeyValueBean> CREATOR = new Parcelable.Creator<KeyValueBean>() {
                @Override
                public KeyValueBean createFromParcel(Parcel source) {
                    return new KeyValueBean(source);
                }

                @Override
                public KeyValueBean[] newArray(int size) {
                    return new KeyValueBean[size];
                }
            };
        }
    }
}
