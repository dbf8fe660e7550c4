/*
 * Fetches one video by id through the model and, on success, gives the view both the response's
 * data and its Product field. The request carries the video-player tag from getTag.
 */
package com.dalvatro.yujian.ui.presenter;

import com.cyralix.mvp.BasePresenter;
import com.dalvatro.yujian.common.http.HttpConstant;
import com.dalvatro.yujian.common.http.observer.HttpObserver3;
import com.dalvatro.yujian.common.http.response.VideoResponse;
import com.dalvatro.yujian.ui.contract.VideoPlayerContract;
import com.dalvatro.yujian.ui.model.VideoPlayerModel;

public class VideoPlayerPresenter extends BasePresenter<VideoPlayerModel, VideoPlayerContract.IVideoPlayerView>
        implements VideoPlayerContract.IVideoPlayerPresenter {

    @Override
    public void getVideo(String id) {
        mModel.getVideo(id, new HttpObserver3<VideoResponse>() {
            @Override
            protected void requestDataSuccess(VideoResponse videoResponse) {
                 // Product is read as a public field of the response, not through a getter, and
                 // goes to the view alongside the data.
                 getView().getVideoSuccess(videoResponse.getData(),videoResponse.Product);
            }

            @Override
            protected void requestFailed(boolean isNetworkError, String msg) {

            }

            @Override
            protected String getTag() {
                return HttpConstant.TAG_VIDEO_PLAYER;
            }
        });
    }
}
