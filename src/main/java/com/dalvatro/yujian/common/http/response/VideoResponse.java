/*
 * HttpResponse that carries a VideoDetailBean as data and adds one Product field next to it.
 */
package com.dalvatro.yujian.common.http.response;

import com.dalvatro.yujian.common.bean.VideoDetailBean;

public class VideoResponse extends HttpResponse<VideoDetailBean> {


    /**
     * The field and the nested type share the name Product, and Java tells them apart by context.
     */
    public Product Product;

    public static class Product {

        public String id;

        public String ProductName;

        public String price;

        public String ImageUrl;

        /**
         * Accessors exist only for ImageUrl and id; ProductName and price are read through their
         * public fields.
         */
        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String imageUrl) {
            ImageUrl = imageUrl;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
