/*
 * Fetches collection data over the shared Retrofit api service. getCollection loads a
 * CollectionBean, while the list and detail calls reuse the partner endpoints getPartnerList and
 * getPartnerDetail. Each method builds its request from the caller's uid, token and timestamp,
 * passes it through HttpThreadHelper.observeMainThread and subscribes the given observer. No
 * method depends on another, so they can be called in any order.
 */
package com.dalvatro.yujian.ui.model;

import com.cyralix.mvp.BaseModel;
import com.dalvatro.yujian.common.bean.CollectionBean;
import com.dalvatro.yujian.common.bean.ParterListBean;
import com.dalvatro.yujian.common.http.HttpThreadHelper;
import com.dalvatro.yujian.common.http.RetrofitClient;
import com.dalvatro.yujian.common.http.observer.HttpObserver3;
import com.dalvatro.yujian.common.http.response.HttpResponse;
import com.dalvatro.yujian.ui.contract.CollectionContract;

import java.util.ArrayList;

public class CollectionModel extends BaseModel implements CollectionContract.ICollectionModel {

    @Override
    public void getCollection(String uid, String token, long timestamp, HttpObserver3<HttpResponse<CollectionBean>> observer) {
        RetrofitClient.getInstance().getApiService().
                getCollection(uid, token, timestamp)
                .compose(HttpThreadHelper.<HttpResponse<CollectionBean>>observeMainThread())
                .subscribe(observer);
    }

    @Override
    public void getCollectionList(String uid, String token, long timestamp, String type, HttpObserver3<HttpResponse<ArrayList<ParterListBean>>> observer) {

        // Calls the partner endpoint getPartnerList rather than a collection-specific one, with
        // type as the only argument beyond uid, token and timestamp.
        RetrofitClient.getInstance().getApiService().
                getPartnerList(uid, token, timestamp, type)
                .compose(HttpThreadHelper.<HttpResponse<ArrayList<ParterListBean>>>observeMainThread())
                .subscribe(observer);
    }

    @Override
    public void getCollectDetail(final String uid, final String token, final long timestamp, final String type, final String kplId, HttpObserver3<HttpResponse<ArrayList<ParterListBean.TasklistBean>>> observer) {
        // Likewise reuses getPartnerDetail, with kplId naming the entry whose task list comes
        // back.
        RetrofitClient.getInstance().getApiService().
                getPartnerDetail(uid, token, timestamp, type, kplId)
                .compose(HttpThreadHelper.<HttpResponse<ArrayList<ParterListBean.TasklistBean>>>observeMainThread())
                .subscribe(observer);
    }

}
