/*
 * JSON-convertible summary of a video item: id, title, ordering, type, cover image, like count,
 * and the publisher's name and avatar, all as strings.
 */
package com.dalvatro.yujian.common.bean;

public class VideoBean extends JsonBean {
    public String id;
    public String title;
    public String px;
    public String typeid;
    public String img;
    public String dznumber;//点赞数
    public String fbname;//发布人名称
    public String fbnameimg;//发布人头像

}
