/*
 * Event object that carries an int code from the constants below, plus an optional string or login
 * bean payload. Each constructor sets event and at most one payload, leaving the others null.
 */
package com.dalvatro.yujian.common.bean;

public class MessageEvent {

    // 浏览Html界面跳转Flag
    public static final int EVENT_VIDEO = 11;
    /**
     * The codes run from 11 to 27 and are all distinct, so a handler can switch on event.
     */
    public static final int EVENT_VIDEO_LS = 12;
    public static final int EVENT_HOME = 13; // 回到首页
    /**
     * This is an int event code, separate from the string constant HtmlSkipBean.FLAG_DETAIL.
     */
    public static final int FLAG_DETAIL = 14;
    public static final int EVENT_IDENTIFIER = 15;
    public static final int EVENT_MIME = 16;
    public static final int REFRESH_MINE = 17;
    public static final int CLOSE_CONFIRM = 18;
    public static final int REFRESH_IDENTITY = 19; // 刷新身份型号
    public static final int REFRESH_PARTNER = 20; // 刷新合伙人级别
    public static final int WEI_PAY_SUCCESS = 21;
    public static final int WEI_PAY_FAILURE = 22;
    public static final int WEI_PAY_CANCEL = 23;
    public static final int LOGIN_CLOSE = 24;
    public static final int GOTO_REGISTER = 25;
    public static final int GOTO_LOGIN = 26;
    public static final int REFRESH_IDENTITY_ANOTHER = 27;

    public int event;

    public String arg1;

    public WLoginBasicBean bean;

    /**
     * Leaves event at 0, which matches none of the constants, and both payloads null.
     */
    public MessageEvent() {
    }

    public MessageEvent(int event) {
        this.event = event;

    }

    public MessageEvent(int event, String arg1) {
        this.event = event;
        this.arg1 = arg1;
    }

    public MessageEvent(int event, WLoginBasicBean bean) {
        this.event = event;
        this.bean = bean;
    }
}
