/*
 * Requests payment data for an order in three ways: Alipay, WeChat Pay and balance payment. Each
 * call sends the stored uid and token, the current time and the order code. The result goes to a
 * view callback specific to that payment type.
 */
package com.dalvatro.yujian.ui.presenter;

import com.cyralix.mvp.BasePresenter;
import com.dalvatro.yujian.common.bean.OrderInfor;
import com.dalvatro.yujian.common.http.HttpConstant;
import com.dalvatro.yujian.common.http.observer.HttpObserver3;
import com.dalvatro.yujian.common.http.response.HttpResponse;
import com.dalvatro.yujian.common.sp.UserPreferences;
import com.dalvatro.yujian.ui.contract.PayContract;
import com.dalvatro.yujian.ui.model.PayModel;

public class PayPresenter extends BasePresenter<PayModel, PayContract.IPayView> implements PayContract.IPayPresenter {
    @Override
    public void alipay(String orderCode) {
        // On success the view receives the response's String data. On failure alipayFailed gets no
        // flag or message.
        mModel.alipay(UserPreferences.getUid(), UserPreferences.getToken(), System.currentTimeMillis(), orderCode, new HttpObserver3<HttpResponse<String>>() {
            @Override
            protected void requestDataSuccess(HttpResponse<String> stringHttpResponse) {
                getView().alipaySuccess(stringHttpResponse.getData());
            }

            @Override
            protected void requestFailed(boolean isNetworkError, String msg) {
                getView().alipayFailed();
            }

            @Override
            protected String getTag() {
                return HttpConstant.TAG_PAY;
            }
        });
    }

    @Override
    public void weixinPay(String orderCode) {
        // Sends a fixed "1" after the order code. The returned OrderInfor goes to the view, which
        // uses it to continue the WeChat payment.
        mModel.weixinPay(UserPreferences.getUid(), UserPreferences.getToken(),
                System.currentTimeMillis(), orderCode, "1", new HttpObserver3<HttpResponse<OrderInfor>>() {
                    @Override
                    protected void requestDataSuccess(HttpResponse<OrderInfor> orderInforHttpResponse) {
                        getView().weixinPaySuccess(orderInforHttpResponse.getData());
                    }

                    @Override
                    protected void requestFailed(boolean isNetworkError, String msg) {
                        getView().weixinPayFailure(isNetworkError, msg);
                    }

                    @Override
                    protected String getTag() {
                        return HttpConstant.TAG_PAY;
                    }
                });
    }

    @Override
    public void yePay(String payPassword, String orderCode) {
        // Sends the pay password with the order code and a fixed "1". On success the OrderInfor
        // body is not used and the view is only told that payment succeeded.
        mModel.yePay(UserPreferences.getUid(), UserPreferences.getToken(),
                System.currentTimeMillis(), payPassword, orderCode, "1", new HttpObserver3<HttpResponse<OrderInfor>>() {
                    @Override
                    protected void requestDataSuccess(HttpResponse<OrderInfor> orderInforHttpResponse) {
                        getView().yePaySuccess();
                    }

                    @Override
                    protected void requestFailed(boolean isNetworkError, String msg) {
                        getView().yePayFailure(isNetworkError, msg);
                    }

                    @Override
                    protected String getTag() {
                        // This call uses its own balance-pay tag rather than the shared payment
                        // tag.
                        return HttpConstant.TAG_YEPAY;
                    }
                });
    }
}
