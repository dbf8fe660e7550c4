/*
 * Loads partner data for the stored user. getPartner fetches a single partner bean, getPartKpl
 * fetches a list, and getPartKplDetail fetches the task list for one list entry. Each call sends
 * the stored uid, token and current time, then forwards the response data or the failure flag and
 * message to the matching view callback. All three use the same request tag.
 */
package com.dalvatro.yujian.ui.presenter;

import android.util.Log;

import com.cyralix.mvp.BasePresenter;
import com.dalvatro.yujian.common.bean.ParterListBean;
import com.dalvatro.yujian.common.bean.PartnerBean;
import com.dalvatro.yujian.common.http.HttpConstant;
import com.dalvatro.yujian.common.http.observer.HttpObserver3;
import com.dalvatro.yujian.common.http.response.HttpResponse;
import com.dalvatro.yujian.common.sp.UserPreferences;
import com.dalvatro.yujian.ui.contract.PartnerContract;
import com.dalvatro.yujian.ui.model.PartnerModel;

import java.util.ArrayList;

public class PartnerPresenter extends BasePresenter<PartnerModel, PartnerContract.IPartnerView> implements PartnerContract.IPartnerPresenter {
    @Override
    public void getPartner() {
        // Passes the response data to the view as is, with no null check or reshaping here.
        mModel.getPartner(UserPreferences.getUid(), UserPreferences.getToken(), System.currentTimeMillis(), new HttpObserver3<HttpResponse<PartnerBean>>() {
            @Override
            protected void requestDataSuccess(HttpResponse<PartnerBean> partnerBeanHttpResponse) {
                getView().getPartnerSuccess(partnerBeanHttpResponse.getData());
            }

            @Override
            protected void requestFailed(boolean isNetworkError, String msg) {
                getView().getPartnerFailure(isNetworkError,msg);
            }

            @Override
            protected String getTag() {
                return HttpConstant.TAG_ID;
            }
        });
    }

    @Override
    public void getPartKpl(String type) {
        mModel.getPartnerKpl(UserPreferences.getUid(), UserPreferences.getToken(), System.currentTimeMillis(), "1", new HttpObserver3<HttpResponse<ArrayList<ParterListBean>>>() {
            @Override
            protected void requestDataSuccess(HttpResponse<ArrayList<ParterListBean>> parterListBeanHttpResponse) {
                getView().getPartnerKplSuccess(parterListBeanHttpResponse.getData());
            }

            @Override
            protected void requestFailed(boolean isNetworkError, String msg) {
                getView().getPartnerKplFailure(isNetworkError,msg);
            }

            @Override
            protected String getTag() {
                return HttpConstant.TAG_ID;
            }
        });
    }

    @Override
    public void getPartKplDetail(String kplId,int poition) {
        mModel.getPartnerKplDetail(UserPreferences.getUid(), UserPreferences.getToken(), System.currentTimeMillis(), "1",kplId, new HttpObserver3<HttpResponse<ArrayList<ParterListBean.TasklistBean>>>() {
            @Override
            protected void requestDataSuccess(HttpResponse<ArrayList<ParterListBean.TasklistBean>> parterDetailBeanHttpResponse) {
                // On success the data and position go to the view. On failure the network flag and
                // message go to the view, each after a debug log line.
                Log.d("test","requestDataSuccess 12323:");
                getView().getPartnerKplDetailSuccess(parterDetailBeanHttpResponse.getData(),poition);
            }

            @Override
            protected void requestFailed(boolean isNetworkError, String msg) {
                Log.d("test","requestFailed:"+isNetworkError+","+msg);
                getView().getPartnerKplDetailFailure(isNetworkError,msg);
            }

            @Override
            protected String getTag() {
                return HttpConstant.TAG_ID;
            }
        });
    }
}
