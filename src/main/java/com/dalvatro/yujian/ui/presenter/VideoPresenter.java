/*
 * Requests the list of video tabs from the model and, on success, passes the response's data list
 * to the view. The request is tagged TAG_VIDEO, the same tag VideoFindPresenter uses for its
 * video-list request.
 */
package com.dalvatro.yujian.ui.presenter;

import com.cyralix.mvp.BasePresenter;
import com.dalvatro.yujian.common.bean.VideoTab;
import com.dalvatro.yujian.common.http.HttpConstant;
import com.dalvatro.yujian.common.http.observer.HttpObserver3;
import com.dalvatro.yujian.common.http.response.HttpResponse;
import com.dalvatro.yujian.ui.contract.VideoContract;
import com.dalvatro.yujian.ui.model.VideoModel;

import java.util.List;

public class VideoPresenter extends BasePresenter<VideoModel, VideoContract.IVideoView>
        implements VideoContract.IVideoPresenter {

    @Override
    public void getVideoTab() {
        mModel.getVideoTab(new HttpObserver3<HttpResponse<List<VideoTab>>>() {
            @Override
            protected void requestDataSuccess(HttpResponse<List<VideoTab>> videoTabHttpResponse) {
                // Only the data list reaches the view; the rest of the HttpResponse wrapper is
                // dropped here, so the view never sees its other fields.
                getView().getVideoTabSuccess(videoTabHttpResponse.getData());
            }

            @Override
            protected void requestFailed(boolean isNetworkError, String msg) {

            }

            @Override
            protected String getTag() {
                return HttpConstant.TAG_VIDEO;
            }
        });
    }
}
