package com.dalvatro.yujian.ui.model;

import com.cyralix.mvp.BaseModel;
import com.dalvatro.yujian.common.bean.AddressBean;
import com.dalvatro.yujian.common.http.HttpThreadHelper;
import com.dalvatro.yujian.common.http.RetrofitClient;
import com.dalvatro.yujian.common.http.observer.HttpObserver4;
import com.dalvatro.yujian.ui.contract.AddressContract;

import java.util.List;

/**
 * List and delete send the same tk, uid and date; delete replies with a String body.
 */
public class AddressModel extends BaseModel implements AddressContract.IAddressModel {

    @Override
    public void getAddressList(String tk, String uid, long date, HttpObserver4<List<AddressBean>> observer) {
        RetrofitClient.getInstance().getApiService().
                getAddressList(tk, uid, date)
                .compose(HttpThreadHelper.observeMainThread())
                .subscribe(observer);
    }

    /**
     * addid names the address to remove; the list is not reloaded here.
     */
    @Override
    public void deleteAddress(String tk, String uid, long date, String addid, HttpObserver4<String> observer) {
        RetrofitClient.getInstance().getApiService().
                deleteAddress(tk, uid, date, addid)
                .compose(HttpThreadHelper.observeMainThread())
                .subscribe(observer);
    }
}
