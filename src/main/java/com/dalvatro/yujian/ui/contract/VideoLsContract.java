/*
 * Declares the same getVideoList request as VideoFindContract, reusing the nested names
 * IVideoFindModel, IVideoFindPresenter and IVideoFindView. categoryId and page go to the model,
 * and the view gets either a list or a bare failure.
 */
package com.dalvatro.yujian.ui.contract;

import com.cyralix.mvp.IBaseView;
import com.dalvatro.yujian.common.bean.VideoBean;
import com.dalvatro.yujian.common.http.observer.HttpObserver3;
import com.dalvatro.yujian.common.http.response.HttpResponse;

import java.util.List;

public interface VideoLsContract {

    interface IVideoFindModel {

        void getVideoList(String categoryId, int page, HttpObserver3<HttpResponse<List<VideoBean>>> observer);

    }

    interface IVideoFindPresenter {

        void getVideoList(String categoryId, int page);

    }

    interface IVideoFindView extends IBaseView {

        void getVideoListSuccess(List<VideoBean> beans);

        void getVideoListFailed();
    }
}
