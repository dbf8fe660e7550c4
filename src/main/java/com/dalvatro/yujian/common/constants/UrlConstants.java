/*
 * Collects page paths, mostly hash-routed routes under wap, that the app opens. None carries a
 * scheme or host, so each must be joined to a base address before it can be loaded.
 */
package com.dalvatro.yujian.common.constants;

public class UrlConstants {
    public static final String JF = "wap//#/pages/member/integral/coupon";
    public static final String JJ = "wap//#/pages/member/balance/index";
    public static final String REAL_NAME = "wap//#/pages/member/certication/certication";
    public static final String COLLECT = "wap//#/pages/classify/yssc";
    public static final String DISCOUNT_COUPIN = "wap//#/pages/member/coupon/index";
    public static final String ORDER_FORM = "wap//#/pages/member/order/orderlist";
    public static final String AFTER_SALE = "wap//#/pages/member/after_sale/list";
    public static final String CUSTOMER = "wap//#/pages/member/invite/index";
    public static final String YE = "wap/#/pages/member/integral/index";
    public static final String MALL = "wap//#/pages/classify/classify";

    public static final String CUSTOM = "wap//#/pages/classify/srdz";
    public static final String SETTING = "wap//#/pages/member/setting/index";
    public static final String ZL = "wap/#/pages/member/setting/user_info/index";
    /**
     * Already carries its own query string, so any extra parameter must follow with an ampersand.
     */
    public static final String HELPER = "wap//#/pages/article/index?id=22&id_type=1";

    /**
     * Unlike the wap routes, this path starts with a slash and points at a server page with a
     * fixed state parameter.
     */
    public static final String HYSFSM = "/web/xy.aspx?state=23";

    public static final String QR_CODE = "wap//#/pages/share";
}
