package com.dalvatro.yujian.common.bean;

import java.util.ArrayList;

/**
 * One goods comment as the comment list shows it: the urls of its images.
 */
public class CommentListBean {
    private ArrayList<String> imglist;

    public ArrayList<String> getImglist() {
        return imglist;
    }

    public void setImglist(ArrayList<String> imglist) {
        this.imglist = imglist;
    }
}
