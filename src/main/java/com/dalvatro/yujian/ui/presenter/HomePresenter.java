/*
 * Loads three independent kinds of home-screen data through HomeModel: ads, one page of products
 * and an expert entry. Each uses its own observer type, and all share the home tag. Callbacks echo
 * the arguments the view asked with, such as the ad type and the page number. This lets the view
 * match each answer to the slot or page that requested it.
 */
package com.dalvatro.yujian.ui.presenter;

import com.cyralix.mvp.BasePresenter;
import com.dalvatro.yujian.common.bean.ExpertBean;
import com.dalvatro.yujian.common.bean.HomeImageBean;
import com.dalvatro.yujian.common.http.HttpConstant;
import com.dalvatro.yujian.common.http.observer.DateObserver;
import com.dalvatro.yujian.common.http.observer.HttpObserver;
import com.dalvatro.yujian.common.http.observer.HttpObserver3;
import com.dalvatro.yujian.common.http.response.DateResponse;
import com.dalvatro.yujian.common.http.response.ProductResponse;
import com.dalvatro.yujian.ui.contract.HomeContract;
import com.dalvatro.yujian.ui.model.HomeModel;

import java.util.List;

public class HomePresenter extends BasePresenter<HomeModel, HomeContract.IHomeView>
        implements HomeContract.IHomePresenter {

    /**
     * adType is captured and passed back in getAdSucceed, so several ad slots can be requested at
     * once and told apart. The failure callback carries only the message, not the type.
     */
    @Override
    public void getAd(int adType) {

        mModel.getAd(adType, new HttpObserver<List<HomeImageBean>>() {
            @Override
            protected void requestDataSuccess(List<HomeImageBean> banners, String message) {
                getView().getAdSucceed(adType, banners);
            }

            @Override
            protected void requestFailed(boolean isNetworkError, String message) {
                getView().getAdFailed(message);
            }

            @Override
            protected String getTag() {
                return HttpConstant.TAG_HOME;
            }
        });
    }

    /**
     * page is final so both anonymous callbacks can pass it back. On success the view gets
     * data.getData(), not the ProductResponse wrapper. On failure it gets only the page number and
     * no message.
     */
    @Override
    public void getProductList(final int page) {

        mModel.getProductList(page, new HttpObserver3<ProductResponse>() {
            @Override
            protected void requestDataSuccess(ProductResponse data) {
                getView().getProductListSucceed(page, data.getData());
            }

            @Override
            protected void requestFailed(boolean isNetworkError, String message) {
                getView().getProductListFailed(page);
            }

            @Override
            protected String getTag() {
                return HttpConstant.TAG_HOME;
            }
        });
    }

    /**
     * DateObserver wraps the payload in DateResponse, and only its getDate() result reaches the
     * view.
     */
    @Override
    public void getExpert() {
        mModel.getExpert(new DateObserver<DateResponse<ExpertBean>>() {
            @Override
            protected void requestDataSuccess(DateResponse<ExpertBean> data) {
                getView().getExpertSuccess(data.getDate());
            }

            @Override
            protected void requestFailed(boolean isNetworkError, String message) {

            }

            @Override
            protected String getTag() {
                return HttpConstant.TAG_HOME;
            }
        });
    }

}
