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
         * @param username      收件人姓名
         * @param detailAddress 详细地址
         * @param phone         收件人电话
         * @param defaultFlag   是否默认
         * @param province      省
         * @param city          市
         * @param county        区县
         * @param observer
         */
        void addAddress(
                String uid, String token, long timestamp,
                String username, String detailAddress, String phone, int defaultFlag,
                String province, String city, String county, HttpObserver4<AddressBean> observer
        );

        /**
         * @param username      收件人姓名
         * @param detailAddress 详细地址
         * @param phone         收件人电话
         * @param defaultFlag   是否默认
         * @param province      省
         * @param city          市
         * @param county        区县
         * @param addressId     地址ID
         * @param observer
         */
        void editAddress(
                String uid, String token, long timestamp,
                String username, String detailAddress, String phone, int defaultFlag,
                String province, String city, String county, String addressId, HttpObserver4<AddressBean> observer
        );


    }

    interface IAddAddressPresenter {

        /**
         * editAddress takes the same arguments as addAddress in the same order, then the id of the
         * address to change. All but defaultFlag are String, so swapped arguments still compile.
         */
        void addAddress(String username, String detailAddress,
                        String phone,  int defaultFlag, String province, String city, String county);

        void editAddress(String username, String detailAddress, String phone, int defaultFlag,
                         String province, String city, String county, String addressId);
    }

    interface IAddAddressView extends IBaseView {

        void addAddressSuccess(AddressBean addressBean);
        /**
         * In both failure callbacks the boolean flag comes before the message.
         */
        void addAddressFailed(boolean isNetworkError, String msg);

        void editAddressSuccess(AddressBean result);

        void editAddressFailed(boolean isNetworkError, String msg);
    }

}
