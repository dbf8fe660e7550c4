/*
 * Declares the user profile screen: the model fetches detail info and also offers bindWeiXin with
 * a code, both taking uid, token and timestamp and returning UserDetailInfoBean through an
 * HttpObserver3.
 */
package com.dalvatro.yujian.ui.contract;

import com.cyralix.mvp.IBaseView;
import com.dalvatro.yujian.common.bean.UserDetailInfoBean;
import com.dalvatro.yujian.common.http.observer.HttpObserver3;
import com.dalvatro.yujian.common.http.response.HttpResponse;

public interface MeContract {

    interface IMeModel {
        // 获取用户详細信息
        void getUserDetailInfo(String uid,String token, long timestamp, HttpObserver3<HttpResponse<UserDetailInfoBean>> observer);
        /**
         * 判断用户是否绑定微信
         * @param code
         * @param uid
         * @param token
         * @param timestamp
         * @param observer
         */
        void bindWeiXin(String code,String uid, String token, long timestamp, HttpObserver3<HttpResponse<UserDetailInfoBean>> observer);
    }
    /**
     * The presenter exposes only getUserDetailInfo, without uid, token or timestamp; the view's
     * failure callback gets a network flag and a message.
     */
    interface IMePresenter {
        void getUserDetailInfo();
    }

    interface IMeView extends IBaseView {
        void getUserDetailInfoSuccess(UserDetailInfoBean userinfo);
        void getUserDetailInfoFailure(boolean isNetworkError,String msg);
    }
}
