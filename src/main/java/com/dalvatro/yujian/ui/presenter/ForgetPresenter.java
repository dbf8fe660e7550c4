/*
 * Drives the password-recovery screen. Each call hands ForgetModel an anonymous observer that
 * turns the request's outcome into one view callback. Every observer returns the same tag. The
 * code request reports only success or a failure message. The login-password reset and the
 * pay-password reset also route the observer's loading hooks to the view's dialog. The class keeps
 * no fields, so each call stands on its own.
 */
package com.dalvatro.yujian.ui.presenter;

import com.cyralix.mvp.BasePresenter;
import com.dalvatro.yujian.common.http.HttpConstant;
import com.dalvatro.yujian.common.http.observer.CodeHttpObserver;
import com.dalvatro.yujian.common.http.observer.HttpObserver;
import com.dalvatro.yujian.ui.contract.ForgetContract;
import com.dalvatro.yujian.ui.model.ForgetModel;

public class ForgetPresenter
    extends BasePresenter<ForgetModel, ForgetContract.IForgetView>
    implements ForgetContract.IForgetPresenter {

  @Override
  public void sendCode(String phone) {

    // All three requests are tagged "forget", which ForgetPswActivity cancels when it closes; the
    // code request shows no loading dialog, unlike the two reset calls below.
    mModel.sendCode(phone, new CodeHttpObserver() {
      @Override
      protected void requestDataSuccess() {
        getView().sendCodeSucceed();
      }

      @Override
      protected void requestFailed(String message) {
        getView().sendCodeFailed(message);
      }

      @Override
      protected String getTag() {
        return HttpConstant.TAG_FORGET;
      }
    });
  }

  /**
   * Success and failure both land in ForgetComplete, told apart by the boolean. The network-error
   * flag is dropped, so the view sees only the message.
   */
  @Override
  public void forget(String phone, String code, String password) {

    // The loading hooks are overridden so the view's dialog follows this request, which the code
    // request above does not do.
    mModel.forget(phone, code, password, new HttpObserver<String>() {
      @Override
      protected void requestDataSuccess(String bean, String message) {
        getView().ForgetComplete(true, message);
      }

      @Override
      protected void requestFailed(boolean isNetworkError, String message) {
        getView().ForgetComplete(false, message);
      }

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
        return HttpConstant.TAG_FORGET;
      }

    });
  }

  /**
   * Unlike forget, success and failure go to two different view methods. The failure path always
   * passes the literal false, so the view learns nothing new from that flag there.
   */
  @Override
  public void resetPayPsw(String phone, String code, String payPsw) {
    mModel.resetPayPsw(phone, code, payPsw, new HttpObserver<String>() {
      @Override
      protected void requestDataSuccess(String bean, String message) {
        getView().resetPayPswComplete(true, message);
      }

      @Override
      protected void requestFailed(boolean isNetworkError, String message) {
        getView().resetPayPswFailureComplete(false, message);
      }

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
        return HttpConstant.TAG_FORGET;
      }
    });
  }
}
