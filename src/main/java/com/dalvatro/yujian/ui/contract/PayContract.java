package com.dalvatro.yujian.ui.contract;

import com.cyralix.mvp.IBaseView;
import com.dalvatro.yujian.common.bean.OrderInfor;
import com.dalvatro.yujian.common.http.observer.HttpObserver3;
import com.dalvatro.yujian.common.http.response.HttpResponse;

/**
 * Only balance payment takes a password at presenter level; weixinPay and alipay take just the
 * order id.
 */
public interface PayContract {

    interface IPayModel {

        void yePay(String tk, String uid, long date, String oid, String pwd, String sign, HttpObserver3<HttpResponse<OrderInfor>> observer);

        void weixinPay(String tk, String uid, long date, String oid, String sign, HttpObserver3<HttpResponse<OrderInfor>> observer);

        void alipay(String tk, String uid, long date, String oid, HttpObserver3<HttpResponse<String>> observer);
    }

    interface IPayPresenter {

        void yePay(String orderId, String psw);

        void weixinPay(String orderId);

        void alipay(String orderId);
    }

    interface IPayView extends IBaseView {

        void yePaySuccess();

        void yePayFailure(boolean isLoginInvaild, String tip);

        void weixinPaySuccess(OrderInfor payBean);

        void weixinPayFailure(boolean isLoginInvaild, String tip);

        void alipaySuccess(String aliPay);

        /**
         * Unlike the other failure callbacks, alipayFailed carries no login flag and no tip text.
         */
        void alipayFailed();
    }
}
