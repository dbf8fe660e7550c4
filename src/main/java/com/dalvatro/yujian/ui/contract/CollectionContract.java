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
        void getCollectionList(String token,String userId,long timestamp,String pageSize, HttpObserver3<HttpResponse<ArrayList<ParterListBean>>> observer);
        /**
         * 我的
         * @param token
         * @param observer
         */
        void getCollection(String token,String userId,long timestamp,HttpObserver3<HttpResponse<CollectionBean>> observer);

        /**
         * 获取收藏的作品列表
         * @param token
         */
        void getCollectDetail(String token ,String userId,long timestamp,String taskid, String pageSize, HttpObserver3<HttpResponse<ArrayList<ParterListBean.TasklistBean>>> observer);
    }

    interface ICollectionPresenter {
        void getCollectionList();
        void getCollection();
        /**
         * pageSize is an int here, but the model takes it as a String, so it must be converted on
         * the way.
         */
        void getCollectionDetail(String taskid,int pageSize);
    }

    interface ICollectionView extends IBaseView {
        void getCollectionListSuccess(ArrayList<ParterListBean> partnerList);
        void getCollectionListFailure(boolean isError,String msg);
        void getCollectionSuccess(CollectionBean cb);
        void getCollectionFailure(boolean isError,String msg);
        /**
         * Besides the list, the detail success callback also carries a page number.
         */
        void getCollectionDetailSuccess(ArrayList<ParterListBean.TasklistBean> tasklist,int pagenum);
        void getCollectionDetailFailure(boolean isError,String msg);
    }

}
