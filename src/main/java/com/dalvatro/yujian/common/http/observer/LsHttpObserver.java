/*
 * RxJava observer for LsResponse results. It registers the Disposable with SubscriptionManager
 * when the tag is non-empty, then passes either the room list or an error message to the subclass.
 * It has no loading hooks, and onComplete does nothing.
 */
package com.dalvatro.yujian.common.http.observer;

import android.text.TextUtils;

import com.dalvatro.yujian.common.bean.VideoLsBean;
import com.dalvatro.yujian.common.http.SubscriptionManager;
import com.dalvatro.yujian.common.http.response.LsResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.UnknownHostException;
import java.util.List;

public abstract class LsHttpObserver implements Observer<LsResponse> {

    @Override
    public void onSubscribe(Disposable d) {
        if (!TextUtils.isEmpty(getTag())) {
            SubscriptionManager.getInstance().add(getTag(), d);
        }
    }

    protected abstract String getTag();

    @Override
    public void onNext(LsResponse lsResponse) {
        // An errcode of 0 means success, the reverse of the code-equals-1 rule in
        // CodeHttpObserver.
        if (lsResponse.getErrcode() == 0) {
            // Only the room_info list is handed on, and the rest of the response is dropped.
            requestDataSuccess(lsResponse.getRoom_info());
        } else {
            requestFailed(lsResponse.getErrmsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof UnknownHostException) {
            //网络异常
        }
        // Every error, whatever its type, reaches requestFailed with an empty message.
        requestFailed("");

    }

    @Override
    public void onComplete() {
    }

    protected abstract void requestDataSuccess(List<VideoLsBean> rooms);

    protected abstract void requestFailed(String message);
}
