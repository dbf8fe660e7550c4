package com.dalvatro.yujian.common.bean;

import java.io.Serializable;

/**
 * WeChat login data got for an authorization code. It travels to registration inside an Intent,
 * hence Serializable.
 */
public class WLoginBasicBean implements Serializable {
    public String openid;
}
