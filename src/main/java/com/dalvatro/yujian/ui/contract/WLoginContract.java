/*
 * Declares a two-step login: getOpenIdInfor turns a code into a WLoginBasicBean, and getUserInfor
 * takes such a bean to fetch a UserInfoBean. The second call therefore needs the first one's
 * result.
 */
package com.dalvatro.yujian.ui.contract;

import com.cyralix.mvp.IBaseView;
import com.dalvatro.yujian.common.bean.UserInfoBean;
import com.dalvatro.yujian.common.bean.WLoginBasicBean;
import com.dalvatro.yujian.common.http.observer.HttpObserver;

public interface WLoginContract {

    interface IWLoginModel {

        void getOpenIdInfor(String code, HttpObserver<WLoginBasicBean> observer);

        void getUserInfor(WLoginBasicBean wLoginBasicBean, HttpObserver<UserInfoBean> observer);

    }

    interface IWLoginPresenter {

        void getOpenIdInfor(String code);

        void getUserInfor(WLoginBasicBean wLoginBasicBean);

    }

    interface IWLoginView extends IBaseView {

        void getUserInforSucceed(UserInfoBean userInfoBean);

        /**
         * This failure carries the WLoginBasicBean along with the message, unlike
         * getOpenIdInforFailed, which carries a network flag instead.
         */
        void getUserInforFailed(WLoginBasicBean wLoginBasicBean, String message);

        void getOpenIdInforSucceed(WLoginBasicBean bean);

        void getOpenIdInforFailed(boolean isNetworkError, String message);
    }
}
