/*
 * Sends login and version-check requests through the shared Retrofit api service. login passes
 * phone and password and yields a UserInfoBean. checkVerison sends a version string and receives a
 * list of VersionBean. Both compose HttpThreadHelper.observeMainThread and subscribe the caller's
 * HttpObserver.
 */
package com.dalvatro.yujian.ui.model;

import com.cyralix.mvp.BaseModel;
import com.dalvatro.yujian.common.bean.UserInfoBean;
import com.dalvatro.yujian.common.bean.VersionBean;
import com.dalvatro.yujian.common.http.HttpThreadHelper;
import com.dalvatro.yujian.common.http.RetrofitClient;
import com.dalvatro.yujian.common.http.observer.HttpObserver;
import com.dalvatro.yujian.ui.contract.LoginContract;

import java.util.ArrayList;

public class LoginModel extends BaseModel implements LoginContract.ILoginModel {

    @Override
    public void login(String phone, String password, HttpObserver<UserInfoBean> observer) {
        RetrofitClient.getInstance().getApiService().
                login(phone, password)
                .compose(HttpThreadHelper.observeMainThread())
                .subscribe(observer);
    }

    @Override
    public void checkVerison(String version, HttpObserver<ArrayList<VersionBean>> observer) {
        // This is the same getVersion request that MainModel.checkVerison makes.
        RetrofitClient.getInstance().getApiService().
                getVersion(version)
                .compose(HttpThreadHelper.observeMainThread())
                .subscribe(observer);
    }
}
