package com.dalvatro.yujian.common.http.response;

/**
 * Reply without payload, such as the verification-code request. code is an integer here and 1
 * means success.
 */
public class CodeHttpResponse {

    private int code;

    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
