/*
 * Sends the two sign-up requests: one asks the server for a verification code for a mobile number,
 * the other submits the registration. Neither call sends uid, token or timestamp, and both replies
 * are typed as String and delivered on the main thread.
 */
package com.dalvatro.yujian.ui.model;

import com.cyralix.mvp.BaseModel;
import com.dalvatro.yujian.common.http.HttpThreadHelper;
import com.dalvatro.yujian.common.http.RetrofitClient;
import com.dalvatro.yujian.common.http.observer.CodeHttpObserver;
import com.dalvatro.yujian.common.http.observer.HttpObserver;
import com.dalvatro.yujian.ui.contract.RegisterContract;

public class RegisterModel extends BaseModel implements RegisterContract.IRegisterModel {

    @Override
    public void sendCode(String mobile, CodeHttpObserver observer) {
        // The explicit String type argument pins the transformer to the String reply of sendVCode,
        // so the chain type-checks before it reaches the observer.
        RetrofitClient.getInstance()
                .getApiService()
                .sendVCode(mobile)
                .compose(HttpThreadHelper.<String>observeMainThread())
                .subscribe(observer);
    }

    /**
     * Arguments go out as phone, code, inviteCode, password. All are Strings, so the compiler
     * will not catch a change in this order.
     */
    @Override
    public void register(String phone, String code, String inviteCode, String password, HttpObserver<String> observer) {
        RetrofitClient.getInstance()
                .getApiService()
                .register(phone, code, inviteCode, password)
                .compose(HttpThreadHelper.<String>observeMainThread())
                .subscribe(observer);
    }
}
