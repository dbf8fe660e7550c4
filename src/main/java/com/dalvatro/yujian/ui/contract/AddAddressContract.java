package com.dalvatro.yujian.ui.contract;

import com.cyralix.mvp.IBaseView;
import com.dalvatro.yujian.common.bean.AddressBean;
import com.dalvatro.yujian.common.http.observer.HttpObserver4;

/**
 * Contract for creating and editing a shipping address. The model sends the requests, the
 * presenter takes the form input, and the view receives the results.
 */
public interface AddAddressContract {

    interface IAddAddressModel {
        /**
         * @param phoneNumber 收件人电话
         * @param name        收件人姓名
         * @param defaultFlag 是否默认
         * @param city        市
         * @param area        街道
         * @param detail      详细地址
         * @param observer
         */
        void addAddress(
                String token, String userId, long timestamp,
                String accessToken, String phoneNumber, String name, int defaultFlag,
                String city, String area, String detail, HttpObserver4<AddressBean> observer
        );

        /**
         * @param name        收件人姓名
         * @param phoneNumber 收件人电话
         * @param defaultFlag 是否默认
         * @param id          地址ID
         * @param city        市
         * @param area        街道
         * @param detail      详细地址
         * @param observer
         */
        void editAddress(
                String token, String userId, long timestamp,
                String accessToken, String name, String phoneNumber, int defaultFlag,
                String id, String city, String area, String detail, HttpObserver4<AddressBean> observer
        );


    }

    interface IAddAddressPresenter {

        /**
         * Parameter order differs between the two methods. add takes number then name, while edit
         * takes name then number. Both are String, so swapped arguments still compile.
         */
        void addAddress(String accessToken, String number,
                        String name,  int flag, String city, String area, String detailAddress);

        void editAddress(String accssToken, String name, String number, int flag,
                         String addid, String city, String area, String detailAddress);
    }

    interface IAddAddressView extends IBaseView {

        void addAddressSuccess(AddressBean addressBean);
        /**
         * In both failure callbacks the boolean flag comes before the message.
         */
        void addAddressFailed(boolean login, String msg);

        void editAddressSuccess(AddressBean result);

        void editAddressFailed(boolean login, String msg);
    }

}
