/*
 * Presenter and model both take only a String id; the model reports through an HttpObserver3 of
 * GoodResponse, and the view declares just a success callback that receives a GoodResponse.
 */
package com.dalvatro.yujian.ui.contract;

import com.cyralix.mvp.IBaseView;
import com.dalvatro.yujian.common.http.observer.HttpObserver3;
import com.dalvatro.yujian.common.http.response.GoodResponse;

// 商品详情
public interface GoodDetailContract {

    interface IGoodDetailModel {

        void getGoodDetail(String id, HttpObserver3< GoodResponse> observer);

    }

    interface IGoodDetailPresenter {
        void getGoodDetail(String id);
    }

    interface IGoodDetailView extends IBaseView {
        void getGoodDetailSuccess(GoodResponse goodBean);
    }
}
