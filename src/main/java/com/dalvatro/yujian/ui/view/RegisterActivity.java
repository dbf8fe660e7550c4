/*
 * Runs the sign-up screen. It validates the phone, verification code, password and invitation code
 * fields, then hands them to the presenter. A verification code can be requested at most once per
 * 60 seconds. That limit is tracked in a static timestamp, so it holds across instances of this
 * activity within one process. A TimerTask rewrites the send-code label from that timestamp as a
 * countdown. The presenter answers through sendCodeSucceed, sendCodeFailed, registerComplete and
 * the loading-dialog methods. onDestroy stops the timer, dismisses the dialog and cancels requests
 * under the register tag.
 */
package com.dalvatro.yujian.ui.view;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.MaterialToolbar;
import com.cyralix.mvp.BaseActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.bean.WLoginBasicBean;
import com.dalvatro.yujian.common.http.HttpConstant;
import com.dalvatro.yujian.common.http.RetrofitClient;
import com.dalvatro.yujian.common.inputfilter.LengthInputFilter;
import com.dalvatro.yujian.ui.contract.RegisterContract;
import com.dalvatro.yujian.ui.presenter.RegisterPresenter;
import com.dalvatro.yujian.common.inputfilter.PasswordInputFilter;
import com.dalvatro.yujian.utils.SoftInputUtil;
import com.dalvatro.yujian.utils.TimerTask;
import com.dalvatro.yujian.utils.ToastUtil;
import com.dalvatro.yujian.utils.ValidatePhoneUtil;

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.IRegisterView {

    @BindView(R.id.toolbar)
    MaterialToolbar mToolbar;
    @BindView(R.id.register_et_phone)
    EditText etPhone;
    @BindView(R.id.register_et_vc)
    EditText etVCode;
    @BindView(R.id.register_et_pwd)
    EditText etPwd;
    @BindView(R.id.register_et_inv)
    EditText etInvCode;
    @BindView(R.id.register_send_vc)
    TextView tvSendVCode;
    @BindView(R.id.register_pwd_vis)
    ImageView ivPwdVis;

    /**
     * Drives the countdown label. It is kept so that startTime can tell whether a countdown is
     * already running, and so that it can be stopped on success or destroy.
     */
    private TimerTask mTimerTask;

    /**
     * Set only in sendCodeSucceed, so a failed send starts no cooldown. At its initial zero,
     * current time minus zero is far above 60,000 ms, so the first send is allowed.
     */
    private static long mGetVerifyCodeTime;//最近一次获取验证码时间

    /**
     * Built on the first showLoadingDialog call and reused after that.
     */
    private LoadingPopupView loadingDialog;

    /**
     * Present only when the launching intent carried a "bean" extra. Its presence decides which
     * register overload is called.
     */
    private WLoginBasicBean wLoginBasicBean;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both filters apply to every edit of the password field, in the order listed.
        etPwd.setFilters(new InputFilter[]{new PasswordInputFilter(), new LengthInputFilter(18)});
        etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        ivPwdVis.setImageResource(R.drawable.ic_register_hide);
        // The tag records which icon is shown. The visibility toggle reads the tag rather than the
        // field, so the tag must start out matching the masked state set above.
        ivPwdVis.setTag(R.drawable.ic_register_hide);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getIntent().getSerializableExtra("bean") != null) {
            wLoginBasicBean = (WLoginBasicBean) getIntent().getSerializableExtra("bean");
        }
    }

    @Override
    protected void initEvent() {
        mToolbar.setNavigationOnClickListener(v -> finish());
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        View view = getCurrentFocus();
        // Only an EditText holding focus is passed on. A null focus also fails the instanceof
        // test.
        if (view == null || !(view instanceof EditText)) return;
        SoftInputUtil.hide(this, (EditText) view);
    }

    /**
     * One handler serves the register button, the password toggle and the send-code label,
     * switching on the view id.
     */
    @OnClick({R.id.register_btn, R.id.register_pwd_vis, R.id.register_send_vc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_btn:
                hideKeyboard();
                // Trimmed as on the send-code path, so the number that got the code registers.
                final String phone = etPhone.getText().toString().trim();
                if (!ValidatePhoneUtil.validateMobileNumber(phone)) {
                    ToastUtil.showLong("请输入正确的手机号码");
                    return;
                }
                // Unlike the phone number, the code, password and invitation code are not trimmed.
                // Any non-empty text passes, and each empty field stops with its own toast.
                final String vCode = etVCode.getText().toString();
                if (TextUtils.isEmpty(vCode)) {
                    ToastUtil.showLong("请输入验证码");
                    return;
                }
                final String pwd = etPwd.getText().toString();
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.showLong("密码不可为空");
                    return;
                }
                final String invCode = etInvCode.getText().toString();
                if (TextUtils.isEmpty(invCode)) {
                    ToastUtil.showLong("请输入邀请码");
                    return;
                }

                // Without the intent bean the four-argument overload is used. Otherwise the bean
                // is passed along as a fifth argument.
                if (wLoginBasicBean == null) {
                    mPresenter.register(phone, vCode, invCode, pwd);
                } else {
                    mPresenter.register(phone, vCode, invCode, pwd, wLoginBasicBean);
                }

                break;
            case R.id.register_send_vc:
                hideKeyboard();

                final String phone2 = etPhone.getText().toString().trim();//phone
                // An empty number and a malformed one get different errors. Each error is shown on
                // the field itself, and focus returns to the field.
                if (TextUtils.isEmpty(phone2)) {
                    etPhone.setError(getResources().getString(R.string.login_input_phone));
                    etPhone.requestFocus();
                } else if (!ValidatePhoneUtil.validateMobileNumber(phone2)) {
                    etPhone.setError(getResources().getString(R.string.login_phone_error));
                    etPhone.requestFocus();
                } else {
                    // Focus moves to the code field even when the cooldown below then blocks the
                    // request.
                    etVCode.requestFocus();
                    //判断验证码获取时间
                    if ((System.currentTimeMillis() - mGetVerifyCodeTime) <=
                            60 * 1000) {
                        ToastUtil.showLong("短时间内不可重复发送，请稍后再试");
                    } else {
                        mPresenter.sendCode(phone2);
                    }
                }
                break;
            case R.id.register_pwd_vis:
                Object tag = ivPwdVis.getTag();
                // A missing tag or the "show" icon means the text is visible, so it is masked
                // again. Otherwise the plain text is revealed.
                if (tag == null || (int) tag == R.drawable.ic_register_show) {
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivPwdVis.setImageResource(R.drawable.ic_register_hide);
                    ivPwdVis.setTag(R.drawable.ic_register_hide);
                } else {
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivPwdVis.setImageResource(R.drawable.ic_register_show);
                    ivPwdVis.setTag(R.drawable.ic_register_show);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns early when a countdown is still running, so no second timer starts. It also returns
     * when 60 seconds have already passed since the last send.
     */
    private void startTime() {
        if (mTimerTask != null && !mTimerTask.ifDone()) {
            return;
        }

        long timeDiff = System.currentTimeMillis() - mGetVerifyCodeTime;
        if (timeDiff >= 60 * 1000) {
            return;
        }

        mTimerTask = TimerTask.create().setOnTime(data -> {
            long curTime = System.currentTimeMillis();
            // The label field becomes null after the bindings are cleared, and a tick can arrive
            // after that, so the tick does nothing.
            if (tvSendVCode == null) {
                return;
            }

            // The remaining time comes from the clock on every tick, not from counting ticks, so
            // late ticks do not skew the label.
            long deltaTime = curTime - mGetVerifyCodeTime;
            if (deltaTime >= 60 * 1000) {
                mTimerTask.stop();
                tvSendVCode.setText("获取验证码");
            } else {
                // Integer division, e.g. a delta of 12,345 ms gives 12,345/1000 = 12, and 60 − 12
                // = 48, shown as "重新获取48". The first second therefore shows 60, and 59,999 ms
                // shows 1.
                deltaTime = 60 - (deltaTime / 1000);
                tvSendVCode.setText("重新获取" + deltaTime);
            }
        });
        mTimerTask.start(100, -1);
    }

    @Override
    public void sendCodeSucceed() {
        // The timestamp must be set before startTime. That method returns at once when the stored
        // time is 60 seconds or more in the past.
        mGetVerifyCodeTime = System.currentTimeMillis();
        startTime();
        ToastUtil.showLong("验证码已发送");
    }

    @Override
    public void sendCodeFailed(String message) {
        ToastUtil.showLong(message);

    }

    @Override
    public void registerComplete(boolean status, String message) {
        // A non-empty message is shown whether or not registration succeeded. Only success stops
        // the countdown and closes the screen.
        if (!TextUtils.isEmpty(message))
            ToastUtil.showLong(message);
        if (status) {
            cancelTimerTask();
            finish();
        }
    }


    @Override
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new XPopup.Builder(this).asLoading("正在加载中");
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        // Nothing is dismissed if the dialog was never created.
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    private void cancelTimerTask() {
        if (mTimerTask != null) {
            mTimerTask.stop();
        }
    }

    @Override
    protected void onDestroy() {
        cancelTimerTask();
        hideLoadingDialog();

        // Requests under the register tag are cancelled before the superclass teardown runs.
        RetrofitClient.getInstance().cancel(HttpConstant.TAG_REGISTER);
        super.onDestroy();
    }
}
