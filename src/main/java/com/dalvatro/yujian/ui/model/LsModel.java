/*
 * Requests the video list with no parameters through the shared Retrofit api service. It composes
 * HttpThreadHelper.observeMainThread and subscribes an LsHttpObserver, which takes the reply
 * instead of the generic observers.
 */
package com.dalvatro.yujian.ui.model;

import com.cyralix.mvp.BaseModel;
import com.dalvatro.yujian.common.http.HttpThreadHelper;
import com.dalvatro.yujian.common.http.RetrofitClient;
import com.dalvatro.yujian.common.http.observer.LsHttpObserver;
import com.dalvatro.yujian.ui.contract.LsContract;

public class LsModel extends BaseModel implements LsContract.ILsModel {

    @Override
    public void getVideoLsList(LsHttpObserver observer) {
        RetrofitClient.getInstance().getApiService().
                getVideoLsList()
                .compose(HttpThreadHelper.observeMainThread())
                .subscribe(observer);
    }
}
