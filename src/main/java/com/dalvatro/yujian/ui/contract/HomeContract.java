/*
 * Declares the home screen's model, presenter and view for experts, paged products and ads. Unlike
 * the other contracts here that send uid, token and timestamp, none of these requests carry them.
 * Results come through three observer types: DateObserver for experts, HttpObserver3 for products
 * and HttpObserver for ads.
 */
package com.dalvatro.yujian.ui.contract;

import com.cyralix.mvp.IBaseView;
import com.dalvatro.yujian.common.bean.ExpertBean;
import com.dalvatro.yujian.common.bean.HomeImageBean;
import com.dalvatro.yujian.common.bean.ProductBean;
import com.dalvatro.yujian.common.http.observer.DateObserver;
import com.dalvatro.yujian.common.http.observer.HttpObserver;
import com.dalvatro.yujian.common.http.observer.HttpObserver3;
import com.dalvatro.yujian.common.http.response.DateResponse;
import com.dalvatro.yujian.common.http.response.ProductResponse;

import java.util.List;

public interface HomeContract {


    interface IHomeModel {

        void getExpert(DateObserver<DateResponse<ExpertBean>> observer);

        void getProductList(int pageNum, HttpObserver3<ProductResponse> observer);

        void getAd(int type, HttpObserver<List<HomeImageBean>> observer);
    }

    interface IHomePresenter {
        void getExpert();

        /**
         * Both product callbacks receive the page, so the view can match a result to the load
         * that started it.
         */
        void getProductList(int page);

        void getAd(int type);
    }

    interface IHomeView extends IBaseView {
        void getExpertSuccess(ExpertBean bean);

        void getProductListFailed(int page);

        void getProductListSucceed(int page, List<ProductBean> products);

        /**
         * type comes back with the banners, so results for different ad types can be told apart;
         * getAdFailed carries only a message.
         */
        void getAdSucceed(int type, List<HomeImageBean> banners);

        void getAdFailed(String msg);
    }
}
