package com.dalvatro.yujian.ui.contract;

import com.cyralix.mvp.IBaseView;
import com.dalvatro.yujian.common.bean.CollectionBean;
import com.dalvatro.yujian.common.bean.ParterListBean;
import com.dalvatro.yujian.common.http.observer.HttpObserver3;
import com.dalvatro.yujian.common.http.response.HttpResponse;

import java.util.ArrayList;

/**
 * Contract for the collection list, the collection summary and the collected works of one task.
 */
public interface CollectionContract {

    interface ICollectionModel {
        /**
         * 获取收藏列表
         * @param token
         * @param observer
         */
        void getCollectionList(String uid,String token,long timestamp,String type, HttpObserver3<HttpResponse<ArrayList<ParterListBean>>> observer);
        /**
         * 我的
         * @param token
         * @param observer
         */
        void getCollection(String uid,String token,long timestamp,HttpObserver3<HttpResponse<CollectionBean>> observer);

        /**
         * 获取收藏的作品列表
         * @param token
         */
        void getCollectDetail(String uid ,String token,long timestamp,String type, String taskid, HttpObserver3<HttpResponse<ArrayList<ParterListBean.TasklistBean>>> observer);
    }

    interface ICollectionPresenter {
        void getCollectionList();
        void getCollection();
        /**
         * position is not sent to the model; it comes back with getCollectionDetailSuccess.
         */
        void getCollectionDetail(String taskid,int position);
    }

    interface ICollectionView extends IBaseView {
        void getCollectionListSuccess(ArrayList<ParterListBean> partnerList);
        void getCollectionListFailure(boolean isError,String msg);
        void getCollectionSuccess(CollectionBean cb);
        void getCollectionFailure(boolean isError,String msg);
        /**
         * Besides the list, the detail success callback also carries the position it was asked for.
         */
        void getCollectionDetailSuccess(ArrayList<ParterListBean.TasklistBean> tasklist,int position);
        void getCollectionDetailFailure(boolean isError,String msg);
    }

}
