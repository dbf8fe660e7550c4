package com.dalvatro.yujian.ui.model;

import com.cyralix.mvp.BaseModel;
import com.dalvatro.yujian.common.bean.UserDetailInfoBean;
import com.dalvatro.yujian.common.http.HttpThreadHelper;
import com.dalvatro.yujian.common.http.RetrofitClient;
import com.dalvatro.yujian.common.http.observer.HttpObserver3;
import com.dalvatro.yujian.common.http.response.HttpResponse;
import com.dalvatro.yujian.ui.contract.MeContract;

/**
 * Each call here sends uid, token and a client timestamp. The response reaches the given
 * observer through the main-thread transformer.
 */
public class MeModel extends BaseModel implements MeContract.IMeModel {
    @Override
    public void getUserDetailInfo(String uid, String token, long timeStamp, HttpObserver3<HttpResponse<UserDetailInfoBean>> observer) {
        RetrofitClient.getInstance()
                .getApiService()
                .getUserDetailInfo(uid,token,timeStamp)
                .compose(HttpThreadHelper.observeMainThread())
                .subscribe(observer);
    }

    /**
     * code goes ahead of uid, token and timeStamp. The reply is parsed as user detail info, the
     * same as getUserDetailInfo.
     */
    @Override
    public void bindWeiXin(String code, String uid, String token, long timeStamp, HttpObserver3<HttpResponse<UserDetailInfoBean>> observer) {
        RetrofitClient.getInstance()
                .getApiService()
                .bindWeiXin(code,uid,token,timeStamp)
                .compose(HttpThreadHelper.observeMainThread())
                .subscribe(observer);
    }
}
