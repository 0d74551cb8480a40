package com.obnetra.xbb.api.model;

/**
 * Description: 其他认证
 */
public class OtherIdentityModel {
}
