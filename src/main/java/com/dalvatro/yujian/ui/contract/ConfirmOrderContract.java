package com.dalvatro.yujian.ui.contract;

import com.cyralix.mvp.IBaseView;
import com.dalvatro.yujian.common.bean.AddressBean;
import com.dalvatro.yujian.common.bean.DiscountCouponBean;
import com.dalvatro.yujian.common.bean.OderInforBean;
import com.dalvatro.yujian.common.http.observer.DateObserver;
import com.dalvatro.yujian.common.http.observer.HttpObserver3;
import com.dalvatro.yujian.common.http.observer.HttpObserver4;
import com.dalvatro.yujian.common.http.response.DateResponse;
import com.dalvatro.yujian.common.http.response.HttpResponse;

/**
 * Contract for checkout. It loads the default address, fetches pre-purchase info, lists the goods'
 * coupons and places the order.
 */
public interface ConfirmOrderContract {

    interface IConfirmOrderModel {

        // 默认地址
        void getDefaultAddress(String uid ,String token,long timestamp,HttpObserver4<AddressBean> observer);

        // 获取购买前信息
        void getOrderInfor(String uid ,String token,long timestamp,String id, int number,String attributeId,DateObserver<DateResponse<OderInforBean>> observer);


        // 获取商品优惠券列表
        void queryGoodDiscountCoupon(String uid,String token,long timestamp,String id, int page,HttpObserver3<HttpResponse<DiscountCouponBean> > observer);


        /**
         * 下单
         *
         * @param uid
         * @param token
         * @param id
         * @param number
         * @param couponId
         * @param attributeId
         * @param addressId
         * @param note
         * @param isSpecial
         * @param observer
         */
        void confirmOrder(String uid,String token,long timestamp, String id, int number, String couponId, String attributeId, String addressId, String note,boolean isSpecial, HttpObserver3<HttpResponse<String>> observer);
    }

    interface IConfirmOrderPresenter {
        void getDefaultAddress();
        void getOderInfor(String id, int number,String attributeId);
        /**
         * Takes a single String, while the model's queryGoodDiscountCoupon needs a String id and
         * an int page.
         */
        void queryGoodDiscountCoupon(String id);
        /**
         * After uid, token and timestamp, the model's confirmOrder expects the same sequence:
         * id, number, couponId, attributeId, addressId, note, isSpecial.
         */
        void confirmOrder(String id, int number, String couponId, String attributeId, String addressId, String note,boolean isSpecial);
    }

    interface IConfirmOrderView extends IBaseView {
        // 默认地址获取成功
        void getDefaultAddressSuccess(AddressBean address);
        void getDefaultAddressFail(boolean error ,String msg);

        // 获取购买前信息
        void getOrderInforSuccess(OderInforBean info);
        void getOrderInforFailed(boolean error,String msg);


        // 下单
        void confirmOrderSuccess(String  orderId);
        void confirmOrderFailed(boolean error,String msg);
    }
}
