/*
 * Holds one question's full text under datas. content may contain CRLF line breaks, as the sample
 * shows, and the two time fields are date strings, not numbers.
 */
package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;

public class QuestionDetailModel extends ResponseModel {

    /**
     * datas : {"id":2,"title":"联系我们","content":"在线咨询工作时间：周一~周五 9:00-18:00\r\n在线咨询工作时间：周一~周五 9:00-18:00\r\n在线咨询工作时间：周一~周五 9:00-18:00 \r\n在线咨询工作时间：周一~周五 9:00-18:00\r\n在线咨询工作时间：周一~周五 9:00-18:00\r\n在线咨询工作时间：周一~周五 9:00-18:00","updated_at":"2016-11-06 05:09:15","created_at":"2016-11-06 05:09:15"}
     */

    public DatasBean datas;

    public static class DatasBean {
        public int id;
        public String title;
        public String content;
        public String updated_at;
        public String created_at;
    }
}
