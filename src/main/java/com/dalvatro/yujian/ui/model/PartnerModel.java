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
 * Every partner request sends uid, session id and timestamp ahead of its own ids.
 */
public class PartnerModel extends BaseModel implements PartnerContract.IPartnerModel {
    @Override
    public void getPartner(String uid, String sessionID, long timeStamp, HttpObserver3<HttpResponse<PartnerBean>> observer) {
        RetrofitClient.getInstance()
                .getApiService()
                .getPartner(uid, sessionID, timeStamp)
                .compose(HttpThreadHelper.observeMainThread())
                .subscribe(observer);
    }

    /**
     * Fetches the partner list for one kpl_id. The list arrives as an ArrayList wrapped in
     * HttpResponse.
     */
    @Override
    public void getPartnerKpl(String uid, String sessionID, long timeStamp, String kpl_id, HttpObserver3<HttpResponse<ArrayList<ParterListBean>>> observer) {
        RetrofitClient
                .getInstance()
                .getApiService()
                .getPartnerList(uid, sessionID, timeStamp, kpl_id)
                .compose(HttpThreadHelper.observeMainThread())
                .subscribe(observer);
    }

    /**
     * partner_id must come before kpl_id. Both are Strings, so swapping them still compiles but
     * sends the ids in the wrong slots.
     */
    @Override
    public void getPartnerKplDetail(String uid, String sessionID, long timeStamp, String partner_id, String kpl_id, HttpObserver3<HttpResponse<ArrayList<ParterListBean.TasklistBean>>> observer) {
        RetrofitClient.getInstance()
                .getApiService()
                .getPartnerDetail(uid, sessionID, timeStamp, partner_id, kpl_id)
                .compose(HttpThreadHelper.observeMainThread())
                .subscribe(observer);
    }
}
