/*
 * Collects a phone number, a verification code and a new password, and passes them to the
 * presenter to reset the login password or, when the launching intent carries isPay true, the
 * payment password. The send-code view, the password visibility icon and the submit button all
 * route to onClick, which validates input before calling the presenter, while the IForgetView
 * methods below show the outcome. The static timestamp mGetVerifyCodeTime is set only in
 * sendCodeSucceed and drives both the 60-second resend guard in onClick and the countdown label
 * that startTime's timer refreshes. onDestroy stops the timer, dismisses the loading popup and
 * cancels requests tagged TAG_FORGET.
 */
package com.dalvatro.yujian.ui.view;

import android.content.Intent;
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
import com.dalvatro.yujian.common.http.HttpConstant;
import com.dalvatro.yujian.common.http.RetrofitClient;
import com.dalvatro.yujian.common.inputfilter.LengthInputFilter;
import com.dalvatro.yujian.ui.contract.ForgetContract;
import com.dalvatro.yujian.ui.presenter.ForgetPresenter;
import com.dalvatro.yujian.common.inputfilter.PasswordInputFilter;
import com.dalvatro.yujian.utils.SoftInputUtil;
import com.dalvatro.yujian.utils.TimerTask;
import com.dalvatro.yujian.utils.ToastUtil;
import com.dalvatro.yujian.utils.ValidatePhoneUtil;

public class ForgetPswActivity extends BaseActivity<ForgetPresenter> implements ForgetContract.IForgetView {

    @BindView(R.id.toolbar)
    MaterialToolbar mToolbar;

    @BindView(R.id.register_et_phone)
    EditText etPhone;
    @BindView(R.id.register_et_vc)
    EditText etVCode;
    @BindView(R.id.register_et_pwd)
    EditText etPwd;
    @BindView(R.id.register_send_vc)
    TextView tvSendVCode;
    @BindView(R.id.register_pwd_vis)
    ImageView ivPwdVis;

    private TimerTask mTimerTask;

    /**
     * Being static, the timestamp outlives this activity instance within the process, so leaving
     * and reopening the screen still enforces the wait. It starts at 0, so the first send always
     * passes the time check.
     */
    private static long mGetVerifyCodeTime; // 获取验证码的时间戳
    private LoadingPopupView loadingDialog;

