/*
 * Declares empty model, presenter and view interfaces; only the view extends IBaseView.
 */
package com.dalvatro.yujian.ui.contract;

import com.cyralix.mvp.IBaseView;

public interface CategoryContract {

    interface ICategoryView extends IBaseView {
    }

    interface ICategoryModel {

    }

    interface ICategoryPresenter {
    }
}
