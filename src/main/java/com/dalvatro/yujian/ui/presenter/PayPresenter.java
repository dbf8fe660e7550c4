package com.dalvatro.yujian.ui.presenter;

import com.cyralix.mvp.BasePresenter;
import com.dalvatro.yujian.common.bean.OrderInfor;
import com.dalvatro.yujian.common.http.observer.HttpObserver3;
import com.dalvatro.yujian.common.http.response.HttpResponse;
import com.dalvatro.yujian.common.sp.UserPreferences;
import com.dalvatro.yujian.ui.contract.PayContract;
import com.dalvatro.yujian.ui.model.PayModel;

/**
 * Starts payments for a store order by Alipay, WeChat Pay or yePay.
 */
public class PayPresenter extends BasePresenter<PayModel, PayContract.IPayView> implements PayContract.IPayPresenter {
    @Override
    public void alipay(String store_order_no) {
        mModel.alipay(UserPreferences.getUid(), UserPreferences.getToken(), System.currentTimeMillis(), store_order_no, new HttpObserver3<HttpResponse<String>>() {
            @Override
            protected void requestDataSuccess(HttpResponse<String> stringHttpResponse) {
                // The view gets only the string data from the response.
                getView().alipaySuccess(stringHttpResponse.getData());
            }

            @Override
            protected void requestFailed(boolean success, String msg) {
                // The failure message and flag are not passed on.
                getView().alipayFailed();
            }

            @Override
            protected String getTag() {
                return "pay";
            }
        });
    }

    @Override
    public void weixinPay(String storeNo) {
        mModel.weixinPay(UserPreferences.getUid(), UserPreferences.getToken(),
                System.currentTimeMillis(), storeNo, "1", new HttpObserver3<HttpResponse<OrderInfor>>() {
                    @Override
                    protected void requestDataSuccess(HttpResponse<OrderInfor> orderInforHttpResponse) {
                        getView().weixinPaySuccess(orderInforHttpResponse.getData());
                    }

                    @Override
                    protected void requestFailed(boolean success, String msg) {
                        getView().weixinPayFailure(success, msg);
                    }

                    @Override
                    protected String getTag() {
                        return "pay";
                    }
                });
    }

    @Override
    public void yePay(String storeNo, String password) {
        mModel.yePay(UserPreferences.getUid(), UserPreferences.getToken(),
                System.currentTimeMillis(), storeNo, password, "1", new HttpObserver3<HttpResponse<OrderInfor>>() {
                    @Override
                    protected void requestDataSuccess(HttpResponse<OrderInfor> orderInforHttpResponse) {
                        // The returned OrderInfor is not used. The view only learns that payment
                        // succeeded.
                        getView().yePaySuccess();
                    }

                    @Override
                    protected void requestFailed(boolean success, String msg) {
                        getView().yePayFailure(success, msg);
                    }

                    @Override
                    protected String getTag() {
                        return "yepay";
                    }
                });
    }
}
