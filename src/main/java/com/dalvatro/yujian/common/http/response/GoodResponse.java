/*
 * Response model for a goods detail request, extending HttpResponse with GoodInfoBean as its data
 * type. Its extra lists are public fields with nested holder types. Only the innermost option type
 * is Parcelable, and it is written and read field by field in one fixed order.
 */
package com.dalvatro.yujian.common.http.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalvatro.yujian.common.bean.CommentListBean;
import com.dalvatro.yujian.common.bean.GoodInfoBean;

import java.util.List;

/**
 * Goods detail response: data is a GoodInfoBean, plus attribute groups, banner images, the
 * comments and the plcount and plfen strings.
 */
public class GoodResponse extends HttpResponse<GoodInfoBean> {

    public List<Attribute> attributes;

    /**
     * An attribute group whose attribute list holds its selectable option entries.
     */
    public static class Attribute {
        public String aid;

        public String atitle;

        public List<AttributeInfo> attribute;

        /**
         * Implements Parcelable by hand; the no-arg constructor allows creation without a Parcel.
         */
        public static class AttributeInfo implements Parcelable {
            public String title;

            public String id;

            public String costprice;

            public String originalprice;

            public float price;

            public String inventory;

            public String sid;

            public AttributeInfo() {
            }

            /**
             * Reads in exactly the order writeToParcel writes: six strings with one float, price,
             * fifth. Changing the order or a type on one side only would misread every later
             * field.
             */
            protected AttributeInfo(Parcel in) {
                title = in.readString();
                id = in.readString();
                costprice = in.readString();
                originalprice = in.readString();
                price = in.readFloat();
                inventory = in.readString();
                sid = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(title);
                dest.writeString(id);
                dest.writeString(costprice);
                dest.writeString(originalprice);
                dest.writeFloat(price);
                dest.writeString(inventory);
                dest.writeString(sid);
            }

            @Override
            public int describeContents() {
                // Returns 0 because no special objects, such as file descriptors, are flattened.
                return 0;
            }

            /**
             * The Parcelable mechanism looks up this static CREATOR to rebuild single instances
             * and typed arrays from a Parcel.
             */
            public static final Creator<AttributeInfo> CREATOR = new Creator<AttributeInfo>() {
                @Override
                public AttributeInfo createFromParcel(Parcel in) {
                    return new AttributeInfo(in);
                }

                @Override
                public AttributeInfo[] newArray(int size) {
                    return new AttributeInfo[size];
                }
            };
        }
    }

    public List<GoodImage> banners;

    /**
     * Holds only an image URL string for each banner entry.
     */
    public static class GoodImage {
        public String imgurl;
    }

    public List<CommentListBean> comments;

    public String plcount;

    public String plfen;
}
