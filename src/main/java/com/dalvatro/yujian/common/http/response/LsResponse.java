package com.dalvatro.yujian.common.http.response;

import com.dalvatro.yujian.common.bean.VideoLsBean;

import java.util.List;

/**
 * Live room list reply: errcode 0 means success, errmsg explains a failure and room_info holds
 * the rooms.
 */
public class LsResponse {

    private int errcode;

    private String errmsg;

    private List<VideoLsBean> room_info;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public List<VideoLsBean> getRoom_info() {
        return room_info;
    }

    public void setRoom_info(List<VideoLsBean> room_info) {
        this.room_info = room_info;
    }
}
