package com.dalvatro.yujian.ui.model;

import com.cyralix.mvp.BaseModel;
import com.dalvatro.yujian.common.bean.AddressBean;
import com.dalvatro.yujian.common.http.HttpThreadHelper;
import com.dalvatro.yujian.common.http.RetrofitClient;
import com.dalvatro.yujian.common.http.observer.HttpObserver4;
import com.dalvatro.yujian.ui.contract.AddAddressContract;

/**
 * Both calls send the whole address; editAddress differs only by the trailing addId naming the
 * entry to change.
 */
public class AddAddressModel extends BaseModel implements AddAddressContract.IAddAddressModel {

    /**
     * Arguments go to the api service unchecked and in its parameter order, defaultAddress as an
     * int.
     */
    @Override
    public void addAddress(String tk, String uid, long date, String name, String phone, String province, int defaultAddress, String city, String district, String detailAddress, HttpObserver4<AddressBean> observer) {
        // The thread transformer is composed before subscribe, so observer callbacks follow
        // HttpThreadHelper.observeMainThread scheduling.
        RetrofitClient.getInstance().getApiService().
                addAddress(tk, uid, date, name, phone, province, defaultAddress, city, district, detailAddress)
                .compose(HttpThreadHelper.observeMainThread())
                .subscribe(observer);
    }

    @Override
    public void editAddress(String tk, String uid, long date, String name, String phone, String province, int defaultAddress, String city, String district, String detailAddress, String addId, HttpObserver4<AddressBean> observer) {
        RetrofitClient.getInstance().getApiService().
                editAddress(tk, uid, date, name, phone, province, defaultAddress, city, district, detailAddress, addId)
                .compose(HttpThreadHelper.observeMainThread())
                .subscribe(observer);
    }
}
