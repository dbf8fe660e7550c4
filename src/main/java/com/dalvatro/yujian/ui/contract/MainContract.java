/*
 * Only the model declares anything, a version check that takes a version string and reports a list
 * of VersionBean through an HttpObserver; presenter and view are empty.
 */
package com.dalvatro.yujian.ui.contract;

import com.cyralix.mvp.IBaseView;
import com.dalvatro.yujian.common.bean.VersionBean;
import com.dalvatro.yujian.common.http.observer.HttpObserver;

import java.util.ArrayList;

public interface MainContract {

    interface IMainModel {
        /**
         * 版本更新
         */
        void checkVerison(String version, HttpObserver<ArrayList<VersionBean>> observer);
    }

    interface IMainPresenter {
    }

    interface IMainView extends IBaseView {
    }
}
