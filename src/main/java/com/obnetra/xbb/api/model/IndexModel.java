/*
 * Holds the home-screen response: a user summary, score menu entries, news items and questions,
 * all nested under datas. IndexModel, DatasBean, UserBean and ScoreMenusBean implement Parcelable,
 * so the whole tree can travel in a Parcel. NewsBean and Questions are Serializable and ride
 * inside the parcel through writeList. Each Parcelable writes its fields in one fixed order, and
 * its Parcel constructor reads them back in that same order. The CREATOR on each class is what
 * readParcelable and readList use to rebuild it, so adding or moving a field means changing both
 * sides together.
 */
package com.obnetra.xbb.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.obnetra.xbb.api.ResponseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 首页信息
 */
public class IndexModel extends ResponseModel implements Parcelable {
    /**
     * Root of the payload; it may be null, in which case writeParcelable records a null and the
     * Parcel constructor gets null back.
     */
    public DatasBean datas;

    /**
     * Returns 0 because no field holds a file descriptor; the nested Parcelable classes do the
     * same.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only datas goes into the parcel, and the Parcel constructor reads back exactly this one
        // value; flags pass through to the nested write.
        dest.writeParcelable(this.datas, flags);
    }

    public IndexModel() {
    }

    protected IndexModel(Parcel in) {
        // Uses DatasBean's class loader so the nested Parcelable can be found when the parcel is
        // read; this read must mirror the single write in writeToParcel.
        this.datas = in.readParcelable(DatasBean.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name when rebuilding an IndexModel from a parcel;
     * newArray only sizes the array.
     */
    public static final Parcelable.Creator<IndexModel> CREATOR = new Parcelable.Creator<IndexModel>() {
        @Override
        public IndexModel createFromParcel(Parcel source) {
            return new IndexModel(source);
        }

        @Override
        public IndexModel[] newArray(int size) {
            return new IndexModel[size];
        }
    };

    /**
     * Groups the four sections: user is a Parcelable, and the three lists are written with
     * writeList, which stores each element by its own type, Parcelable or Serializable.
     */
    public static class DatasBean implements Parcelable {

        public UserBean user;
        public List<ScoreMenusBean> scoreMenus;
        public List<NewsBean> news;
        public List<Questions> questions;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is user, scoreMenus, news, questions, and the Parcel constructor
            // must read in that same order.
            dest.writeParcelable(this.user, flags);
            // A null list is written as a length of -1, and readList then adds nothing, so null
            // lists come back as empty lists rather than null.
            dest.writeList(this.scoreMenus);
            dest.writeList(this.news);
            dest.writeList(this.questions);
        }

        public DatasBean() {
        }

        protected DatasBean(Parcel in) {
            this.user = in.readParcelable(UserBean.class.getClassLoader());
            // The list is created before readList because readList appends into an existing list.
            // Each element is rebuilt with the loader of its class, so ScoreMenusBean comes back
            // through its CREATOR and NewsBean and Questions through deserialization.
            this.scoreMenus = new ArrayList<ScoreMenusBean>();
            in.readList(this.scoreMenus, ScoreMenusBean.class.getClassLoader());
            this.news = new ArrayList<NewsBean>();
            in.readList(this.news, NewsBean.class.getClassLoader());
            this.questions = new ArrayList<Questions>();
            in.readList(this.questions, Questions.class.getClassLoader());
        }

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

        /**
         * Summary of the current user. Per the field notes, the report and money fields are absent
         * when the user is not logged in, so they can be null both after parsing and after a
         * parcel round trip.
         */
        public static class UserBean implements Parcelable {
            /**
             * is_logined : int 1表示已登陆；0表示未登陆
             * realname : 真实姓名
             * credit_score : int 你现在的信用分
             * credit_quota : int 你现在可到的额度
             * credit_level : string 信用等级，字母表示，如：B
             * report_sn : string 报告编号；is_logined表示未登陆时，没有该字段
             * report_level : string 报告等级；is_logined表示未登陆时，没有该字段
             * report_status : string 报告状态；is_logined表示未登陆时，没有该字段
             * report_use_finish_time : string 报告使用到期时间；is_logined表示未登陆时，没有该字段
             * overdue_num : int 逾期数；is_logined表示未登陆时，没有该字段
             * allow_up_score : float 你现在的实时信用分；is_logined表示未登陆时，没有该字段
             * borrow_money : float 累计借款金额(元)；is_logined表示未登陆时，没有该字段
             */

            public String is_logined;
            public String realname;
            public String mobile;
            /**
             * credit_score and credit_quota are ints written with writeInt, so they never
             * round-trip as null; every other field here is a String.
             */
            public int credit_score;
            public int credit_quota;
            public String credit_level;
            public String report_sn;
            public String report_level;
            public String report_status;
            public String report_use_finish_time;
            /**
             * overdue_num, allow_up_score and borrow_money are documented as numbers but kept as
             * strings, so callers must parse them and allow for null.
             */
            public String overdue_num;
            public String allow_up_score;
            public String borrow_money;

