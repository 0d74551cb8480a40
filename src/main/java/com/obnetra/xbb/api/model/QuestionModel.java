/*
 * Wraps a list of CommonQuestionModel entries directly in datas.
 */
package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;

import java.util.List;

/**
 * Description: 常见问题
 */

public class QuestionModel extends ResponseModel {

    public List<CommonQuestionModel> datas;
}
