/*
 * Loads the video list through LsModel under the video tag. On success the list of VideoLsBean
 * goes to the view. On failure the message is dropped and only getVideoLsFailed is called.
 */
package com.dalvatro.yujian.ui.presenter;

import com.cyralix.mvp.BasePresenter;
import com.dalvatro.yujian.common.bean.VideoLsBean;
import com.dalvatro.yujian.common.http.HttpConstant;
import com.dalvatro.yujian.common.http.observer.LsHttpObserver;
import com.dalvatro.yujian.ui.contract.LsContract;
import com.dalvatro.yujian.ui.model.LsModel;

import java.util.List;

public class LsPresenter
    extends BasePresenter<LsModel, LsContract.ILsView>
    implements LsContract.ILsPresenter {

  @Override
  public void getVideoLsList() {

    // LsHttpObserver hands over the parsed list directly, so no wrapper object or message reaches
    // this presenter on success.
    mModel.getVideoLsList(new LsHttpObserver() {
      @Override
      protected void requestDataSuccess(List<VideoLsBean> videoLsBeans) {
        getView().getVideoLsSuccess(videoLsBeans);
      }

      @Override
      protected void requestFailed(String message) {

        getView().getVideoLsFailed();
      }

      @Override
      protected String getTag() {
        return HttpConstant.TAG_VIDEO;
      }
    });
  }
}
