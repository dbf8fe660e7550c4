/*
 * Starts payment requests for an order through the shared Retrofit API service and delivers each
 * reply on the main thread to the caller's observer. No state is kept here: the caller supplies
 * uid, token and timestamp on every call. alipay's reply carries a plain String inside
 * HttpResponse, while weixinPay and yePay reply with OrderInfor.
 */
package com.dalvatro.yujian.ui.model;

import com.cyralix.mvp.BaseModel;
import com.dalvatro.yujian.common.bean.OrderInfor;
import com.dalvatro.yujian.common.http.HttpThreadHelper;
import com.dalvatro.yujian.common.http.RetrofitClient;
import com.dalvatro.yujian.common.http.observer.HttpObserver3;
import com.dalvatro.yujian.common.http.response.HttpResponse;
import com.dalvatro.yujian.ui.contract.PayContract;

public class PayModel extends BaseModel implements PayContract.IPayModel {
    @Override
    public void alipay(String uid, String token, long timeStamp, String orderCode, HttpObserver3<HttpResponse<String>> observer) {
        // alipay forwards its four arguments in the order received, with no fixed "1" after token
        // as the other two calls have, and the resulting String reaches the observer wrapped in
        // HttpResponse.
        RetrofitClient.getInstance()
                .getApiService()
                .alipay(uid,token,timeStamp,orderCode)
                .compose(HttpThreadHelper.observeMainThread())
                .subscribe(observer);
    }

    /**
     * The API call takes a fixed "1" right after token, ahead of timeStamp and orderCode.
     */
    @Override
    public void weixinPay(String uid, String token, long timeStamp, String orderCode, String payType, HttpObserver3<HttpResponse<OrderInfor>> observer) {
        RetrofitClient.getInstance()
                .getApiService()
                .weixinPay(uid,token,"1",timeStamp,orderCode)
                .compose(HttpThreadHelper.observeMainThread())
                .subscribe(observer);
    }

    /**
     * Uses the same argument order as weixinPay, with payPassword put before orderCode.
     */
    @Override
    public void yePay(String uid, String token, long timeStamp, String payPassword, String orderCode, String payType, HttpObserver3<HttpResponse<OrderInfor>> observer) {
        RetrofitClient.getInstance()
                .getApiService()
                .yePay(uid,token,"1",timeStamp,payPassword,orderCode)
                .compose(HttpThreadHelper.observeMainThread())
                .subscribe(observer);

    }
}
