/*
 * Keeps RxJava disposables grouped by string tag in one shared instance, so everything started
 * under a tag can be disposed together with a single cancel call.
 */
package com.dalvatro.yujian.common.http;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class SubscriptionManager implements SubscriptionHelper<Object> {

    private static SubscriptionManager mSubscriptionManager;

    private Map<String, CompositeDisposable> disposableMap = new HashMap<>();

    private SubscriptionManager() {
    }


    @Override
    public void add(String tag, Disposable disposable) {
        // A null disposable is dropped, so no empty group is created for its tag.
        if (disposable == null) {
            return;
        }
        if (!disposableMap.containsKey(tag)) {
            CompositeDisposable compositeDisposable = new CompositeDisposable();
            compositeDisposable.add(disposable);
            disposableMap.put(tag, compositeDisposable);
        } else {
            //存在,则直接添加到当前的 Disposable 中
            disposableMap.get(tag).add(disposable);
        }
    }

    @Override
    public void cancel(String tag) {
        if (!disposableMap.containsKey(tag)) {
            return;
        }
        //调用 清除方法,只用于解除订阅关系.
        disposableMap.get(tag).clear();
        // Removing the entry after clear means a later add with the same tag starts a fresh
        // CompositeDisposable.
        disposableMap.remove(tag);
    }


    public static SubscriptionManager getInstance() {
        // Double-checked creation: the lock is taken only while no instance exists yet.
        if (mSubscriptionManager == null) {
            synchronized (SubscriptionManager.class) {
                if (mSubscriptionManager == null) {
                    mSubscriptionManager = new SubscriptionManager();
                }
            }
        }
        return mSubscriptionManager;
    }

}
