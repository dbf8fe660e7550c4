/*
 * Loads home data through the shared Retrofit api service: ads of a given type, a page of products
 * and the expert data. None of the three sends uid, token or timestamp. Each composes
 * HttpThreadHelper.observeMainThread and subscribes the caller's observer. The observer kinds
 * differ per call, HttpObserver, HttpObserver3 and DateObserver, to match each endpoint's reply
 * wrapper.
 */
package com.dalvatro.yujian.ui.model;

import com.cyralix.mvp.BaseModel;
import com.dalvatro.yujian.common.bean.ExpertBean;
import com.dalvatro.yujian.common.bean.HomeImageBean;
import com.dalvatro.yujian.common.http.HttpThreadHelper;
import com.dalvatro.yujian.common.http.RetrofitClient;
import com.dalvatro.yujian.common.http.observer.DateObserver;
import com.dalvatro.yujian.common.http.observer.HttpObserver;
import com.dalvatro.yujian.common.http.observer.HttpObserver3;
import com.dalvatro.yujian.common.http.response.DateResponse;
import com.dalvatro.yujian.common.http.response.ProductResponse;
import com.dalvatro.yujian.ui.contract.HomeContract;

import java.util.List;

public class HomeModel extends BaseModel implements HomeContract.IHomeModel {

    /**
     * type goes straight to getAd, and no token is sent.
     */
    @Override
    public void getAd(int type, HttpObserver<List<HomeImageBean>> observer) {
        RetrofitClient.getInstance().getApiService().
                getAd(type)
                .compose(HttpThreadHelper.observeMainThread())
                .subscribe(observer);
    }

    @Override
    public void getProductList(int page, HttpObserver3<ProductResponse> observer) {
        // page goes out unchanged, and the observer receives a ProductResponse as is, not inside
        // an HttpResponse.
        RetrofitClient.getInstance().getApiService().
                getProductList(page)
                .compose(HttpThreadHelper.<ProductResponse>observeMainThread())
                .subscribe(observer);
    }

    @Override
    public void getExpert(DateObserver<DateResponse<ExpertBean>> observer) {
        // getExpert sends no parameters at all.
        RetrofitClient.getInstance().getApiService().
                getExpert()
                .compose(HttpThreadHelper.<DateResponse<ExpertBean>>observeMainThread())
                .subscribe(observer);
    }
}
