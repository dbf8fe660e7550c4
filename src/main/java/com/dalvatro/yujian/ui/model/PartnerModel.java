package com.dalvatro.yujian.ui.model;

import com.cyralix.mvp.BaseModel;
import com.dalvatro.yujian.common.bean.ParterListBean;
import com.dalvatro.yujian.common.bean.PartnerBean;
import com.dalvatro.yujian.common.http.HttpThreadHelper;
import com.dalvatro.yujian.common.http.RetrofitClient;
import com.dalvatro.yujian.common.http.observer.HttpObserver3;
import com.dalvatro.yujian.common.http.response.HttpResponse;
import com.dalvatro.yujian.ui.contract.PartnerContract;

import java.util.ArrayList;

/**
 * Every partner request sends uid, token and timestamp ahead of its own ids.
 */
public class PartnerModel extends BaseModel implements PartnerContract.IPartnerModel {
    @Override
    public void getPartner(String uid, String token, long timeStamp, HttpObserver3<HttpResponse<PartnerBean>> observer) {
        RetrofitClient.getInstance()
                .getApiService()
                .getPartner(uid, token, timeStamp)
                .compose(HttpThreadHelper.observeMainThread())
                .subscribe(observer);
    }

    /**
     * Fetches the partner list for one type. The list arrives as an ArrayList wrapped in
     * HttpResponse.
     */
    @Override
    public void getPartnerKpl(String uid, String token, long timeStamp, String type, HttpObserver3<HttpResponse<ArrayList<ParterListBean>>> observer) {
        RetrofitClient
                .getInstance()
                .getApiService()
                .getPartnerList(uid, token, timeStamp, type)
                .compose(HttpThreadHelper.observeMainThread())
                .subscribe(observer);
    }

    /**
     * type must come before kplId. Both are Strings, so swapping them still compiles but
     * sends the ids in the wrong slots.
     */
    @Override
    public void getPartnerKplDetail(String uid, String token, long timeStamp, String type, String kplId, HttpObserver3<HttpResponse<ArrayList<ParterListBean.TasklistBean>>> observer) {
        RetrofitClient.getInstance()
                .getApiService()
                .getPartnerDetail(uid, token, timeStamp, type, kplId)
                .compose(HttpThreadHelper.observeMainThread())
                .subscribe(observer);
    }
}
