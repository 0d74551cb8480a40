/*
 * Response model for ID-card details. datas holds the card fields as strings plus the int
 * modifiable flag, and each field has a getter that simply returns it. Dates are kept exactly as
 * sent, in a slash form without zero padding.
 */
package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;

public class IdcardModel extends ResponseModel {


    /**
     * datas : {"modifiable":0,"idno":"","realname":"","nation":"","gendor":"","birthday":"2016/5/10","address":"","issue_by":"","front_image":"","back_image":"","valid_start":"2010/10/11","valid_end":"2020/10/11"}
     */

    public DatasBean datas;

    public static class DatasBean {
        /**
         * modifiable : 0
         * idno :
         * realname :
         * nation :
         * gendor :
         * birthday : 2016/5/10
         * address :
         * issue_by :
         * front_image :
         * back_image :
         * valid_start : 2010/10/11
         * valid_end : 2020/10/11
         */

        public int modifiable;//是否允许修改身份证和姓名 0代表不可修改 1代表支持修改
        public String idno;
        public String realname;
        public String nation;
        public String gendor;
        /**
         * Month and day are not zero-padded, e.g. "2016/5/10", so comparing the strings does not
         * order the dates: "2016/5/10" sorts after "2016/10/11" because '5' is greater than '1'.
         */
        public String birthday;
        public String address;
        public String issue_by;
        public String front_image;
        public String back_image;
        /**
         * valid_start and valid_end share the unpadded form, e.g. "2010/10/11" and "2020/10/11".
         */
        public String valid_start;
        public String valid_end;

        /**
         * Each getter returns its field unchanged, so a field missing from the response comes back
         * null, or 0 for modifiable.
         */
        public int getModifiable() {
            return modifiable;
        }

        public String getIdno(){
            return idno;
        }

        public String getRealname(){
            return realname;
        }

        public String getNation(){
            return nation;
        }

        public String getGendor(){
            return gendor;
        }

        public String getBirthday(){
            return birthday;
        }

        public String getAddress(){
            return address;
        }

        public String getIssue_by(){
            return issue_by;
        }

        public String getFront_image(){
            return front_image;
        }

        public String getBack_image(){
            return back_image;
        }

        public String getValid_start(){
            return valid_start;
        }

        public String getValid_end(){
            return valid_end;
        }
    }
}
