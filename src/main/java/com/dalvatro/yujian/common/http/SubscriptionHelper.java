/*
 * Contract for holding disposables under string tags and disposing each tag's group.
 */
package com.dalvatro.yujian.common.http;

import io.reactivex.disposables.Disposable;

public interface SubscriptionHelper<T> {

    void add(String tag, Disposable disposable);

    void cancel(String tag);
}
