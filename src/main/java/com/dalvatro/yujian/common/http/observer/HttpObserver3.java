/*
 * Base RxJava observer for HttpResponse subtypes that hands the whole typed response to subclasses
 * on success. onSubscribe calls the showLoadingDialog hook and, for a non-empty tag, registers the
 * Disposable with SubscriptionManager, and onError and onComplete call hideLoadingDialog. Both
 * hooks are empty unless overridden.
 */
package com.dalvatro.yujian.common.http.observer;

import android.text.TextUtils;

import com.dalvatro.yujian.common.http.SubscriptionManager;
import com.dalvatro.yujian.common.http.response.HttpResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.UnknownHostException;

public abstract class HttpObserver3<R extends HttpResponse> implements Observer<R> {

    @Override
    public void onSubscribe(Disposable d) {
        showLoadingDialog();

        if (!TextUtils.isEmpty(getTag())) {
            SubscriptionManager.getInstance().add(getTag(), d);
        }
    }

    protected abstract String getTag();

    @Override
    public void onNext(R httpResponse) {
        if (httpResponse.isCode()) {
            // The full subtype goes to the subclass, so any fields it adds beyond the data payload
            // remain reachable.
            requestDataSuccess(httpResponse);
        } else {
            // The flag passed here is false, since isCode was false.
            requestFailed(httpResponse.isCode(), httpResponse.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        hideLoadingDialog();
        if (e instanceof UnknownHostException) {
            //网络异常
        }
        // Errors pass true with an empty message, which tells them apart from rejections.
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

    protected abstract void requestDataSuccess(R data);

    protected abstract void requestFailed(boolean code, String message);
}
