/*
 * Declares a video-by-id request whose model observer receives a VideoResponse directly, not an
 * HttpResponse wrapper; the view's only callback takes both a VideoDetailBean and a
 * VideoResponse.Product, and no failure callback is declared.
 */
package com.dalvatro.yujian.ui.contract;

import com.cyralix.mvp.IBaseView;
import com.dalvatro.yujian.common.bean.VideoDetailBean;
import com.dalvatro.yujian.common.http.observer.HttpObserver3;
import com.dalvatro.yujian.common.http.response.VideoResponse;

public interface VideoPlayerContract {

    interface IVideoPlayerModel {

        void getVideo(String id, HttpObserver3<VideoResponse> observer);

    }

    interface IVideoPlayerPresenter {

        void getVideo(String id);

    }

    interface IVideoPlayerView extends IBaseView {

        void getVideoSuccess(VideoDetailBean videoDetailBean, VideoResponse.Product product);

    }
}
