package com.dalvatro.yujian.common.bean;

/**
 * Not a JsonBean, unlike VideoBean. It adds videourl and the pid type flag.
 */
public class VideoDetailBean {
    public String id;
    public String title;
    public String px;
    public String typeid;
    public String img;
    public String videourl;//视频播放地址
    public String pid; //是否是图文 0图文      1视频
    public String dznumber;//点赞数
    public String fbname;//发布人名称
    public String fbnameimg;//发布人头像

}
