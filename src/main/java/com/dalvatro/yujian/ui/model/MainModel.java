/*
 * Sends the given version string to getVersion through the shared Retrofit api service. The
 * request is composed with HttpThreadHelper.observeMainThread, and the resulting list of
 * VersionBean goes to the caller's HttpObserver. It is the same request that
 * LoginModel.checkVerison issues.
 */
package com.dalvatro.yujian.ui.model;

import com.cyralix.mvp.BaseModel;
import com.dalvatro.yujian.common.bean.VersionBean;
import com.dalvatro.yujian.common.http.HttpThreadHelper;
import com.dalvatro.yujian.common.http.RetrofitClient;
import com.dalvatro.yujian.common.http.observer.HttpObserver;
import com.dalvatro.yujian.ui.contract.MainContract;

import java.util.ArrayList;

public class MainModel extends BaseModel implements MainContract.IMainModel {

    @Override
    public void checkVerison(String version, HttpObserver<ArrayList<VersionBean>> observer) {
        RetrofitClient.getInstance().getApiService().
                getVersion(version)
                .compose(HttpThreadHelper.observeMainThread())
                .subscribe(observer);
    }
}
