/*
 * Base RxJava observer for HttpResponse envelopes that unwraps the data payload for subclasses.
 * onSubscribe calls the showLoadingDialog hook and, for a non-empty tag, registers the Disposable
 * with SubscriptionManager, and onError and onComplete call hideLoadingDialog. Both hooks are
 * empty unless overridden.
 */
package com.dalvatro.yujian.common.http.observer;

import android.text.TextUtils;

import com.dalvatro.yujian.common.http.SubscriptionManager;
import com.dalvatro.yujian.common.http.response.HttpResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.UnknownHostException;

public abstract class HttpObserver<R> implements Observer<HttpResponse<R>> {

    @Override
    public void onSubscribe(Disposable d) {
        showLoadingDialog();

        if (!TextUtils.isEmpty(getTag())) {
            SubscriptionManager.getInstance().add(getTag(), d);
        }
    }

    protected abstract String getTag();

    @Override
    public void onNext(HttpResponse<R> httpResponse) {
        if (httpResponse.isCode()) {
            // Success passes the unwrapped data together with the server message.
            requestDataSuccess(httpResponse.getData(), httpResponse.getMsg());
        }else{
            // isCode is false here, so the flag passed on is always false for a rejected response.
            requestFailed(httpResponse.isCode(), httpResponse.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        hideLoadingDialog();
        if (e instanceof UnknownHostException) {
            //网络异常
        }
        // Throwable.getMessage can be null, so subclasses may receive a null message; the true
        // flag separates this case from a rejection.
        requestFailed(true, e.getMessage());
    }

    @Override
    public void onComplete() {
        hideLoadingDialog();
    }

    /**
     * 展示加载框
     */
    protected void showLoadingDialog() {

    }

    /**
     * 取消加载框
     */
    protected void hideLoadingDialog() {

    }

    protected abstract void requestDataSuccess(R data, String msg);

    protected abstract void requestFailed(boolean code, String message);
}
