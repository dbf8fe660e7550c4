/*
 * JSON-convertible jump instruction: flag names the target as one of the six string constants, and
 * extra carries an optional argument.
 */
package com.dalvatro.yujian.common.bean;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class HtmlSkipBean extends JsonBean {
    /**详情*/
    public static final String FLAG_DETAIL = "detail";
    /**种子用户*/
    public static final String FLAG_IDENTIFIER = "identifier";
    /** 首页*/
    public static final String FLAG_HOME = "home";
    /** 直播*/
    public static final String FLAG_LIVE = "live";
    /** 我的*/
    public static final String FLAG_MIME = "mine";
    /**电话*/
    public static final String FLAG_PHONE = "phone";

    /**
     * The source-only StringDef lets lint check values assigned to flag against the six constants,
     * but at runtime any string, including null, can arrive.
     */
    @StringDef({FLAG_DETAIL, FLAG_IDENTIFIER, FLAG_HOME, FLAG_LIVE, FLAG_MIME, FLAG_PHONE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Flag {}

    public @Flag String flag;

    public String extra;


}
