/*
 * Plain model of a live room: strings for names and images, long start and end times, ints for
 * status, type, room id and the close and public flags, and an untyped goods list.
 */
package com.dalvatro.yujian.common.bean;

import java.util.List;

public class VideoLsBean {
    public String anchor_name;
    public String cover_img;
    public String name;
    public String share_img;
    public String feeds_img;
    public long start_time;
    public long end_time;
    public int live_status;
    public int live_type;
    public int roomid;
    public String creater_openid;
    public int close_replay;
    public int close_kf;
    public int close_comment;
    public int is_feeds_public;
    public int close_goods;
    public int close_like;
    /**
     * List<?> lets goods hold elements of any type, so each element must be cast when it is read.
     */
    public List<?> goods;
}
