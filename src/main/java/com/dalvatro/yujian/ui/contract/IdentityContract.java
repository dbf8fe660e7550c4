package com.dalvatro.yujian.ui.contract;

import com.cyralix.mvp.IBaseView;

/**
 * All three roles are empty. The view has only what IBaseView declares.
 */
public interface IdentityContract {

    interface IIdentityModel {
    }

    interface IIdentityPresenter {
    }

    interface IIdentityView extends IBaseView {
    }
}
