/*
 * Backs the "me" screen. getUserDetailInfo fetches the user's profile with the stored uid and
 * token and passes it to the view. loginWithWeixin starts a WeChat authorisation request through
 * the WeChat SDK. bindWeiXin sends a WeChat code to the server and shows the server's message as a
 * toast, whether the call succeeds or fails.
 */
package com.dalvatro.yujian.ui.presenter;

import android.content.Context;

import com.cyralix.mvp.BasePresenter;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalvatro.yujian.common.bean.UserDetailInfoBean;
import com.dalvatro.yujian.common.http.HttpConstant;
import com.dalvatro.yujian.common.http.observer.HttpObserver3;
import com.dalvatro.yujian.common.http.response.HttpResponse;
import com.dalvatro.yujian.common.sp.UserPreferences;
import com.dalvatro.yujian.ui.contract.MeContract;
import com.dalvatro.yujian.ui.model.MeModel;
import com.dalvatro.yujian.utils.MetaDataUtil;
import com.dalvatro.yujian.utils.ToastUtil;

public class MePresenter extends BasePresenter<MeModel, MeContract.IMeView> implements MeContract.IMePresenter {
    /**
     * Created on the first loginWithWeixin call and reused afterwards.
     */
    private IWXAPI mWeixinAPI;

    @Override
    public void getUserDetailInfo() {
        // Sends the stored uid and token with the current time in milliseconds. Success and
        // failure both go to the view.
        mModel.getUserDetailInfo(UserPreferences.getUid(), UserPreferences.getToken(), System.currentTimeMillis(), new HttpObserver3<HttpResponse<UserDetailInfoBean>>() {
            @Override
            protected void requestDataSuccess(HttpResponse<UserDetailInfoBean> userDetailInfoBeanHttpResponse) {
                // The fields dfk, dfh, dsh, dpj and thh arrive on the response envelope rather
                // than in its data. They are copied onto the data bean so the view receives a
                // single object.
                UserDetailInfoBean bean = userDetailInfoBeanHttpResponse.getData();
                bean.dfk = userDetailInfoBeanHttpResponse.dfk;
                bean.dfh = userDetailInfoBeanHttpResponse.dfh;
                bean.dsh = userDetailInfoBeanHttpResponse.dsh;
                bean.dpj = userDetailInfoBeanHttpResponse.dpj;
                bean.thh = userDetailInfoBeanHttpResponse.thh;
                getView().getUserDetailInfoSuccess(bean);
            }

            @Override
            protected void requestFailed(boolean isNetworkError, String msg) {
                getView().getUserDetailInfoFailure(isNetworkError, msg);
            }

            @Override
            protected String getTag() {
                return HttpConstant.TAG_ME;
            }
        });
    }

    public void loginWithWeixin(Context context) {
        // Created with the APP_ID value that MetaDataUtil returns. The same key is read again for
        // registerApp below.
        if (mWeixinAPI == null) {
            mWeixinAPI = WXAPIFactory.createWXAPI(context, MetaDataUtil.getValue("com.dalvatro.yujian.wxpay.APP_ID"), false);
        }
        // If WeChat is not installed the method returns silently, with no feedback to the user.
        if (!mWeixinAPI.isWXAppInstalled()) {
            return;
        }
        // Registers the app id before sending the request, as the WeChat SDK requires.
        mWeixinAPI.registerApp(MetaDataUtil.getValue("com.dalvatro.yujian.wxpay.APP_ID"));
        SendAuth.Req req = new SendAuth.Req();
        // Asks for the user-info scope. The state string is sent as a fixed value.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        mWeixinAPI.sendReq(req);
    }

    /**
     * Binds the given code to the stored uid and token. Both outcomes end in a short toast, with
     * the server message on success and the failure message otherwise.
     */
    public void bindWeiXin(String code) {
        mModel.bindWeiXin(code, UserPreferences.getUid(), UserPreferences.getToken(), System.currentTimeMillis(), new HttpObserver3<HttpResponse<UserDetailInfoBean>>() {
            @Override
            protected void requestDataSuccess(HttpResponse<UserDetailInfoBean> userDetailInfoBeanHttpResponse) {
                ToastUtil.showShort(userDetailInfoBeanHttpResponse.getMsg());
            }

            @Override
            protected void requestFailed(boolean isNetworkError, String msg) {
                ToastUtil.showShort(msg);
            }

            @Override
            protected String getTag() {
                return HttpConstant.TAG_ME;
            }
        });
    }


}
