package com.dalvatro.yujian.common.bean;

/**
 * Pre-purchase information of an order. activity "2" marks a custom-made item, whose order needs
 * a remark.
 */
public class OderInforBean {
    private String activity;

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }
}
