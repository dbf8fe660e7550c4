/*
 * JSON-convertible holder for one image address string.
 */
package com.dalvatro.yujian.common.bean;

public class ImageBean extends JsonBean {
    public String imageURL;//图片地址
}
