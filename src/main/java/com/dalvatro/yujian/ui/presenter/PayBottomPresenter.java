/*
 * Although it is named for payment, this presenter implements the add-address contract on the
 * address model. It creates or edits a shipping address with the stored uid, token and current
 * time, plus the address fields. HttpObserver4 delivers the AddressBean directly to
 * requestDataSuccess, with no response wrapper to unpack. Both operations report success or
 * failure to matching view callbacks and use the same request tag.
 */
package com.dalvatro.yujian.ui.presenter;

import com.cyralix.mvp.BasePresenter;
import com.dalvatro.yujian.common.bean.AddressBean;
import com.dalvatro.yujian.common.http.HttpConstant;
import com.dalvatro.yujian.common.http.observer.HttpObserver4;
import com.dalvatro.yujian.common.sp.UserPreferences;
import com.dalvatro.yujian.ui.contract.AddAddressContract;
import com.dalvatro.yujian.ui.model.AddAddressModel;

public class PayBottomPresenter extends BasePresenter<AddAddressModel, AddAddressContract.IAddAddressView> implements AddAddressContract.IAddAddressPresenter {
    @Override
    public void addAddress(String username, String detailAddress, String phone, int defaultFlag,
                           String province, String city, String county) {
        // Sends the name, detail, phone, default flag and region fields as given, with no
        // validation at this layer. The bean the server returns goes to addAddressSuccess.
        mModel.addAddress(UserPreferences.getUid(), UserPreferences.getToken(),
                System.currentTimeMillis(), username, detailAddress, phone, defaultFlag, province, city, county, new HttpObserver4<AddressBean>() {
                    @Override
                    protected void requestDataSuccess(AddressBean addressBean) {
                        getView().addAddressSuccess(addressBean);
                    }

                    @Override
                    protected void requestFailed(boolean isNetworkError, String msg) {
                        getView().addAddressFailed(isNetworkError,msg);
                    }

                    @Override
                    protected String getTag() {
                        return HttpConstant.TAG_ADD_ADDRESS;
                    }
                });
    }

    @Override
    public void editAddress(String username, String detailAddress, String phone,
                            int defaultFlag, String province, String city, String county, String addressId) {
        // Takes the same arguments as addAddress, plus addressId to say which record to change.
        // Results go to the edit-specific view callbacks.
        mModel.editAddress(UserPreferences.getUid(), UserPreferences.getToken(),
                System.currentTimeMillis(), username, detailAddress, phone, defaultFlag,
                province, city, county, addressId, new HttpObserver4<AddressBean>() {
                    @Override
                    protected void requestDataSuccess(AddressBean addressBean) {
                        getView().editAddressSuccess(addressBean);
                    }

                    @Override
                    protected void requestFailed(boolean isNetworkError, String msg) {
                        getView().editAddressFailed(isNetworkError,msg);
                    }

                    @Override
                    protected String getTag() {
                        return HttpConstant.TAG_ADD_ADDRESS;
                    }
                });
    }
}
