/*
 * Sends a new or edited address to the model and routes the reply to the view. Each request reads
 * uid and token from UserPreferences and stamps the current time in milliseconds, so callers pass
 * only the address fields. On success the view receives the AddressBean from the reply; on failure
 * it receives the network-error flag and the message. Both requests use the tag TAG_ADD_ADDRESS,
 * so the two cannot be told apart by tag alone.
 */
package com.dalvatro.yujian.ui.presenter;

import com.cyralix.mvp.BasePresenter;
import com.dalvatro.yujian.common.bean.AddressBean;
import com.dalvatro.yujian.common.http.HttpConstant;
import com.dalvatro.yujian.common.http.observer.HttpObserver4;
import com.dalvatro.yujian.common.sp.UserPreferences;
import com.dalvatro.yujian.ui.contract.AddAddressContract;
import com.dalvatro.yujian.ui.model.AddAddressModel;

public class AddAddressPresenter extends BasePresenter<AddAddressModel, AddAddressContract.IAddAddressView> implements AddAddressContract.IAddAddressPresenter {
    /**
     * Add and edit send the same arguments in the same order; edit adds the address id last. The
     * String arguments can be swapped without a compile error, so keep each order as written.
     */
    @Override
    public void addAddress(String username, String detailAddress, String phone, int defaultFlag, String province, String city, String county) {
        // The timestamp is taken when this line runs, so each request carries the time it was sent
        // rather than a stored value.
        mModel.addAddress(UserPreferences.getUid(), UserPreferences.getToken(), System.currentTimeMillis(),
                username, detailAddress, phone, defaultFlag, province, city, county, new HttpObserver4<AddressBean>() {
                    @Override
                    protected void requestDataSuccess(AddressBean addressBean) {
                        // The view gets the AddressBean as the observer delivers it, which is the
                        // server's copy of the address rather than the fields passed in.
                        getView().addAddressSuccess(addressBean);
                    }

                    @Override
                    protected void requestFailed(boolean isNetworkError, String message) {
                        getView().addAddressFailed(isNetworkError, message);
                    }

                    @Override
                    protected String getTag() {
                        return HttpConstant.TAG_ADD_ADDRESS;
                    }
                });
    }

    @Override
    public void editAddress(String username, String detailAddress, String phone, int defaultFlag, String province, String city, String county, String addressId) {
        mModel.editAddress(UserPreferences.getUid(), UserPreferences.getToken(), System.currentTimeMillis(),
                username, detailAddress, phone, defaultFlag, province, city, county, addressId, new HttpObserver4<AddressBean>() {
                    @Override
                    protected void requestDataSuccess(AddressBean addressBean) {
                        getView().editAddressSuccess(addressBean);
                    }

                    @Override
                    protected void requestFailed(boolean isNetworkError, String message) {
                        getView().editAddressFailed(isNetworkError, message);
                    }

                    @Override
                    protected String getTag() {
                        // Edit returns the same tag as add, so changing one tag without the other
                        // makes the two requests carry different tags.
                        return HttpConstant.TAG_ADD_ADDRESS;
                    }
                });
    }
}
