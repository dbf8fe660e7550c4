package com.dalvatro.yujian.common.bean;

/**
 * 优惠券model
 */
public class DiscountCouponBean extends JsonBean {
}
