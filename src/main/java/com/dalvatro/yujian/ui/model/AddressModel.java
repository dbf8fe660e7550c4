package com.dalvatro.yujian.ui.model;

import com.cyralix.mvp.BaseModel;
import com.dalvatro.yujian.common.bean.AddressBean;
import com.dalvatro.yujian.common.http.HttpThreadHelper;
import com.dalvatro.yujian.common.http.RetrofitClient;
import com.dalvatro.yujian.common.http.observer.HttpObserver4;
import com.dalvatro.yujian.ui.contract.AddressContract;

import java.util.List;

/**
 * List and delete send the same uid, token and timestamp; delete replies with a String body.
 */
public class AddressModel extends BaseModel implements AddressContract.IAddressModel {

    @Override
    public void getAddressList(String uid, String token, long timestamp, HttpObserver4<List<AddressBean>> observer) {
        RetrofitClient.getInstance().getApiService().
                getAddressList(uid, token, timestamp)
                .compose(HttpThreadHelper.observeMainThread())
                .subscribe(observer);
    }

    /**
     * addressId names the address to remove; the list is not reloaded here.
     */
    @Override
    public void deleteAddress(String uid, String token, long timestamp, String addressId, HttpObserver4<String> observer) {
        RetrofitClient.getInstance().getApiService().
                deleteAddress(uid, token, timestamp, addressId)
                .compose(HttpThreadHelper.observeMainThread())
                .subscribe(observer);
    }
}
