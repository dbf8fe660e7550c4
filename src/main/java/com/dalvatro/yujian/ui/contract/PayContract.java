/*
 * Declares the contract for three payment routes: yePay, weixinPay and alipay. Presenter methods
 * take only order data, while model methods also take uid, token and timestamp. yePay and
 * weixinPay answer with an OrderInfor, alipay with a plain String, and each route has its own
 * success and failure callbacks on the view.
 */
package com.dalvatro.yujian.ui.contract;

import com.cyralix.mvp.IBaseView;
import com.dalvatro.yujian.common.bean.OrderInfor;
import com.dalvatro.yujian.common.http.observer.HttpObserver3;
import com.dalvatro.yujian.common.http.response.HttpResponse;

public interface PayContract {

    interface IPayModel {

        void yePay(String uid, String token, long timestamp, String payPassword, String orderCode, String payType, HttpObserver3<HttpResponse<OrderInfor>> observer);

        void weixinPay(String uid, String token, long timestamp, String orderCode, String payType, HttpObserver3<HttpResponse<OrderInfor>> observer);

        /**
         * alipay is the only model call without a payType argument.
         */
        void alipay(String uid, String token, long timestamp, String orderCode, HttpObserver3<HttpResponse<String>> observer);
    }

    interface IPayPresenter {

        void yePay(String payPassword, String orderCode);

        void weixinPay(String orderCode);

        void alipay(String orderCode);
    }

    interface IPayView extends IBaseView {

        /**
         * yePaySuccess carries no data, while weixinPaySuccess receives the OrderInfor.
         */
        void yePaySuccess();

        void yePayFailure(boolean isNetworkError, String tip);

        void weixinPaySuccess(OrderInfor payBean);

        void weixinPayFailure(boolean isNetworkError, String tip);

        void alipaySuccess(String aliPay);

        /**
         * alipayFailed takes no arguments, so no network flag or tip reaches the view.
         */
        void alipayFailed();
    }
}
