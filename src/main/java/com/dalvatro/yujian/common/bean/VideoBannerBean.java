package com.dalvatro.yujian.common.bean;

/**
 * One page of the goods banner. type 1 is a video and type 2 a picture; url is what it shows.
 */
public class VideoBannerBean {
    private int type;
    private String url;

    public VideoBannerBean(int type, String url) {
        this.type = type;
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
