/*
 * Loads a video list with no parameters: the model reports through an LsHttpObserver, and the view
 * gets either a list of VideoLsBean or a failure callback with no details.
 */
package com.dalvatro.yujian.ui.contract;

import com.cyralix.mvp.IBaseView;
import com.dalvatro.yujian.common.bean.VideoLsBean;
import com.dalvatro.yujian.common.http.observer.LsHttpObserver;

import java.util.List;

public interface LsContract {

    interface ILsModel {
        void getVideoLsList(LsHttpObserver observer);
    }

    interface ILsPresenter {
        void getVideoLsList();
    }

    interface ILsView extends IBaseView {
        void getVideoLsSuccess(List<VideoLsBean> videoLsBeans);
        void getVideoLsFailed();
    }
}
