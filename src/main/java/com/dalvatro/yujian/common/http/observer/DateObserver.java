/*
 * Base RxJava observer for DateResponse subtypes that passes each response to a success or failure
 * callback. onSubscribe calls the showLoadingDialog hook and, for a non-empty tag, registers the
 * Disposable with SubscriptionManager. onError and onComplete call hideLoadingDialog, and both
 * hooks do nothing unless a subclass overrides them.
 */
package com.dalvatro.yujian.common.http.observer;

import android.text.TextUtils;

import com.dalvatro.yujian.common.http.SubscriptionManager;
import com.dalvatro.yujian.common.http.response.DateResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.UnknownHostException;

public abstract class DateObserver<R extends DateResponse> implements Observer<R> {

    @Override
    public void onSubscribe(Disposable d) {
        showLoadingDialog();

        if (!TextUtils.isEmpty(getTag())) {
            SubscriptionManager.getInstance().add(getTag(), d);
        }
    }

    protected abstract String getTag();

    @Override
    public void onNext(R dateResponse) {
        // On success the whole typed response is passed on, not just one field.
        if (dateResponse.isCode()) {
            requestDataSuccess(dateResponse);
        } else {
            // isCode is false on this branch, so requestFailed receives false for a rejected
            // response.
            requestFailed(dateResponse.isCode(), dateResponse.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        hideLoadingDialog();
        if (e instanceof UnknownHostException) {
            //网络异常
        }
        // Stream errors pass true with an empty message, so a true flag in requestFailed marks an
        // error rather than a rejection.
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

    protected abstract void requestDataSuccess(R dateResponse);

    protected abstract void requestFailed(boolean code, String message);
}
