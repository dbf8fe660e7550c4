/*
 * Fetches the list of video tabs with no arguments, so no uid, token or timestamp is sent; the
 * list arrives wrapped in HttpResponse and reaches the observer on the main thread.
 */
package com.dalvatro.yujian.ui.model;

import com.cyralix.mvp.BaseModel;
import com.dalvatro.yujian.common.bean.VideoTab;
import com.dalvatro.yujian.common.http.HttpThreadHelper;
import com.dalvatro.yujian.common.http.RetrofitClient;
import com.dalvatro.yujian.common.http.observer.HttpObserver3;
import com.dalvatro.yujian.common.http.response.HttpResponse;
import com.dalvatro.yujian.ui.contract.VideoContract;

import java.util.List;

public class VideoModel extends BaseModel implements VideoContract.IVideoModel {
    @Override
    public void getVideoTab(HttpObserver3<HttpResponse<List<VideoTab>>> observer) {
        RetrofitClient.getInstance()
                .getApiService()
                .getVideoTab()
                .compose(HttpThreadHelper.observeMainThread())
                .subscribe(observer);
    }
}
