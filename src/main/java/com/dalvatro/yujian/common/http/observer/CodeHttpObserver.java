/*
 * Base RxJava observer for requests returning a CodeHttpResponse, reducing each response to one of
 * two subclass callbacks. On subscription it can show a loading popup, created once and reused,
 * and registers the Disposable with SubscriptionManager under the subclass tag. A code of 1 leads
 * to requestDataSuccess, while any other code or any stream error leads to requestFailed. The
 * popup is dismissed in onComplete or onError, and only while showLoadingDialog returns true.
 */
package com.dalvatro.yujian.common.http.observer;

import android.text.TextUtils;

import com.lxj.xpopup.impl.LoadingPopupView;
import com.dalvatro.yujian.common.http.SubscriptionManager;
import com.dalvatro.yujian.common.http.response.CodeHttpResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.UnknownHostException;

public abstract class CodeHttpObserver implements Observer<CodeHttpResponse> {

    /**
     * Built lazily by createLoadingDialog on the first subscription that needs it, then reused by
     * later subscriptions of this same observer.
     */
    private LoadingPopupView mLoadingDialog;

    @Override
    public void onSubscribe(Disposable d) {
        if (showLoadingDialog()) {
            if (mLoadingDialog == null) {
                mLoadingDialog = createLoadingDialog();
            }
            mLoadingDialog.show();
        }

        // A null or empty tag skips registration with SubscriptionManager.
        if (!TextUtils.isEmpty(getTag())) {
            SubscriptionManager.getInstance().add(getTag(), d);
        }
    }

    @Override
    public void onNext(CodeHttpResponse codeHttpResponse) {
        // Only code 1 counts as success, and the server message is passed on only on failure.
        if (codeHttpResponse.getCode() == 1) {
            requestDataSuccess();
        } else {
            requestFailed(codeHttpResponse.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        if (showLoadingDialog()) {
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
        }
        if (e instanceof UnknownHostException) {
            //网络异常
        }
        // Every error type reaches requestFailed with an empty message.
        requestFailed("");
    }

    @Override
    public void onComplete() {
        if (showLoadingDialog()) {
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
        }
    }

    protected abstract String getTag();

    /**
     * 是否展示加载框
     *
     * @return
     */
    protected boolean showLoadingDialog() {
        return false;
    }

    /**
     * 创建加载框
     *
     * @return
     */
    protected LoadingPopupView createLoadingDialog() {
        return null;
    }

    protected abstract void requestDataSuccess();

    protected abstract void requestFailed(String message);
}
