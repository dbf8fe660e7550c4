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

    /**
     * The default address comes back through HttpObserver4 as a bare AddressBean.
     */
    @Override
    public void getDefaultAddress(String tk, String uid, long date, HttpObserver4<AddressBean> observer) {
        RetrofitClient.getInstance().getApiService().
                getDefaultAddress(tk, uid, date)
                .compose(HttpThreadHelper.observeMainThread())
                .subscribe(observer);
    }

    /**
     * num is sent with mId, so the coupon query is for that quantity.
     */
    @Override
    public void queryGoodDiscountCoupon(String tk, String uid, long date, String mId, int num, HttpObserver3<HttpResponse<DiscountCouponBean>> observer) {
        RetrofitClient.getInstance().getApiService().
                queryGoodDiscountCoupon(tk, uid, date, mId, num)
                .compose(HttpThreadHelper.<HttpResponse<DiscountCouponBean>>observeMainThread())
                .subscribe(observer);
    }

    /**
     * When isUseYe is true, psw fills both trailing arguments. Otherwise the last one is an empty
     * string, while psw is still sent in the one before.
     */
    @Override
    public void confirmOrder(String tk, String uid, long date, String mId, int num, String addId, String message, String skuid, String psw, boolean isUseYe, HttpObserver3<HttpResponse<String>> observer) {
        // The two branches differ only in that last argument, so any change to the call must be
        // made in both.
        if (isUseYe)
            RetrofitClient.getInstance().getApiService().
                    confirmOrder(tk, uid, date, mId, num, addId, message, skuid, psw, psw)
                    .compose(HttpThreadHelper.<HttpResponse<String>>observeMainThread())
                    .subscribe(observer);
        else RetrofitClient.getInstance().getApiService().
                confirmOrder(tk, uid, date, mId, num, addId, message, skuid, psw, "")
                .compose(HttpThreadHelper.<HttpResponse<String>>observeMainThread())
                .subscribe(observer);

    }

    /**
     * Uses DateObserver and DateResponse rather than HttpObserver3; payType and amount go to
     * getOrderInfor as given.
     */
    @Override
    public void getOrderInfor(String tk, String uid, long date, String orderId, int payType, String amount, DateObserver<DateResponse<OderInforBean>> observer) {
        RetrofitClient.getInstance().getApiService().
                getOrderInfor(tk, uid, date, orderId, payType, amount)
                .compose(HttpThreadHelper.observeMainThread())
                .subscribe(observer);
    }
}
