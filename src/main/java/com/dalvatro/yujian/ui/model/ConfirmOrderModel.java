/*
 * Sends the order-confirmation requests through the shared Retrofit api service: the default
 * address, coupons for a product, order information and the order submission itself. Every method
 * forwards the caller's uid, token and timestamp first, then composes
 * HttpThreadHelper.observeMainThread before subscribing the supplied observer. The methods keep no
 * state, so they need no call order among themselves. The observer types differ per call,
 * HttpObserver4, HttpObserver3 and DateObserver, each matching the response wrapper its endpoint
 * returns.
 */
package com.dalvatro.yujian.ui.model;

import com.cyralix.mvp.BaseModel;
import com.dalvatro.yujian.common.bean.AddressBean;
import com.dalvatro.yujian.common.bean.DiscountCouponBean;
import com.dalvatro.yujian.common.bean.OderInforBean;
import com.dalvatro.yujian.common.http.HttpThreadHelper;
import com.dalvatro.yujian.common.http.RetrofitClient;
import com.dalvatro.yujian.common.http.observer.DateObserver;
import com.dalvatro.yujian.common.http.observer.HttpObserver3;
import com.dalvatro.yujian.common.http.observer.HttpObserver4;
import com.dalvatro.yujian.common.http.response.DateResponse;
import com.dalvatro.yujian.common.http.response.HttpResponse;
import com.dalvatro.yujian.ui.contract.ConfirmOrderContract;

public class ConfirmOrderModel extends BaseModel implements ConfirmOrderContract.IConfirmOrderModel {

    @Override
    public void getDefaultAddress(String uid, String token, long timestamp, HttpObserver4<AddressBean> observer) {
        // HttpObserver4 receives AddressBean as its type argument directly, unlike the
        // HttpObserver3 calls here, whose type argument wraps the bean in HttpResponse.
        RetrofitClient.getInstance().getApiService().
                getDefaultAddress(uid, token, timestamp)
                .compose(HttpThreadHelper.observeMainThread())
                .subscribe(observer);
    }

    /**
     * page is sent with productId, so the coupon query answers that page of the list.
     */
    @Override
    public void queryGoodDiscountCoupon(String uid, String token, long timestamp, String productId, int page, HttpObserver3<HttpResponse<DiscountCouponBean>> observer) {
        // page is forwarded unchanged as an int; nothing here checks its range.
        RetrofitClient.getInstance().getApiService().
                queryGoodDiscountCoupon(uid, token, timestamp, productId, page)
                .compose(HttpThreadHelper.<HttpResponse<DiscountCouponBean>>observeMainThread())
                .subscribe(observer);
    }

    /**
     * When isSpecial is true, note fills both trailing arguments. Otherwise the last one is an
     * empty string, while note is still sent in the one before.
     */
    @Override
    public void confirmOrder(String uid, String token, long timestamp, String productId, int number, String couponId, String attributeId, String addressId, String note, boolean isSpecial, HttpObserver3<HttpResponse<String>> observer) {
        // For example, note "gift" with isSpecial true sends "gift", "gift", and with isSpecial
        // false sends "gift", "". The braceless if and else each hold one chained statement, so
        // adding a line to either branch needs braces.
        if (isSpecial)
            RetrofitClient.getInstance().getApiService().
                    confirmOrder(uid, token, timestamp, productId, number, couponId, attributeId, addressId, note, note)
                    .compose(HttpThreadHelper.<HttpResponse<String>>observeMainThread())
                    .subscribe(observer);
        else RetrofitClient.getInstance().getApiService().
                confirmOrder(uid, token, timestamp, productId, number, couponId, attributeId, addressId, note, "")
                .compose(HttpThreadHelper.<HttpResponse<String>>observeMainThread())
                .subscribe(observer);

    }

    /**
     * Uses DateObserver and DateResponse rather than HttpObserver3; number and attributeId go to
     * getOrderInfor as given.
     */
    @Override
    public void getOrderInfor(String uid, String token, long timestamp, String productId, int number, String attributeId, DateObserver<DateResponse<OderInforBean>> observer) {
        // Here observeMainThread has no explicit type argument; Java infers it from the
        // DateResponse observable.
        RetrofitClient.getInstance().getApiService().
                getOrderInfor(uid, token, timestamp, productId, number, attributeId)
                .compose(HttpThreadHelper.observeMainThread())
                .subscribe(observer);
    }
}
