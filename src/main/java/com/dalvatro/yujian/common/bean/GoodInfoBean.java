/*
 * Product record that converts to JSON through JsonBean and can also be passed as a Parcelable.
 * The Parcel constructor reads the sixteen string fields in the order writeToParcel writes them,
 * and CREATOR builds instances through that constructor. Values that look numeric, such as price,
 * inventory and SaleCounts, are kept as strings.
 */
package com.dalvatro.yujian.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodInfoBean extends JsonBean implements Parcelable {
    public String mp4;
    public String typestr;
    public String supplierID;
    public String Suppliername;
    public String labels;
    public String code;
    public String inventory;
    public String Description;
    public String id;
    public String ProductName;
    public String ShortDescription;
    public String unit;
    public String SaleCounts;
    public String ShowCounts;
    public String originalprice;
    public String price;

    /**
     * The no-argument constructor leaves every field null for callers or JSON conversion to fill.
     */
    public GoodInfoBean() {
    }

    /**
     * The read order must match writeToParcel field for field. If the originalprice write were
     * removed, for example, originalprice would receive the price value.
     */
    protected GoodInfoBean(Parcel in) {
        mp4 = in.readString();
        typestr = in.readString();
        supplierID = in.readString();
        Suppliername = in.readString();
        labels = in.readString();
        code = in.readString();
        inventory = in.readString();
        Description = in.readString();
        id = in.readString();
        ProductName = in.readString();
        ShortDescription = in.readString();
        unit = in.readString();
        SaleCounts = in.readString();
        ShowCounts = in.readString();
        originalprice = in.readString();
        price = in.readString();
    }

    /**
     * The system calls createFromParcel to rebuild an instance, and newArray returns an array of
     * nulls of the requested size.
     */
    public static final Creator<GoodInfoBean> CREATOR = new Creator<GoodInfoBean>() {
        @Override
        public GoodInfoBean createFromParcel(Parcel in) {
            return new GoodInfoBean(in);
        }

        @Override
        public GoodInfoBean[] newArray(int size) {
            return new GoodInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mp4);
        dest.writeString(typestr);
        dest.writeString(supplierID);
        dest.writeString(Suppliername);
        dest.writeString(labels);
        dest.writeString(code);
        dest.writeString(inventory);
        dest.writeString(Description);
        dest.writeString(id);
        dest.writeString(ProductName);
        dest.writeString(ShortDescription);
        dest.writeString(unit);
        dest.writeString(SaleCounts);
        dest.writeString(ShowCounts);
        dest.writeString(originalprice);
        dest.writeString(price);
    }
}
