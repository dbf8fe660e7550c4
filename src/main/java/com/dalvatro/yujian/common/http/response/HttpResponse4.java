package com.dalvatro.yujian.common.http.response;

/**
 * Envelope of the address calls: success decides the outcome, msg explains a failure and data
 * carries the payload.
 */
public class HttpResponse4<T> {

    private boolean success;

    private String msg;

    private T data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
