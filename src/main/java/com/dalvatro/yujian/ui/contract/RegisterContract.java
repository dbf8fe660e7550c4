/*
 * Declares the register and verification-code calls. The model's register reports through an
 * HttpObserver carrying a String, and sendCode through a CodeHttpObserver. On the view, codes end
 * in sendCodeSucceed or sendCodeFailed and registration in the single registerComplete. The view
 * also declares its own showLoadingDialog and hideLoadingDialog.
 */
package com.dalvatro.yujian.ui.contract;

import com.cyralix.mvp.IBaseView;
import com.dalvatro.yujian.common.bean.WLoginBasicBean;
import com.dalvatro.yujian.common.http.observer.CodeHttpObserver;
import com.dalvatro.yujian.common.http.observer.HttpObserver;

public interface RegisterContract {

    public interface IRegisterModel {

        void register(final String phone, final String vcode, final String inviteCode, final String password, HttpObserver<String> observer);

        void sendCode(final String phone, CodeHttpObserver observer);
    }

    public interface IRegisterPresenter {

        void register(final String phone, final String vcode, final String inviteCode, final String password);

        /**
         * This overload adds a WLoginBasicBean, the type WLoginContract's getOpenIdInfor yields,
         * yet the model's register has no parameter for it.
         */
        void register(final String phone, final String vcode, final String inviteCode, final String password, WLoginBasicBean bean);

        void sendCode(String phone);

    }

    public interface IRegisterView extends IBaseView {

        void showLoadingDialog();

        void hideLoadingDialog();

        void sendCodeSucceed();

        /**
         * Only the failure carries text; sendCodeSucceed has none.
         */
        void sendCodeFailed(String tip);

        /**
         * One callback covers both outcomes: success tells which, and message carries the text.
         */
        void registerComplete(boolean success, String message);
    }

}
