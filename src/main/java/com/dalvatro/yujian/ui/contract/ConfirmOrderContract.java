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
        void getDefaultAddress(String token ,String userId,long timestamp,HttpObserver4<AddressBean> observer);

        // 获取购买前信息
        void getOrderInfor(String token ,String userId,long timestamp,String id, int number,String disCouponId,DateObserver<DateResponse<OderInforBean>> observer);


        // 获取商品优惠券列表
        void queryGoodDiscountCoupon(String token,String userId,long timestamp,String id, int number,HttpObserver3<HttpResponse<DiscountCouponBean> > observer);


        /**
         * 下单
         *
         * @param token
         * @param id
         * @param number
         * @param addressId
         * @param orderRemarks
         * @param disCou
         * @param pay
         * @param observer
         */
        void confirmOrder(String token,String userId,long timestamp, String id, int number, String addressId, String orderRemarks, String disCou, String pay,boolean useBalance, HttpObserver3<HttpResponse<String>> observer);
    }

    interface IConfirmOrderPresenter {
        void getDefaultAddress();
        void getOderInfor(String id, int number,String disCouponId);
        /**
         * Takes a single String, while the model's queryGoodDiscountCoupon needs a String id and
         * an int number.
         */
        void queryGoodDiscountCoupon(String prodNum);
        /**
         * After token, userId and timestamp, the model's confirmOrder expects the same sequence:
         * id, number, addressId, remarks, coupon, pay type, balance flag.
         */
        void confirmOrder(String shopId, int orderCount, String addressId, String remark, String disCouponId, String payType,boolean useBalance);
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