            public UserBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.is_logined);
                dest.writeString(this.realname);
                dest.writeString(this.mobile);
                dest.writeInt(this.credit_score);
                dest.writeInt(this.credit_quota);
                dest.writeString(this.credit_level);
                dest.writeString(this.report_sn);
                dest.writeString(this.report_level);
                dest.writeString(this.report_status);
                dest.writeString(this.report_use_finish_time);
                dest.writeString(this.overdue_num);
                // borrow_money is written before allow_up_score, the reverse of their declaration
                // order. The constructor reads them in this same order, and both sides must keep
                // matching or the two values swap.
                dest.writeString(this.borrow_money);
                dest.writeString(this.allow_up_score);
            }

            protected UserBean(Parcel in) {
                this.is_logined = in.readString();
                this.realname = in.readString();
                this.mobile = in.readString();
                this.credit_score = in.readInt();
                this.credit_quota = in.readInt();
                this.credit_level = in.readString();
                this.report_sn = in.readString();
                this.report_level = in.readString();
                this.report_status = in.readString();
                this.report_use_finish_time = in.readString();
                this.overdue_num = in.readString();
                this.borrow_money = in.readString();
                this.allow_up_score = in.readString();
            }

            public static final Parcelable.Creator<UserBean> CREATOR = new Parcelable.Creator<UserBean>() {
                @Override
                public UserBean createFromParcel(Parcel source) {
                    return new UserBean(source);
                }

                @Override
                public UserBean[] newArray(int size) {
                    return new UserBean[size];
                }
            };
        }

        /**
         * One entry of the score menu. has_get sits between name and icon in both writeToParcel
         * and the constructor, and the int fields default to 0 when absent.
         */
        public static class ScoreMenusBean implements Parcelable {
            /**
             * biztype : string 业务类型。1在线借款 / 2信用分认证 / 3在线借款 / 4社保认证 / 5公积金认证 / 6运营商认证 / 7网银认证 /
             * 8茄子金融 / 9芝麻信用 / 10信用卡账单 / 11蜜蜂借款 / 12邮储POS贷 / 13美借到 / 14信用卡代还 / 15发现
             * name : string 名称
             * icon : string 图标地址
             * auth_show : int 认证时是否展示排除该业务类型
             * is_auth : int 是否为认证栏目
             * has_get : int 是否已经添加过分
             */

            public String biztype;
            public String name;
            public int has_get;
            public String icon;
            public int auth_show;
            public int is_auth;

            public ScoreMenusBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.biztype);
                dest.writeString(this.name);
                dest.writeInt(this.has_get);
                dest.writeString(this.icon);
                dest.writeInt(this.auth_show);
                dest.writeInt(this.is_auth);
            }

            /**
             * Reads back in the write order: biztype, name, has_get, icon, auth_show, is_auth.
             */
            protected ScoreMenusBean(Parcel in) {
                this.biztype = in.readString();
                this.name = in.readString();
                this.has_get = in.readInt();
                this.icon = in.readString();
                this.auth_show = in.readInt();
                this.is_auth = in.readInt();
            }

            public static final Parcelable.Creator<ScoreMenusBean> CREATOR = new Parcelable.Creator<ScoreMenusBean>() {
                @Override
                public ScoreMenusBean createFromParcel(Parcel source) {
                    return new ScoreMenusBean(source);
                }

                @Override
                public ScoreMenusBean[] newArray(int size) {
                    return new ScoreMenusBean[size];
                }
            };
        }


        /**
         * News item carried inside the parcel by Java serialization, so it needs no CREATOR; all
         * fields, including id and created_at, are strings.
         */
        public static class NewsBean implements Serializable {
            /**
             * id : int id
             * title : string 标题
             * image : string 图片地址，如果没有图片返回空
             * link_url : string 跳转地址
             * created_at : int 时间戳
             */

            public String id;
            public String title;
            public String image;
            public String link_url;
            public String created_at;
            public String is_link;

            /**
             * Returns the title alone, so any list that renders items through toString shows just
             * the title; a null title yields null.
             */
            @Override
            public String toString() {
                return title;
            }
        }

        /**
         * Question entry with the same fields as NewsBean, kept as its own Serializable type;
         * readList uses this class's loader for it.
         */
        public static class Questions implements Serializable {
            public String id;
            public String title;
            public String image;
            public String link_url;
            public String created_at;
            public String is_link;

            @Override
            public String toString() {
                return title;
            }
        }
    }
}
