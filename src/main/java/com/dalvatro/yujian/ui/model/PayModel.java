package com.dalvatro.yujian.ui.model;

import com.cyralix.mvp.BaseModel;
import com.dalvatro.yujian.common.bean.OrderInfor;
import com.dalvatro.yujian.common.http.HttpThreadHelper;
import com.dalvatro.yujian.common.http.RetrofitClient;
import com.dalvatro.yujian.common.http.observer.HttpObserver3;
import com.dalvatro.yujian.common.http.response.HttpResponse;
import com.dalvatro.yujian.ui.contract.PayContract;

/**
 * Each payment call is sent on subscribe. Its result reaches the observer through the main-thread
 * transformer.
 */
public class PayModel extends BaseModel implements PayContract.IPayModel {
    @Override
    public void alipay(String uid, String sessionId, long timeStamp, String orderId, HttpObserver3<HttpResponse<String>> observer) {
        RetrofitClient.getInstance()
                .getApiService()
                .alipay(uid,sessionId,timeStamp,orderId)
                .compose(HttpThreadHelper.observeMainThread())
                .subscribe(observer);
    }

    /**
     * The API call takes a fixed "1" right after sessionId, ahead of timeStamp and orderId.
     */
    @Override
    public void weixinPay(String uid, String sessionId, long timeStamp, String orderId, String type_id, HttpObserver3<HttpResponse<OrderInfor>> observer) {
        RetrofitClient.getInstance()
                .getApiService()
                .weixinPay(uid,sessionId,"1",timeStamp,orderId)
                .compose(HttpThreadHelper.observeMainThread())
                .subscribe(observer);
    }

    /**
     * Uses the same argument order as weixinPay, with userName appended after orderId.
     */
    @Override
    public void yePay(String uid, String sessionId, long timeStamp, String orderId, String userName, String payPwd, HttpObserver3<HttpResponse<OrderInfor>> observer) {
        RetrofitClient.getInstance()
                .getApiService()
                .yePay(uid,sessionId,"1",timeStamp,orderId,userName)
                .compose(HttpThreadHelper.observeMainThread())
                .subscribe(observer);

    }
}
