package com.dalvatro.yujian.ui.presenter;

import com.cyralix.mvp.BasePresenter;
import com.dalvatro.yujian.common.bean.AddressBean;
import com.dalvatro.yujian.common.http.observer.HttpObserver4;
import com.dalvatro.yujian.common.sp.UserPreferences;
import com.dalvatro.yujian.ui.contract.AddAddressContract;
import com.dalvatro.yujian.ui.model.AddAddressModel;

/**
 * Uses the add-address model and view contract. Results from both add and edit go to the matching
 * view callbacks.
 */
public class PayBottomPresenter extends BasePresenter<AddAddressModel, AddAddressContract.IAddAddressView> implements AddAddressContract.IAddAddressPresenter {
    @Override
    public void addAddress(String name, String mobile, String area, int isDefault,
                           String detail, String zip_code, String id_no) {
        mModel.addAddress(UserPreferences.getUid(), UserPreferences.getToken(),
                System.currentTimeMillis(), name, mobile, area, isDefault, detail, zip_code, id_no, new HttpObserver4<AddressBean>() {
                    @Override
                    protected void requestDataSuccess(AddressBean s) {
                        getView().addAddressSuccess(s);
                    }

                    @Override
                    protected void requestFailed(boolean success, String msg) {
                        getView().addAddressFailed(success,msg);
                    }

                    @Override
                    protected String getTag() {
                        return "add_address";
                    }
                });
    }

    @Override
    public void editAddress(String addressId, String name, String mobile,
                            int isDefault, String area, String detail, String zip_code, String id_no) {
        mModel.editAddress(UserPreferences.getUid(), UserPreferences.getToken(),
                System.currentTimeMillis(), addressId, name, mobile, isDefault,
                area, detail, zip_code, id_no, new HttpObserver4<AddressBean>() {
                    @Override
                    protected void requestDataSuccess(AddressBean s) {
                        getView().editAddressSuccess(s);
                    }

                    @Override
                    protected void requestFailed(boolean success, String msg) {
                        getView().editAddressFailed(success,msg);
                    }

                    @Override
                    protected String getTag() {
                        return "add_address";
                    }
                });
    }
}
