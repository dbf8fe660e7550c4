/*
 * Loads the default address, fetches order details for a product, and submits the order, passing
 * each result or failure to the view. Every request adds uid and token from UserPreferences and
 * the current time in milliseconds. The address and submit calls share the tag TAG_CONFIRM_ORDER,
 * while the order-details call uses TAG_GET_INFOR.
 */
package com.dalvatro.yujian.ui.presenter;

import android.util.Log;

import com.cyralix.mvp.BasePresenter;
import com.dalvatro.yujian.common.bean.AddressBean;
import com.dalvatro.yujian.common.bean.OderInforBean;
import com.dalvatro.yujian.common.http.HttpConstant;
import com.dalvatro.yujian.common.http.observer.DateObserver;
import com.dalvatro.yujian.common.http.observer.HttpObserver3;
import com.dalvatro.yujian.common.http.observer.HttpObserver4;
import com.dalvatro.yujian.common.http.response.DateResponse;
import com.dalvatro.yujian.common.http.response.HttpResponse;
import com.dalvatro.yujian.common.sp.UserPreferences;
import com.dalvatro.yujian.ui.contract.ConfirmOrderContract;
import com.dalvatro.yujian.ui.model.ConfirmOrderModel;

public class ConfirmOrderPresenter extends BasePresenter<ConfirmOrderModel, ConfirmOrderContract.IConfirmOrderView> implements ConfirmOrderContract.IConfirmOrderPresenter {
    @Override
    public void getDefaultAddress() {
        // HttpObserver4 hands requestDataSuccess the AddressBean itself, whereas confirmOrder uses
        // HttpObserver3 and has to unwrap HttpResponse with getData().
        mModel.getDefaultAddress(UserPreferences.getUid(), UserPreferences.getToken(), System.currentTimeMillis(),
                new HttpObserver4<AddressBean>() {
                    @Override
                    protected void requestDataSuccess(AddressBean addressBean) {
                        getView().getDefaultAddressSuccess(addressBean);
                    }

                    @Override
                    protected void requestFailed(boolean isNetworkError, String message) {
                        getView().getDefaultAddressFail(isNetworkError, message);
                    }

                    @Override
                    protected String getTag() {
                        return HttpConstant.TAG_CONFIRM_ORDER;
                    }
                });
    }

    /**
     * The view gets the String from getData(). Arguments must follow the model's order:
     * productId, number, couponId, attributeId, addressId, note, isSpecial. Several are Strings, so
     * a swap compiles silently.
     */
    @Override
    public void confirmOrder(String productId, int number, String couponId, String attributeId, String addressId, String note, boolean isSpecial) {
        mModel.confirmOrder(UserPreferences.getUid(), UserPreferences.getToken(), System.currentTimeMillis(),
                productId, number, couponId, attributeId, addressId, note, isSpecial, new HttpObserver3<HttpResponse<String>>() {
                    @Override
                    protected void requestDataSuccess(HttpResponse<String> httpResponse) {
                        getView().confirmOrderSuccess(httpResponse.getData());
                    }

                    @Override
                    protected void requestFailed(boolean isNetworkError, String message) {
                        getView().confirmOrderFailed(isNetworkError, message);
                    }

                    @Override
                    protected String getTag() {
                        return HttpConstant.TAG_CONFIRM_ORDER;
                    }
                });
    }

    @Override
    public void queryGoodDiscountCoupon(final String id) {
    }

    /**
     * number and attributeId are passed to the model after id, unchanged.
     */
    @Override
    public void getOderInfor(String id,int number,String attributeId) {
        // This call reads its reply through DateObserver and DateResponse, a different wrapper
        // from the other two requests, so the payload comes from getDate() rather than getData().
        mModel.getOrderInfor(UserPreferences.getUid(), UserPreferences.getToken(), System.currentTimeMillis(), id, number, attributeId, new DateObserver<DateResponse<OderInforBean>>() {
                    @Override
                    protected void requestDataSuccess(DateResponse<OderInforBean> oderInforBeanDateResponse) {
                        Log.d("test", "1111");
                        // The view receives the OderInforBean taken from getDate(); the log line
                        // before it records only that success was reached.
                        getView().getOrderInforSuccess(oderInforBeanDateResponse.getDate());
                    }

                    @Override
                    protected void requestFailed(boolean isNetworkError, String message) {
                        getView().getOrderInforFailed(isNetworkError,message);
                    }

                    @Override
                    protected String getTag() {
                        return HttpConstant.TAG_GET_INFOR;
                    }
                });
    }


}
