package com.dalvatro.yujian.common.http.response;

/**
 * Common reply envelope: code true means success, msg carries the server's message and data the
 * payload. The order counts (dfk, dfh, dsh, dpj, thh) sit beside data on the user-detail reply.
 */
public class HttpResponse<T> {

    private boolean code;

    private String msg;

    private T data;

    public String dfk;//待付款数量

    public String dfh;//待发货数量

    public String dsh;//待收货数量

    public String dpj;//待评价数量

    public String thh;//退货数量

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
