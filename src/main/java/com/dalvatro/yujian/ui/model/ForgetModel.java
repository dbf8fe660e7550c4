/*
 * Sends password-recovery requests over the shared Retrofit api service. sendCode requests a code
 * for a phone, forget submits phone, code and password, and resetPayPsw resets the pay password.
 * All three route through HttpThreadHelper.observeMainThread and subscribe the caller's observer.
 * resetPayPsw alone reads stored login state, so UserPreferences must hold a uid and token when it
 * is called.
 */
package com.dalvatro.yujian.ui.model;

import com.cyralix.mvp.BaseModel;
import com.dalvatro.yujian.common.http.HttpThreadHelper;
import com.dalvatro.yujian.common.http.RetrofitClient;
import com.dalvatro.yujian.common.http.observer.CodeHttpObserver;
import com.dalvatro.yujian.common.http.observer.HttpObserver;
import com.dalvatro.yujian.common.sp.UserPreferences;
import com.dalvatro.yujian.ui.contract.ForgetContract;

public class ForgetModel extends BaseModel implements ForgetContract.IForgetModel {

    @Override
    public void sendCode(String phone, CodeHttpObserver observer) {
        // sendCode reports through CodeHttpObserver, not the HttpObserver<String> that forget and
        // resetPayPsw use.
        RetrofitClient.getInstance().getApiService().sendVCode(phone)
                .compose(HttpThreadHelper.observeMainThread())
                .subscribe(observer);
    }

    @Override
    public void forget(String phone, String vcode, String password, HttpObserver<String> observer) {
        RetrofitClient.getInstance().getApiService().forgetPsw(phone, vcode, password)
                .compose(HttpThreadHelper.observeMainThread())
                .subscribe(observer);
    }

    /**
     * Unlike the other two calls, this one also sends the literal type "1", the current time in
     * milliseconds, and the uid and token from UserPreferences rather than ones from the caller.
     */
    @Override
    public void resetPayPsw(String phone, String code, String Pwd, HttpObserver<String> observer) {
        // The timestamp is read here at call time, so unlike the contracts with a timestamp
        // parameter, the caller cannot supply its own.
        RetrofitClient.getInstance().getApiService().
                resetPayPsw(phone, code, Pwd, "1", UserPreferences.getUid(), System.currentTimeMillis(), UserPreferences.getToken())
                .compose(HttpThreadHelper.observeMainThread())
                .subscribe(observer);
    }
}
