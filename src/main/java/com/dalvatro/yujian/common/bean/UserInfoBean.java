package com.dalvatro.yujian.common.bean;

import com.google.gson.Gson;

/**
 * Login result: the user id and the session token that later calls send with it.
 */
public class UserInfoBean {
    private String uid;
    private String token;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * JSON form handed to web pages, e.g. {"uid":"1001","token":"..."}. Null fields are left out.
     */
    public String toJsonString() {
        return new Gson().toJson(this);
    }
}
