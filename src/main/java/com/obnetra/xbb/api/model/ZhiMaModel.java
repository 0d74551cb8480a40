package com.obnetra.xbb.api.model;

import com.obnetra.xbb.api.ResponseModel;

/**
 * 芝麻授权参数
 */
public class ZhiMaModel extends ResponseModel {
}
