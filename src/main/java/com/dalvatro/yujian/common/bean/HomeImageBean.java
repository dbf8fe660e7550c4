package com.dalvatro.yujian.common.bean;

/**
 * Home ad: img is the picture url, imgurl1 the page it opens and title that page's title.
 */
public class HomeImageBean {
    private String img;
    private String imgurl1;
    private String title;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImgurl1() {
        return imgurl1;
    }

    public void setImgurl1(String imgurl1) {
        this.imgurl1 = imgurl1;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
