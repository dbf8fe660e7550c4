/*
 * Declares the model, presenter and view interfaces for the partner screen: the presenter's three
 * requests line up with the model's three network calls, and each model call answers through an
 * HttpObserver3. Each request has a paired success and failure callback on the view. The detail
 * request takes a position, and its success callback takes a matching pos, so the view can place
 * the returned task list against an entry.
 */
package com.dalvatro.yujian.ui.contract;

import com.cyralix.mvp.IBaseView;
import com.dalvatro.yujian.common.bean.ParterListBean;
import com.dalvatro.yujian.common.bean.PartnerBean;
import com.dalvatro.yujian.common.http.observer.HttpObserver3;
import com.dalvatro.yujian.common.http.response.HttpResponse;

import java.util.ArrayList;

/**
 * Groups the model, presenter and view roles for the partner screen. Presenter methods take no uid,
 * token or timestamp, so the presenter supplies them to the model.
 */
public interface PartnerContract {

    interface IPartnerModel {

        void getPartner(String uid, String token, long timestamp, HttpObserver3<HttpResponse<PartnerBean>> observer);

        void getPartnerKpl(String uid, String token, long timestamp, String type, HttpObserver3<HttpResponse<ArrayList<ParterListBean>>> observer);

        /**
         * kplId names the entry whose task list is fetched, and type is sent alongside it as in
         * getPartnerKpl.
         */
        void getPartnerKplDetail(String uid, String token, long timestamp, String type, String kplId, HttpObserver3<HttpResponse<ArrayList<ParterListBean.TasklistBean>>> observer);

    }

    interface IPartnerPresenter {

        void getPartner();

        void getPartKpl(String type);

        /**
         * position has no counterpart among the model's getPartnerKplDetail parameters; only the
         * view's detail success callback has a matching pos.
         */
        void getPartKplDetail(String kplId, int position);

    }

    interface IPartnerView extends IBaseView {

        void getPartnerSuccess(PartnerBean partnerBean);

        /**
         * Each failure callback here has the same shape, a network flag plus a tip string.
         */
        void getPartnerFailure(boolean isNetworkError, String tip);

        void getPartnerKplSuccess(ArrayList<ParterListBean> beanArrayList);

        void getPartnerKplFailure(boolean isNetworkError, String tip);

        void getPartnerKplDetailSuccess(ArrayList<ParterListBean.TasklistBean> beans, int pos);

        void getPartnerKplDetailFailure(boolean isNetworkError, String tip);
    }

}
