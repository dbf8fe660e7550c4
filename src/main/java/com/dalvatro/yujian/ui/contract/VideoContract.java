/*
 * Declares a single request for video tabs: the model takes nothing but an HttpObserver3 of
 * HttpResponse<List<VideoTab>>, and the view declares only a success callback, with no failure
 * one.
 */
package com.dalvatro.yujian.ui.contract;

import com.cyralix.mvp.IBaseView;
import com.dalvatro.yujian.common.bean.VideoTab;
import com.dalvatro.yujian.common.http.observer.HttpObserver3;
import com.dalvatro.yujian.common.http.response.HttpResponse;

import java.util.List;

public interface VideoContract {

    interface IVideoModel {

        void getVideoTab(HttpObserver3<HttpResponse<List<VideoTab>>> observer);

    }

    interface IVideoPresenter {

        void getVideoTab();

    }

    interface IVideoView extends IBaseView {

        void getVideoTabSuccess(List<VideoTab> videoTabs);

    }
}
