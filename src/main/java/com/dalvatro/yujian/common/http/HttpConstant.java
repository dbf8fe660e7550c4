/*
 * Fixed string tags; every value is distinct, so using one per feature keeps entries apart in any
 * map keyed by tag.
 */
package com.dalvatro.yujian.common.http;

public class HttpConstant {
    public static final String TAG_REGISTER = "register";
    public static final String TAG_FORGET = "forget";
    public static final String TAG_LOGIN = "login";
    public static final String TAG_VERSION = "version";
    public static final String TAG_HOME = "home";
    public static final String TAG_VIDEO = "video";
    /**
     * The value is openid, not w_openid; only the string value counts when tags are compared.
     */
    public static final String TAG_W_OPENID = "openid";
    public static final String TAG_ME = "me";
    public static final String TAG_YEPAY = "yepay";
    public static final String TAG_VIDEO_PLAYER = "videoPlayer";

    public static final String TAG_WLOGIN = "wlogin";

    public static final String TAG_ID = "id";

    public static final String TAG_GOOD_DETAIL = "good_detail";
    public static final String TAG_GET_INFOR = "get_infor";

    public static final String TAG_CONFIRM_ORDER = "confirm_order";

    public static final String TAG_PAY = "pay";
    public static final String TAG_ADDRESS = "address";
    public static final String TAG_WEB = "web";

    public static final String TAG_ADD_ADDRESS = "add_address";
    /**
     * The value payPsw differs from the constant's name; compare tags by value, not by name.
     */
    public static final String TAG_RESET_PAY_PSW = "payPsw";

}
