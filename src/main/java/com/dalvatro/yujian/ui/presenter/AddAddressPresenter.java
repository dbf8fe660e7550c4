package com.dalvatro.yujian.ui.presenter;

import com.cyralix.mvp.BasePresenter;
import com.dalvatro.yujian.common.bean.AddressBean;
import com.dalvatro.yujian.common.http.observer.HttpObserver4;
import com.dalvatro.yujian.common.sp.UserPreferences;
import com.dalvatro.yujian.ui.contract.AddAddressContract;
import com.dalvatro.yujian.ui.model.AddAddressModel;

/**
 * Both requests take uid and token from UserPreferences and a millisecond timestamp read at call
 * time.
 */
public class AddAddressPresenter extends BasePresenter<AddAddressModel, AddAddressContract.IAddAddressView> implements AddAddressContract.IAddAddressPresenter {
    /**
     * Add sends name, mobile, region, isDefault, while editAddress sends isDefault before region.
     * The String arguments can be swapped without a compile error, so keep each order as written.
     */
    @Override
    public void addAddress(String name, String mobile, String region, int isDefault, String address, String zipCode, String label) {
        mModel.addAddress(UserPreferences.getUid(), UserPreferences.getToken(), System.currentTimeMillis(),
                name, mobile, region, isDefault, address, zipCode, label, new HttpObserver4<AddressBean>() {
                    @Override
                    protected void requestDataSuccess(AddressBean addressBean) {
                        getView().addAddressSuccess(addressBean);
                    }

                    @Override
                    protected void requestFailed(boolean isIdError, String errorCode) {
                        getView().addAddressFailed(isIdError, errorCode);
                    }

                    // Add and edit share the tag "add_address".
                    @Override
                    protected String getTag() {
                        return "add_address";
                    }
                });
    }

    @Override
    public void editAddress(String id, String name, String mobile, int isDefault, String region, String address, String zipCode, String label) {
        mModel.editAddress(UserPreferences.getUid(), UserPreferences.getToken(), System.currentTimeMillis(),
                id, name, mobile, isDefault, region, address, zipCode, label, new HttpObserver4<AddressBean>() {
                    @Override
                    protected void requestDataSuccess(AddressBean addressBean) {
                        getView().editAddressSuccess(addressBean);
                    }

                    @Override
                    protected void requestFailed(boolean isIdError, String errorCode) {
                        getView().editAddressFailed(isIdError, errorCode);
                    }

                    @Override
                    protected String getTag() {
                        return "add_address";
                    }
                });
    }
}
