/*
 * Declares login by user name and password: the model reports a UserInfoBean through an
 * HttpObserver, while the view's loginSucceed takes no arguments and loginFailed gets a network
 * flag and a message. The view can also show and hide a loading dialog.
 */
package com.dalvatro.yujian.ui.contract;

import com.cyralix.mvp.IBaseView;
import com.dalvatro.yujian.common.bean.UserInfoBean;
import com.dalvatro.yujian.common.bean.VersionBean;
import com.dalvatro.yujian.common.http.observer.HttpObserver;

import java.util.ArrayList;

public interface LoginContract {

    interface ILoginModel {
        void login(String userName, String password, HttpObserver<UserInfoBean> observer);

        /**
         * 版本更新
         *
         * @param version
         * @param observer
         */
        void checkVerison(String version, HttpObserver<ArrayList<VersionBean>> observer);
    }

    interface ILoginPresenter {
        void login(String userName, String password);
    }

    interface ILoginView extends IBaseView {
        void loginSucceed();

        void loginFailed(boolean isNetworkError, String msg);

        void hideLoadingDialog();

        void showLoadingDialog();
    }
}