    /**
     * Chooses which presenter call the submit button makes; stays false when there is no intent or
     * no extra.
     */
    private boolean isPay;

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            isPay = intent.getBooleanExtra("isPay", false);
        }
        // setFilters replaces the whole filter array, including any filters the layout declared
        // for this field.
        InputFilter[] pswFilters = {new PasswordInputFilter(), new LengthInputFilter(18)};
        etPwd.setFilters(pswFilters);
        etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        ivPwdVis.setImageResource(R.drawable.ic_register_hide);
        // The tag records which icon is showing, because ImageView has no getter for its resource
        // id and onClick reads this tag to decide which way to toggle.
        ivPwdVis.setTag(R.drawable.ic_register_hide);
    }

    @Override
    protected void initEvent() {
        mToolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * Only hides the soft keyboard when the focused view is an EditText; otherwise it does
     * nothing.
     */
    private void hideKeyboard(){
        View focusedView = getCurrentFocus();
        if(focusedView != null){
            if(focusedView instanceof EditText){
                SoftInputUtil.hide(this, (EditText)focusedView);
            }
        }
    }

    @OnClick({R.id.register_btn, R.id.register_pwd_vis, R.id.register_send_vc})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.register_send_vc: { // 发送验证码
                hideKeyboard();
                String phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)){
                    etPhone.setError(getResources().getString(R.string.login_input_phone));
                    etPhone.requestFocus();
                    return;
                }
                if (!ValidatePhoneUtil.validateMobileNumber(phone)){
                    etPhone.setError(getResources().getString(R.string.login_phone_error));
                    etPhone.requestFocus();
                    return;
                }
                // Focus moves to the code field before the resend check, so a rejected click still
                // leaves the cursor there. The check is inclusive: with a send at time t, a click
                // at t + 60,000 ms is still refused and one at t + 60,001 ms goes through.
                etVCode.requestFocus();
                // 获取验证码短时间内不能重复点击
                if (System.currentTimeMillis() - mGetVerifyCodeTime <= 60 * 1000) {
                    ToastUtil.showLong("短时间内不可重复发送，请稍后再试");
                    return;
                }
                // The timestamp is not set here; only sendCodeSucceed sets it, so a failed send
                // starts no cooldown.
                mPresenter.sendCode(phone);
            }
            break;
            case R.id.register_pwd_vis:
                Object tag = ivPwdVis.getTag();
                // A missing tag or the show icon means the password is visible, so it is masked
                // again; otherwise HideReturnsTransformationMethod displays it as plain text.
                if(tag == null || (int)tag == R.drawable.ic_register_show){
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivPwdVis.setImageResource(R.drawable.ic_register_hide);
                    ivPwdVis.setTag(R.drawable.ic_register_hide);
                }else{
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivPwdVis.setImageResource(R.drawable.ic_register_show);
                    ivPwdVis.setTag(R.drawable.ic_register_show);
                }
                break;
            case R.id.register_btn: { // 重置密码
                hideKeyboard();
                String phone = etPhone.getText().toString().trim();
                // Unlike the send-code branch, failures here are shown as toasts rather than field
                // errors, and the code and password are taken untrimmed.
                if (!ValidatePhoneUtil.validateMobileNumber(phone)){
                    ToastUtil.showLong("请输入正确的手机号码");
                    return;
                }
                String vCode = etVCode.getText().toString();
                if (TextUtils.isEmpty(vCode)) {
                    ToastUtil.showLong("请输入验证码");
                    return;
                }
                String pwd = etPwd.getText().toString();
                if (TextUtils.isEmpty(pwd)){
                    ToastUtil.showLong("密码不可为空");
                    return;
                }
                // Both calls receive the same three values; only the flag from the launching
                // intent picks the endpoint.
                if (isPay){
                    mPresenter.resetPayPsw(phone, vCode, pwd);
                }else {
                    mPresenter.forget(phone, vCode, pwd);
                }

            }
            break;
        }
    }

    /**
     * Starts a countdown only if no timer is still running and fewer than 60 seconds have passed
     * since the last successful send; either guard makes a repeat call a no-op.
     */
    private void startTime() {

        if (mTimerTask != null && !mTimerTask.ifDone()) {
            return;
        }

        if (System.currentTimeMillis() - mGetVerifyCodeTime >= 60 * 1000) {
            return;
        }

        mTimerTask = TimerTask.create().setOnTime(new TimerTask.OnTimeListener() {
            @Override
            public void onTime(Object data) {
                long curTime = System.currentTimeMillis();

                // unbind in the binding class sets this field to null, so a tick arriving after
                // that returns without touching the view.
                if (tvSendVCode == null) {
                    return;
                }

                if (curTime - mGetVerifyCodeTime >= 60 * 1000) {
                    mTimerTask.stop();
                    tvSendVCode.setText("获取验证码");
                } else {
                    // Whole seconds come from integer division: with off = 12,345 ms, 60 − 12
                    // gives 48, so the label reads the retry prefix followed by 48.
                    long off = curTime - mGetVerifyCodeTime;
                    tvSendVCode.setText("重新获取" + (60 - off / 1000));
                }
            }
        });
        mTimerTask.start(100, -1);
    }

    @Override
    public void sendCodeSucceed() {
        // The time must be recorded before startTime, which returns at once when 60 seconds or
        // more have passed since the stored time.
        mGetVerifyCodeTime = System.currentTimeMillis();
        startTime();
        ToastUtil.showLong("验证码已发送");
    }

    @Override
    public void sendCodeFailed(String msg) {
        ToastUtil.showLong(msg);
    }

    @Override
    public void ForgetComplete(boolean isSuccess, String msg) {
        if (!TextUtils.isEmpty(msg)){
            ToastUtil.showLong(msg);
        }
        // On success the countdown is stopped and the screen closes; on failure it stays open so
        // the user can correct input and resubmit.
        if (isSuccess){
            ToastUtil.showShort(msg);
            cancelTimerTask();
            finish();
        }
    }

    @Override
    public void resetPayPswComplete(boolean isSuccess, String msg) {
        if (!TextUtils.isEmpty(msg)){
            ToastUtil.showLong(msg);
        }
        // Same flow as ForgetComplete, used when the screen was opened for the payment password.
        if (isSuccess){
            ToastUtil.showShort(msg);
            cancelTimerTask();
            finish();
        }
    }

    @Override
    public void resetPayPswFailureComplete(boolean isSuccess, String msg) {
        // The isSuccess argument is ignored; only the message is shown.
        ToastUtil.showShort(msg);
    }

    @Override
    public void showLoadingDialog() {
        // The popup is built once on first use and reused for later requests.
        if (loadingDialog == null){
            loadingDialog = new XPopup.Builder(this).asLoading("正在加载中");
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        if (loadingDialog != null){
            loadingDialog.dismiss();
        }
    }

    private void cancelTimerTask(){
        if (mTimerTask != null){
            mTimerTask.stop();
        }
    }

    @Override
    protected void onDestroy() {
        // The timer and popup are released before super.onDestroy so neither outlives the window;
        // in-flight requests tagged TAG_FORGET are cancelled as well.
        cancelTimerTask();
        hideLoadingDialog();
        RetrofitClient.getInstance().cancel(HttpConstant.TAG_FORGET);
        super.onDestroy();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_forget;
    }
}
