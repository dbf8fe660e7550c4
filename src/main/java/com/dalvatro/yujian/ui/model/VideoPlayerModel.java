/*
 * Fetches one video by its id and passes the reply to the observer on the main thread. The reply
 * is a VideoResponse itself, not a payload wrapped in HttpResponse, and no uid, token or timestamp
 * is sent.
 */
package com.dalvatro.yujian.ui.model;

import com.cyralix.mvp.BaseModel;
import com.dalvatro.yujian.common.http.HttpThreadHelper;
import com.dalvatro.yujian.common.http.RetrofitClient;
import com.dalvatro.yujian.common.http.observer.HttpObserver3;
import com.dalvatro.yujian.common.http.response.VideoResponse;
import com.dalvatro.yujian.ui.contract.VideoPlayerContract;

public class VideoPlayerModel extends BaseModel implements VideoPlayerContract.IVideoPlayerModel {
    @Override
    public void getVideo(String id, HttpObserver3<VideoResponse> observer) {
        RetrofitClient.getInstance()
                .getApiService()
                .getVideo(id)
                .compose(HttpThreadHelper.observeMainThread())
                .subscribe(observer);
    }
}
