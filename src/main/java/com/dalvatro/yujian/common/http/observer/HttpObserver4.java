/*
 * Base RxJava observer for HttpResponse4 envelopes, where success is judged by isSuccess and the
 * data payload is unwrapped. onSubscribe calls the showLoadingDialog hook and, for a non-empty
 * tag, registers the Disposable with SubscriptionManager, and onError and onComplete call
 * hideLoadingDialog. Both hooks are empty unless overridden.
 */
package com.dalvatro.yujian.common.http.observer;

import android.text.TextUtils;

import com.dalvatro.yujian.common.http.SubscriptionManager;
import com.dalvatro.yujian.common.http.response.HttpResponse4;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.UnknownHostException;

public abstract class HttpObserver4<T> implements Observer<HttpResponse4<T>> {

    @Override
    public void onSubscribe(Disposable d) {
        showLoadingDialog();

        if (!TextUtils.isEmpty(getTag())) {
            SubscriptionManager.getInstance().add(getTag(), d);
        }
    }

    protected abstract String getTag();

    @Override
    public void onNext(HttpResponse4<T> httpResponse) {
        if (httpResponse.isSuccess()) {
            // Only the data payload reaches the subclass, and the message is dropped on success.
            requestDataSuccess(httpResponse.getData());
        } else {
            // isSuccess is false on this branch, so the flag passed is false.
            requestFailed(httpResponse.isSuccess(), httpResponse.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        hideLoadingDialog();
        if (e instanceof UnknownHostException) {
            //网络异常
        }
        // Stream errors pass true with an empty message, so true marks an error rather than a
        // rejected response.
        requestFailed(true, "");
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

    protected abstract void requestDataSuccess(T data);

    protected abstract void requestFailed(boolean code, String message);
}
