/*
 * Response carrying a list of DatasBean entries, each of which can travel between screens as a
 * Parcelable.
 */
package com.obnetra.xbb.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.obnetra.xbb.api.ResponseModel;

import java.util.ArrayList;

/**
 * 认证步骤
 */
public class CertIndexModel extends ResponseModel {

    public ArrayList<DatasBean> datas;

    public static class DatasBean implements Parcelable {
        public String name;
        public String biztype;
        public boolean isVertify;

        public DatasBean() {
        }

        /**
         * Reads the fields in the exact order writeToParcel writes them. Changing one side without
         * the other corrupts every later field.
         */
        protected DatasBean(Parcel in) {
            this.name = in.readString();
            this.biztype = in.readString();
            // The boolean is stored as one byte, and nonzero means true.
            this.isVertify = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.biztype);
            dest.writeByte(this.isVertify ? (byte) 1 : (byte) 0);
        }

        /**
         * Parcelable needs this static CREATOR to rebuild single instances and arrays.
         */
        public static final Parcelable.Creator<DatasBean> CREATOR = new Parcelable.Creator<DatasBean>() {
            @Override
            public DatasBean createFromParcel(Parcel source) {
                return new DatasBean(source);
            }

            @Override
            public DatasBean[] newArray(int size) {
                return new DatasBean[size];
            }
        };
    }
}
