package com.dalvatro.yujian.ui.contract;

import com.cyralix.mvp.IBaseView;
import com.dalvatro.yujian.common.http.observer.CodeHttpObserver;
import com.dalvatro.yujian.common.http.observer.HttpObserver;

/**
 * Contract for recovering the login password and resetting the pay password. The model calls for
 * both take an SMS code.
 */
public interface ForgetContract  {


    interface IForgetModel {

        /**
         * 找回密码
         * @param phone
         * @param code
         * @param password
         * @param observer
         */
        void forget(String phone, String code, String password, HttpObserver<String> observer);


        /**
         * 发送验证码
         * @param phone
         */
        void sendCode(String phone, CodeHttpObserver  observer);


        /**
         * Takes arguments in the same order as forget: phone, code, password.
         */
        void resetPayPsw(String phone, String code, String password,HttpObserver<String> observer);
    }

    interface IForgetPresenter {

        /** * 发送验证码 */
        void  sendCode(String phone);

        /**
         * 找回密码
         * @param phone
         * @param code
         * @param password
         */
        void forget(String phone, String code, String password);

        /**
         * 重置支付密码
         * @param phone
         * @param smsCode
         * @param password
         */
        void resetPayPsw(String phone,String smsCode,String password);
    }

    interface IForgetView extends IBaseView {
        /**
         * 找回密码
         * @param success
         * @param msg
         */
        void ForgetComplete(boolean success, String msg);

        void showLoadingDialog();

        void hideLoadingDialog();

        /**
         * 发送验证码成功
         *
         */
        void sendCodeSucceed(  );

        /**
         * 发送验证码失败
         */
        void sendCodeFailed( String msg);
        /**
         * 重置支付密码成功
         * @param success
         * @param msg
         */
        void resetPayPswComplete(boolean success, String msg);

        /**
         * 重置支付密码失败
         * @param success
         * @param msg
         */
        void resetPayPswFailureComplete(boolean success, String msg);
    }
}
