package com.dalvatro.yujian.ui.model;

import com.cyralix.mvp.BaseModel;
import com.dalvatro.yujian.common.bean.VideoBean;
import com.dalvatro.yujian.common.http.HttpThreadHelper;
import com.dalvatro.yujian.common.http.RetrofitClient;
import com.dalvatro.yujian.common.http.observer.HttpObserver3;
import com.dalvatro.yujian.common.http.response.HttpResponse;
import com.dalvatro.yujian.ui.contract.VideoFindContract;

import java.util.List;

public class VideoFindModel extends BaseModel implements VideoFindContract.IVideoFindModel {
    /**
     * categoryId and page are forwarded unchanged. No uid, token or timestamp is sent. The list
     * reaches the observer wrapped in HttpResponse.
     */
    @Override
    public void getVideoList(String categoryId, int page, HttpObserver3<HttpResponse<List<VideoBean>>> observer) {
        RetrofitClient.getInstance().getApiService()
                .getVideoList(categoryId, page)
                .compose(HttpThreadHelper.observeMainThread())
                .subscribe(observer);
    }
}
