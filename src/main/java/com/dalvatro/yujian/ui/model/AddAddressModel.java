package com.dalvatro.yujian.ui.model;

import com.cyralix.mvp.BaseModel;
import com.dalvatro.yujian.common.bean.AddressBean;
import com.dalvatro.yujian.common.http.HttpThreadHelper;
import com.dalvatro.yujian.common.http.RetrofitClient;
import com.dalvatro.yujian.common.http.observer.HttpObserver4;
import com.dalvatro.yujian.ui.contract.AddAddressContract;

/**
 * Both calls send the whole address; editAddress differs only by the trailing addressId naming the
 * entry to change.
 */
public class AddAddressModel extends BaseModel implements AddAddressContract.IAddAddressModel {

    /**
     * Arguments go to the api service unchecked and in its parameter order, defaultFlag as an
     * int.
     */
    @Override
    public void addAddress(String uid, String token, long timestamp, String username, String detailAddress, String phone, int defaultFlag, String province, String city, String county, HttpObserver4<AddressBean> observer) {
        // The thread transformer is composed before subscribe, so observer callbacks follow
        // HttpThreadHelper.observeMainThread scheduling.
        RetrofitClient.getInstance().getApiService().
                addAddress(uid, token, timestamp, username, detailAddress, phone, defaultFlag, province, city, county)
                .compose(HttpThreadHelper.observeMainThread())
                .subscribe(observer);
    }

    @Override
    public void editAddress(String uid, String token, long timestamp, String username, String detailAddress, String phone, int defaultFlag, String province, String city, String county, String addressId, HttpObserver4<AddressBean> observer) {
        RetrofitClient.getInstance().getApiService().
                editAddress(uid, token, timestamp, username, detailAddress, phone, defaultFlag, province, city, county, addressId)
                .compose(HttpThreadHelper.observeMainThread())
                .subscribe(observer);
    }
}
