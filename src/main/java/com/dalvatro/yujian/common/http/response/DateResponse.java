package com.dalvatro.yujian.common.http.response;

/**
 * Like HttpResponse, but the payload comes under the name date instead of data.
 */
public class DateResponse<T> {

    private boolean code;

    private String msg;

    private T date;

    public boolean isCode() {
        return code;
    }

    public void setCode(boolean code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getDate() {
        return date;
    }

    public void setDate(T date) {
        this.date = date;
    }
}
