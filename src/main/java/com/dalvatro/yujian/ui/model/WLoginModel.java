/*
 * Runs a two-step login: getOpenIdInfor exchanges a code for a WLoginBasicBean, and getUserInfor
 * then looks up the user by that bean's openid. The second call needs the first's result, so it
 * can only run after the first succeeds.
 */
package com.dalvatro.yujian.ui.model;

import com.cyralix.mvp.BaseModel;
import com.dalvatro.yujian.common.bean.UserInfoBean;
import com.dalvatro.yujian.common.bean.WLoginBasicBean;
import com.dalvatro.yujian.common.http.HttpThreadHelper;
import com.dalvatro.yujian.common.http.RetrofitClient;
import com.dalvatro.yujian.common.http.observer.HttpObserver;
import com.dalvatro.yujian.ui.contract.WLoginContract;

public class WLoginModel extends BaseModel implements WLoginContract.IWLoginModel {

    @Override
    public void getOpenIdInfor(String code, HttpObserver<WLoginBasicBean> observer) {
        RetrofitClient.getInstance()
                .getApiService()
                .getOpenId(code)
                .compose(HttpThreadHelper.<WLoginBasicBean>observeMainThread())
                .subscribe(observer);
    }

    @Override
    public void getUserInfor(WLoginBasicBean bean, HttpObserver<UserInfoBean> observer) {
        // bean must not be null, and only its openid field is sent to the server.
        RetrofitClient.getInstance()
                .getApiService()
                .getUserInforByOpenId(bean.openid)
                .compose(HttpThreadHelper.<UserInfoBean>observeMainThread())
                .subscribe(observer);
    }
}
