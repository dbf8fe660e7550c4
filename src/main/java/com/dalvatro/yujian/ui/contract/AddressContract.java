/*
 * Declares the address list screen's model, presenter and view. Each model request takes uid,
 * token and timestamp and answers through an HttpObserver4, while the presenter's methods take
 * none of these; the view gets either the result or a failure with a network flag and a message.
 */
package com.dalvatro.yujian.ui.contract;

import com.cyralix.mvp.IBaseView;
import com.dalvatro.yujian.common.bean.AddressBean;
import com.dalvatro.yujian.common.http.observer.HttpObserver4;

import java.util.List;

public interface AddressContract {

    interface IAddressModel  {

        /**
         * 收货地址
         *
         * @param uid
         * @param token
         * @param timestamp
         * @param observer
         */
        void getAddressList(String uid,String token, long timestamp, HttpObserver4<List<AddressBean>> observer);

        /**
         * 删除地址
         *
         * @param uid
         * @param token
         * @param timestamp
         * @param addressId
         * @param observer
         */
        void deleteAddress(String uid,String token, long timestamp, String addressId, HttpObserver4<String> observer);


    }

    interface IAddressPresenter {

        void getAddressList();


        /**
         * position is not passed to the model's deleteAddress; it comes back in
         * deleteAddressSuccess so the view can tell which item the result is for.
         */
        void deleteAddress(String id, int position);
    }

    interface IAddressView extends IBaseView {

        void getAddressListSuccess(List<AddressBean> result);

        void getAddressListFailed(boolean isNetworkError, String msg);

        void deleteAddressSuccess(int position);
        void deleteAddressFailure(boolean isNetworkError,String msg);
    }

}
