/*
 * Fetches one product's details through GoodDetailModel under the good-detail tag. On success the
 * whole GoodResponse goes straight to the view.
 */
package com.dalvatro.yujian.ui.presenter;

import com.cyralix.mvp.BasePresenter;
import com.dalvatro.yujian.common.http.HttpConstant;
import com.dalvatro.yujian.common.http.observer.HttpObserver3;
import com.dalvatro.yujian.common.http.response.GoodResponse;
import com.dalvatro.yujian.ui.contract.GoodDetailContract;
import com.dalvatro.yujian.ui.model.GoodDetailModel;

public class GoodDetailPresenter
    extends BasePresenter<GoodDetailModel, GoodDetailContract.IGoodDetailView>
    implements GoodDetailContract.IGoodDetailPresenter {

  @Override
  public void getGoodDetail(String goodId) {

    // HttpObserver3 delivers the response object itself rather than a bean plus a message, so the
    // view receives the full wrapper.
    mModel.getGoodDetail(goodId, new HttpObserver3<GoodResponse>() {
      @Override
      protected void requestDataSuccess(GoodResponse response) {
        getView().getGoodDetailSuccess(response);
      }

      @Override
      protected void requestFailed(boolean isNetworkError, String message) {

      }

      @Override
      protected String getTag() {
        return HttpConstant.TAG_GOOD_DETAIL;
      }
    });
  }
}
