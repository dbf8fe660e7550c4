/*
 * Address record of string fields that is passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor handle the same twelve fields in the same order, and
 * CREATOR calls that constructor when the system unparcels an instance. toString lists every field
 * with its value.
 */
package com.dalvatro.yujian.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AddressBean implements Parcelable {
    public String id;
    public String adddate;
    public String username;
    public String uid;
    public String supid;
    public String phone;
    public String daddress;
    public String code;
    public String state;
    public String Province;//	省
    public String city;//	市
    public String County;//	县


    /**
     * Leaves every field null, so callers fill them in directly.
     */
    public AddressBean() { }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field in only one of the two moves every later value into the wrong field.
     */
    protected AddressBean(Parcel in) {
        id = in.readString();
        adddate = in.readString();
        username = in.readString();
        uid = in.readString();
        supid = in.readString();
        phone = in.readString();
        daddress = in.readString();
        code = in.readString();
        state = in.readString();
        Province = in.readString();
        city = in.readString();
        County = in.readString();
    }

    /**
     * Parcelable requires a public static CREATOR field, and unparceling fails without it.
     */
    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel in) {
            return new AddressBean(in);
        }

        @Override
        public AddressBean[] newArray(int size) {
            // Returns an array of nulls of the given size, which the framework fills when it reads
            // typed arrays.
            return new AddressBean[size];
        }
    };

    @Override
    public String toString() {
        return "AddressBean{" +
                "id='" + id + '\'' +
                ", adddate='" + adddate + '\'' +
                ", username='" + username + '\'' +
                ", uid='" + uid + '\'' +
                ", supid='" + supid + '\'' +
                ", phone='" + phone + '\'' +
                ", daddress='" + daddress + '\'' +
                ", code='" + code + '\'' +
                ", state='" + state + '\'' +
                ", Province='" + Province + '\'' +
                ", city='" + city + '\'' +
                ", County='" + County + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * The flags argument is unused. Null fields are allowed, since writeString accepts null and
     * readString gives it back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(adddate);
        dest.writeString(username);
        dest.writeString(uid);
        dest.writeString(supid);
        dest.writeString(phone);
        dest.writeString(daddress);
        dest.writeString(code);
        dest.writeString(state);
        dest.writeString(Province);
        dest.writeString(city);
        dest.writeString(County);
    }


}
