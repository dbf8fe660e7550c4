package com.dalvatro.yujian.common.http;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HttpThreadHelper {

    /**
     * Requests run on the io scheduler and results arrive on the main thread.
     * <p>
     * The transformer is raw on purpose: callers give T either as the whole response type
     * (e.g. ProductResponse) or as the payload type of their observer (e.g. String for
     * HttpObserver&lt;String&gt;), and only a raw transformer fits both.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <T> ObservableTransformer observeMainThread() {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
