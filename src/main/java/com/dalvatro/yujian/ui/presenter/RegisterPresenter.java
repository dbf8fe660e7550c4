/*
 * Handles registration. sendCode asks the server to send a verification code to a phone number and
 * reports success or the failure message to the view. register submits the phone, code, invite
 * code and password, and reports the outcome through one view callback as a boolean plus the
 * server message. While that request runs, a loading dialog is shown and hidden through the view.
 * The overload that takes WeChat login data registers in exactly the same way.
 */
package com.dalvatro.yujian.ui.presenter;

import com.cyralix.mvp.BasePresenter;
import com.dalvatro.yujian.common.bean.WLoginBasicBean;
import com.dalvatro.yujian.common.http.HttpConstant;
import com.dalvatro.yujian.common.http.observer.CodeHttpObserver;
import com.dalvatro.yujian.common.http.observer.HttpObserver;
import com.dalvatro.yujian.ui.contract.RegisterContract;
import com.dalvatro.yujian.ui.model.RegisterModel;

public class RegisterPresenter extends BasePresenter<RegisterModel, RegisterContract.IRegisterView> implements RegisterContract.IRegisterPresenter {
    @Override
    public void sendCode(String phone) {
        // CodeHttpObserver's success callback carries no data, and its failure callback carries
        // only a message, with no network flag.
        mModel.sendCode(phone, new CodeHttpObserver() {
            @Override
            protected void requestDataSuccess() {
                getView().sendCodeSucceed();
            }

            @Override
            protected void requestFailed(String msg) {
                getView().sendCodeFailed(msg);
            }

            @Override
            protected String getTag() {
                return HttpConstant.TAG_REGISTER;
            }
        });
    }

    @Override
    public void register(String phone, String code, String inviteCode, String password) {
        // The returned String is not used. Only the message reaches the view, with true on success
        // and false on failure.
        mModel.register(phone, code, inviteCode, password, new HttpObserver<String>() {
            @Override
            protected void requestDataSuccess(String s, String msg) {
                getView().registerComplete(true, msg);
            }

            @Override
            protected void requestFailed(boolean isNetworkError, String msg) {
                getView().registerComplete(false, msg);
            }

            // These overrides tie the request's loading state to the view, so the view shows and
            // hides the loading dialog around the request.
            @Override
            protected void showLoadingDialog() {
                getView().showLoadingDialog();
            }

            @Override
            protected void hideLoadingDialog() {
                getView().hideLoadingDialog();
            }

            @Override
            protected String getTag() {
                return HttpConstant.TAG_REGISTER;
            }
        });
    }

    @Override
    public void register(String phone, String code, String inviteCode, String password, WLoginBasicBean wLoginBasicBean) {
        // ApiService's register carries no WeChat fields, so the WeChat variant registers the same way.
        register(phone, code, inviteCode, password);
    }
}
