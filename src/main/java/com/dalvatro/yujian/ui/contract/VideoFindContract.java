package com.dalvatro.yujian.ui.contract;

import com.cyralix.mvp.IBaseView;
import com.dalvatro.yujian.common.bean.VideoBean;
import com.dalvatro.yujian.common.http.observer.HttpObserver3;
import com.dalvatro.yujian.common.http.response.HttpResponse;

import java.util.List;

public interface VideoFindContract {

    interface IVideoFindModel {

        /**
         * page goes out with categoryId; the view gets either the list or a bare getVideoListFailed
         * with no detail.
         */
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
