/*
 * Binds IdentityModel to the identity view through BasePresenter and adds no requests of its own.
 */
package com.dalvatro.yujian.ui.presenter;

import com.cyralix.mvp.BasePresenter;
import com.dalvatro.yujian.ui.contract.IdentityContract;
import com.dalvatro.yujian.ui.model.IdentityModel;

public class IdentityPresenter
    extends BasePresenter<IdentityModel, IdentityContract.IIdentityView>
    implements IdentityContract.IIdentityPresenter {


}
