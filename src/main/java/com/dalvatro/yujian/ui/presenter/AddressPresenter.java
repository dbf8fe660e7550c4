/*
 * Loads the current user's address list and deletes one address by id, passing each result to the
 * view. uid and token come from UserPreferences and the timestamp is the current time when the
 * call is made. Both requests use the tag TAG_ADDRESS.
 */
package com.dalvatro.yujian.ui.presenter;

import com.cyralix.mvp.BasePresenter;
import com.dalvatro.yujian.common.bean.AddressBean;
import com.dalvatro.yujian.common.http.HttpConstant;
import com.dalvatro.yujian.common.http.observer.HttpObserver4;
import com.dalvatro.yujian.common.sp.UserPreferences;
import com.dalvatro.yujian.ui.contract.AddressContract;
import com.dalvatro.yujian.ui.model.AddressModel;

import java.util.List;

public class AddressPresenter extends BasePresenter<AddressModel, AddressContract.IAddressView> implements AddressContract.IAddressPresenter {

    @Override
    public void getAddressList() {
        mModel.getAddressList(UserPreferences.getUid(), UserPreferences.getToken(), System.currentTimeMillis(),
                new HttpObserver4<List<AddressBean>>() {
                    @Override
                    protected void requestDataSuccess(List<AddressBean> addressBeans) {
                        getView().getAddressListSuccess(addressBeans);
                    }

                    @Override
                    protected void requestFailed(boolean isNetworkError, String message) {
                        getView().getAddressListFailed(isNetworkError, message);
                    }

                    @Override
                    protected String getTag() {
                        return HttpConstant.TAG_ADDRESS;
                    }
                });
    }

    @Override
    public void deleteAddress(String id, final int position) {
        // position is final so the anonymous observer can capture it; it is never sent to the
        // server. On success the String reply is ignored and the view receives only that position,
        // so a call with position 2 ends in deleteAddressSuccess(2), while a failure gets the flag
        // and message but no position.
        mModel.deleteAddress(UserPreferences.getUid(), UserPreferences.getToken(), System.currentTimeMillis(),
                id, new HttpObserver4<String>() {
                    @Override
                    protected void requestDataSuccess(String s) {
                        getView().deleteAddressSuccess(position);
                    }

                    @Override
                    protected void requestFailed(boolean isNetworkError, String message) {
                        getView().deleteAddressFailure(isNetworkError, message);
                    }

                    @Override
                    protected String getTag() {
                        return HttpConstant.TAG_ADDRESS;
                    }
                });
    }
}
