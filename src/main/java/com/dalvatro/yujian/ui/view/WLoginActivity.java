/*
 * Runs two requests in a chain and routes their outcome. initData passes the intent's code to the
 * presenter for the openid, and a successful reply goes straight back into getUserInfor. If user
 * info loads, the token and uid are stored, LOGIN_CLOSE is posted and the screen closes. If it
 * fails, a dialog either hands the basic bean to registration or simply closes.
 */
package com.dalvatro.yujian.ui.view;

import android.os.Bundle;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.bean.MessageEvent;
import com.dalvatro.yujian.common.bean.UserInfoBean;
import com.dalvatro.yujian.common.bean.WLoginBasicBean;
import com.dalvatro.yujian.common.sp.UserPreferences;
import com.dalvatro.yujian.ui.contract.WLoginContract;
import com.dalvatro.yujian.ui.presenter.WLoginPresenter;
import com.dalvatro.yujian.utils.MaterialDialogUtils;
import com.dalvatro.yujian.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Result screen for the WeChat login: exchanges the code from WXEntryActivity for the openid, then
 * logs in by it.
 */
public class WLoginActivity extends BaseDefineActivity<WLoginPresenter> implements WLoginContract.IWLoginView {

    /**
     * Intent extra key under which the caller puts the authorization code.
     */
    public static final String KEY_CODE = "code";

    @Override
    protected int getContentLayout() {
        return R.layout.act_wlogin;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The code is passed as read; getStringExtra gives null when the extra is absent.
        mPresenter.getOpenIdInfor(getIntent().getStringExtra(KEY_CODE));
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void getOpenIdInforSucceed(WLoginBasicBean wLoginBasicBean) {
        // The second request reuses the bean returned by the first.
        mPresenter.getUserInfor(wLoginBasicBean);
    }

    @Override
    public void getOpenIdInforFailed(boolean isNetworkError, String msg) {
        // The openId lookup failed, so the message is shown and the screen closes whether or not
        // the request got an answer.
        ToastUtil.showShort(msg);
        finish();
    }

    @Override
    public void getUserInforSucceed(UserInfoBean userInfoBean) {
        // Token and uid are saved before LOGIN_CLOSE is posted, so subscribers reacting to it can
        // already find them.
        UserPreferences.setToken(userInfoBean.getToken());
        UserPreferences.setUid(userInfoBean.getUid());
        EventBus.getDefault().post(new MessageEvent(MessageEvent.LOGIN_CLOSE));
        finish();
    }

    @Override
    public void getUserInforFailed(final WLoginBasicBean basicBean, String msg) {
        // The server message gets a fixed suffix pointing the user to the registration page.
        MaterialDialogUtils.showBasicDialog(this, msg + "," +
                "请前往注册页面")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                        // event code 25: hand the WeChat login data over to registration
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.GOTO_REGISTER, basicBean));
                        finish();
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            // The negative button only closes the dialog and the screen, with no event posted.
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dialog.dismiss();
                finish();
            }
        }).show();
    }
}
