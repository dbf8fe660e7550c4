/*
 * JSON-convertible video category tab holding an id, a name and a sort order, all as strings.
 */
package com.dalvatro.yujian.common.bean;

public class VideoTab extends JsonBean {
    public String id;
    /**
     * 分类名称
     */
    public String title;
    /**
     * 排序
     */
    public String px;
}
