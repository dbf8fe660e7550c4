package com.dalvatro.yujian.ui.presenter;

import android.util.Log;

import com.cyralix.mvp.BasePresenter;
import com.dalvatro.yujian.common.bean.AddressBean;
import com.dalvatro.yujian.common.bean.OderInforBean;
import com.dalvatro.yujian.common.http.observer.DateObserver;
import com.dalvatro.yujian.common.http.observer.HttpObserver3;
import com.dalvatro.yujian.common.http.observer.HttpObserver4;
import com.dalvatro.yujian.common.http.response.DateResponse;
import com.dalvatro.yujian.common.http.response.HttpResponse;
import com.dalvatro.yujian.common.sp.UserPreferences;
import com.dalvatro.yujian.ui.contract.ConfirmOrderContract;
import com.dalvatro.yujian.ui.model.ConfirmOrderModel;

/**
 * The address and order requests share the tag "confirm_order". Order info reports under
 * "get_infor".
 */
public class ConfirmOrderPresenter extends BasePresenter<ConfirmOrderModel, ConfirmOrderContract.IConfirmOrderView> implements ConfirmOrderContract.IConfirmOrderPresenter {
    @Override
    public void getDefaultAddress() {
        mModel.getDefaultAddress(UserPreferences.getUid(), UserPreferences.getToken(), System.currentTimeMillis(),
                new HttpObserver4<AddressBean>() {
                    @Override
                    protected void requestDataSuccess(AddressBean addressBean) {
                        getView().getDefaultAddressSuccess(addressBean);
                    }

                    @Override
                    protected void requestFailed(boolean isIdError, String errorCode) {
                        getView().getDefaultAddressFail(isIdError, errorCode);
                    }

                    @Override
                    protected String getTag() {
                        return "confirm_order";
                    }
                });
    }

    /**
     * The view gets the String from getData(). Arguments must follow the model's order:
     * product_id, num, address_id, notes, packageId, combinationId, isUse. Several are Strings, so
     * a swap compiles silently.
     */
    @Override
    public void confirmOrder(String product_id, int num, String address_id, String notes, String packageId, String combinationId, boolean isUse) {
        mModel.confirmOrder(UserPreferences.getUid(), UserPreferences.getToken(), System.currentTimeMillis(),
                product_id, num, address_id, notes, packageId, combinationId, isUse, new HttpObserver3<HttpResponse<String>>() {
                    @Override
                    protected void requestDataSuccess(HttpResponse<String> httpResponse) {
                        getView().confirmOrderSuccess(httpResponse.getData());
                    }

                    @Override
                    protected void requestFailed(boolean isIdError, String errorCode) {
                        getView().confirmOrderFailed(isIdError, errorCode);
                    }

                    @Override
                    protected String getTag() {
                        return "confirm_order";
                    }
                });
    }

    @Override
    public void queryGoodDiscountCoupon(final String id) {
    }

    /**
     * number and limitId are passed to the model after id, unchanged.
     */
    @Override
    public void getOderInfor(String id,int number,String limitId) {
        // This call uses DateObserver and DateResponse, so the payload is read with getDate(), not
        // getData() as in the other requests.
        mModel.getOrderInfor(UserPreferences.getUid(), UserPreferences.getToken(), System.currentTimeMillis(), id, number, limitId, new DateObserver<DateResponse<OderInforBean>>() {
                    @Override
                    protected void requestDataSuccess(DateResponse<OderInforBean> oderInforBeanDateResponse) {
                        Log.d("test", "1111");
                        getView().getOrderInforSuccess(oderInforBeanDateResponse.getDate());
                    }

                    @Override
                    protected void requestFailed(boolean isIdError, String errorCode) {
                        getView().getOrderInforFailed(isIdError,errorCode);
                    }

                    @Override
                    protected String getTag() {
                        return "get_infor";
                    }
                });
    }


}
