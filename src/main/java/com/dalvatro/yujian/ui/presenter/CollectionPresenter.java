/*
 * Fetches the user's collection summary, a list of collected items, and the task details of one
 * item, and hands each result to the view. Each request reads uid and token from UserPreferences
 * and stamps the current time. Replies arrive wrapped in HttpResponse and the view receives only
 * getData(). All three requests use the tag TAG_ID.
 */
package com.dalvatro.yujian.ui.presenter;

import android.util.Log;

import com.cyralix.mvp.BasePresenter;
import com.dalvatro.yujian.common.bean.CollectionBean;
import com.dalvatro.yujian.common.bean.ParterListBean;
import com.dalvatro.yujian.common.http.HttpConstant;
import com.dalvatro.yujian.common.http.observer.HttpObserver3;
import com.dalvatro.yujian.common.http.response.HttpResponse;
import com.dalvatro.yujian.common.sp.UserPreferences;
import com.dalvatro.yujian.ui.contract.CollectionContract;
import com.dalvatro.yujian.ui.model.CollectionModel;

import java.util.ArrayList;

public class CollectionPresenter extends BasePresenter<CollectionModel, CollectionContract.ICollectionView> implements CollectionContract.ICollectionPresenter {

    @Override
    public void getCollection() {
        // Only uid, token and timestamp are sent, and the view gets the CollectionBean taken out
        // of the reply.
        mModel.getCollection(UserPreferences.getUid(), UserPreferences.getToken(), System.currentTimeMillis(),
                new HttpObserver3<HttpResponse<CollectionBean>>() {
                    @Override
                    protected void requestDataSuccess(HttpResponse<CollectionBean> httpResponse) {
                        getView().getCollectionSuccess(httpResponse.getData());
                    }

                    @Override
                    protected void requestFailed(boolean isNetworkError, String message) {
                        getView().getCollectionFailure(isNetworkError, message);
                    }

                    @Override
                    protected String getTag() {
                        return HttpConstant.TAG_ID;
                    }
                });
    }

    @Override
    public void getCollectionList() {
        // The fixed "2" after the timestamp is also sent by getCollectionDetail, ahead of the id,
        // so a change to one should be matched in the other.
        mModel.getCollectionList(UserPreferences.getUid(), UserPreferences.getToken(), System.currentTimeMillis(), "2",
                new HttpObserver3<HttpResponse<ArrayList<ParterListBean>>>() {
                    @Override
                    protected void requestDataSuccess(HttpResponse<ArrayList<ParterListBean>> listHttpResponse) {
                        getView().getCollectionListSuccess(listHttpResponse.getData());
                    }

                    @Override
                    protected void requestFailed(boolean isNetworkError, String message) {
                        getView().getCollectionListFailure(isNetworkError, message);
                    }

                    @Override
                    protected String getTag() {
                        return HttpConstant.TAG_ID;
                    }
                });
    }

    @Override
    public void getCollectionDetail(String id, final int position) {
        // position is final so the anonymous observer can capture it; it is not sent to the server
        // but handed back with the task list so the view can match details to the entry that
        // asked. getCollectionDetail(id, 4) ends in getCollectionDetailSuccess(list, 4), while the
        // failure callback receives no position.
        mModel.getCollectDetail(UserPreferences.getUid(), UserPreferences.getToken(), System.currentTimeMillis(), "2", id,
                new HttpObserver3<HttpResponse<ArrayList<ParterListBean.TasklistBean>>>() {
                    @Override
                    protected void requestDataSuccess(HttpResponse<ArrayList<ParterListBean.TasklistBean>> arrayListHttpResponse) {
                        // Success logs a fixed message first, then forwards the data and the
                        // captured position.
                        Log.d("test", "getCollectionDetail 12323:");
                        getView().getCollectionDetailSuccess(arrayListHttpResponse.getData(), position);
                    }

                    @Override
                    protected void requestFailed(boolean isNetworkError, String message) {
                        // The log line joins the network flag and the message before the same two
                        // values go to the view.
                        Log.d("test", "getCollectionDetail:"+isNetworkError+","+message);
                        getView().getCollectionDetailFailure(isNetworkError, message);
                    }

                    @Override
                    protected String getTag() {
                        return HttpConstant.TAG_ID;
                    }
                });
    }
}
