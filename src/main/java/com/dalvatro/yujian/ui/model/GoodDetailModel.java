package com.dalvatro.yujian.ui.model;

import com.cyralix.mvp.BaseModel;
import com.dalvatro.yujian.common.http.HttpThreadHelper;
import com.dalvatro.yujian.common.http.RetrofitClient;
import com.dalvatro.yujian.common.http.observer.HttpObserver3;
import com.dalvatro.yujian.common.http.response.GoodResponse;
import com.dalvatro.yujian.ui.contract.GoodDetailContract;

public class GoodDetailModel extends BaseModel implements GoodDetailContract.IGoodDetailModel {

    /**
     * Needs only goodId, with no uid, token or timestamp; the reply is a GoodResponse, not an
     * HttpResponse wrapper.
     */
    @Override
    public void getGoodDetail(String goodId, HttpObserver3<GoodResponse> observer) {
        RetrofitClient.getInstance().getApiService().
                getGoodDetail(goodId)
                .compose(HttpThreadHelper.<GoodResponse>observeMainThread())
                .subscribe(observer);
    }
}
