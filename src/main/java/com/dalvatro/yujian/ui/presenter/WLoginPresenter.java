/*
 * Runs the two network steps of a login: getOpenIdInfor sends a code and receives a
 * WLoginBasicBean, and getUserInfor sends such a bean and receives a UserInfoBean. The presenter
 * does not chain the two calls. The bean reaches the view on the first success and must be handed
 * back to getUserInfor for the second step. Each step reports success and failure to its own pair
 * of view methods.
 */
package com.dalvatro.yujian.ui.presenter;

import com.cyralix.mvp.BasePresenter;
import com.dalvatro.yujian.common.bean.UserInfoBean;
import com.dalvatro.yujian.common.bean.WLoginBasicBean;
import com.dalvatro.yujian.common.http.HttpConstant;
import com.dalvatro.yujian.common.http.observer.HttpObserver;
import com.dalvatro.yujian.ui.contract.WLoginContract;
import com.dalvatro.yujian.ui.model.WLoginModel;

public class WLoginPresenter extends BasePresenter<WLoginModel, WLoginContract.IWLoginView>
        implements WLoginContract.IWLoginPresenter {

    @Override
    public void getOpenIdInfor(String code) {
        mModel.getOpenIdInfor(code, new HttpObserver<WLoginBasicBean>() {
            @Override
            protected void requestDataSuccess(WLoginBasicBean wLoginBasicBean, String msg) {
                getView().getOpenIdInforSucceed(wLoginBasicBean);
            }

            @Override
            protected void requestFailed(boolean isNetworkError, String msg) {
                // The isNetworkError flag goes to the view along with the message.
                getView().getOpenIdInforFailed(isNetworkError, msg);
            }

            @Override
            protected String getTag() {
                return HttpConstant.TAG_WLOGIN;
            }
        });
    }

    @Override
    public void getUserInfor(WLoginBasicBean wLoginBasicBean) {
        mModel.getUserInfor(wLoginBasicBean, new HttpObserver<UserInfoBean>() {
            @Override
            protected void requestDataSuccess(UserInfoBean userInfoBean, String msg) {
                getView().getUserInforSucceed(userInfoBean);
            }

            @Override
            protected void requestFailed(boolean isNetworkError, String msg) {
                // On failure the view gets back the same bean that was sent, with the message but
                // without the network-error flag.
                getView().getUserInforFailed(wLoginBasicBean, msg);
            }

            @Override
            protected String getTag() {
                // This request is tagged TAG_W_OPENID, while the open-id request above is tagged
                // TAG_WLOGIN.
                return HttpConstant.TAG_W_OPENID;
            }
        });
    }
}
