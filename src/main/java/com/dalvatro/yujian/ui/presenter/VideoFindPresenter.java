package com.dalvatro.yujian.ui.presenter;

import com.cyralix.mvp.BasePresenter;
import com.dalvatro.yujian.common.bean.VideoBean;
import com.dalvatro.yujian.common.http.HttpConstant;
import com.dalvatro.yujian.common.http.observer.HttpObserver3;
import com.dalvatro.yujian.common.http.response.HttpResponse;
import com.dalvatro.yujian.ui.contract.VideoFindContract;
import com.dalvatro.yujian.ui.model.VideoFindModel;

import java.util.List;

public class VideoFindPresenter extends BasePresenter<VideoFindModel, VideoFindContract.IVideoFindView>
        implements VideoFindContract.IVideoFindPresenter {

    /**
     * Loads the videos for the given category id and page and passes only the response's data list
     * to the view.
     */
    @Override
    public void getVideoList(String categoryId,int page) {
        mModel.getVideoList(categoryId,page, new HttpObserver3<HttpResponse<List<VideoBean>>>() {
            @Override
            protected void requestDataSuccess(HttpResponse<List<VideoBean>> videoBeans) {
                getView().getVideoListSuccess(videoBeans.getData());
            }

            @Override
            protected void requestFailed(boolean isNetworkError, String msg) {
                // The view is told of failure without the message or the network-error flag.
                getView().getVideoListFailed();
            }

            @Override
            protected String getTag() {
                // This is the same tag VideoPresenter uses.
                return HttpConstant.TAG_VIDEO;
            }
        });
    }
}
