/*
 * Phone-and-password login screen with a WeChat authorization shortcut. initView sets the password
 * filters, refills the saved phone, builds the tappable agreement text and calls the presenter's
 * checkVersion. initData reads the return flag and subscribes to EventBus. A login tap is checked
 * locally before LoginPresenter.login, whose outcome comes back through loginSucceed, loginFailed
 * and the loading-dialog methods. A successful login and a LOGIN_CLOSE event both end in refresh.
 */
package com.dalvatro.yujian.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.bean.MessageEvent;
import com.dalvatro.yujian.common.http.HttpConstant;
import com.dalvatro.yujian.common.http.RetrofitClient;
import com.dalvatro.yujian.common.inputfilter.LengthInputFilter;
import com.dalvatro.yujian.common.sp.UserPreferences;
import com.dalvatro.yujian.ui.contract.LoginContract;
import com.dalvatro.yujian.ui.presenter.LoginPresenter;
import com.dalvatro.yujian.utils.MetaDataUtil;
import com.dalvatro.yujian.common.inputfilter.PasswordInputFilter;
import com.dalvatro.yujian.utils.SoftInputUtil;
import com.dalvatro.yujian.utils.ToastUtil;
import com.dalvatro.yujian.utils.ValidatePhoneUtil;
import com.dalvatro.yujian.utils.VersionUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseDefineActivity<LoginPresenter> implements LoginContract.ILoginView {

    @BindView(R.id.login_tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.login_et_phone)
    EditText etPhone;
    @BindView(R.id.login_et_pwd)
    EditText etPwd;
    @BindView(R.id.login_check_privacy)
    CheckBox cbPrivacy;

    /**
     * Used as the link text, the span bounds and the web page title, so all three stay in step.
     */
    private final String PRIVACY = "《用户隐私协议》";
    private LoadingPopupView loadingDialog;

    /**
     * Taken from the "flag" extra, false if absent; true makes refresh post events rather than
     * open MainActivity.
     */
    private boolean returnToCaller;

    private IWXAPI mWeixinAPI;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Password input passes PasswordInputFilter, then a LengthInputFilter of 18; setFilters
        // replaces any filters set in the layout.
        etPwd.setFilters(new InputFilter[]{
                new PasswordInputFilter(),
                new LengthInputFilter(18)
        });

        etPhone.setText(UserPreferences.getPhone());

        initPrivacy();

        //检查版本更新
        mPresenter.checkVersion(VersionUtils.getVersionName(this), this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        returnToCaller = getIntent().getBooleanExtra("flag", false);
        // Paired with the unregister in onDestroy, so events 24 and 25 reach only a live screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Common exit after login. Without returnToCaller it starts MainActivity; with it, it posts
     * events 17 and 20 instead. Both paths finish this screen.
     */
    private void refresh() {
        if (!returnToCaller){
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }else {
            EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_MINE));
            EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_PARTNER));
        }


        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {

        switch (event.event) {
            case MessageEvent.LOGIN_CLOSE:
                refresh();
                break;
            case MessageEvent.GOTO_REGISTER:
                Intent intent = new Intent(this, RegisterActivity.class);
                intent.putExtra("bean", event.bean);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void initPrivacy() {
        SpannableString spannableString = new SpannableString(PRIVACY);
        // The whole agreement title is one link to "web/xy.aspx" in WebViewActivity; its underline
        // is turned off, so only the theme colour marks it.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebViewActivity.start(LoginActivity.this, "web/xy.aspx", PRIVACY);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, 0, PRIVACY.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color)), 0, PRIVACY.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);

        // Appended after the view's layout text; LinkMovementMethod is what lets the ClickableSpan
        // receive taps.
        tvPrivacy.append(spannableString);
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 隐藏软件键盘
     */
    private void hideKeyboard() {
        View v = getCurrentFocus();
        // The keyboard is hidden only when an EditText holds focus.
        if (v != null && v instanceof EditText) {
            SoftInputUtil.hide(this, (EditText) v);
        }
    }

    @OnClick({R.id.pay_weixin_icon, R.id.login_btn, R.id.login_forget_pwd, R.id.login_register})
    public void onClick(View view) {

        hideKeyboard();

        switch (view.getId()) {

            case R.id.login_btn:
                // Checks run in order and stop at the first failure: agreement box, empty phone,
                // phone format, empty password. For example, an unchecked box gives only the
                // toast, even when both fields are empty.
                if (!cbPrivacy.isChecked()) {
                    ToastUtil.showLong("请认真阅读协议并勾选!");
                    return;
                }
                String phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    etPhone.setError(getResources().getString(R.string.login_input_phone));
                    etPhone.requestFocus();
                    return;
                }

                if (!ValidatePhoneUtil.validateMobileNumber(phone)) {
                    etPhone.setError(getResources().getString(R.string.login_phone_error));
                    etPhone.requestFocus();
                    return;
                }

                String pwd = etPwd.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    etPwd.setError("密码不可为空");
                    etPwd.requestFocus();
                    return;
                }

                // The phone is saved before the request, so initView refills it next time even if
                // this login fails.
                UserPreferences.setPhone(phone);

                mPresenter.login(phone, pwd);
                break;
            case R.id.login_forget_pwd:
                Intent intent = new Intent(this, ForgetPswActivity.class);
                startActivity(intent);
                break;
            case R.id.login_register:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
            case R.id.pay_weixin_icon:
                loginWithWeixin();
                break;
        }
    }

    private void loginWithWeixin() {
        // Created once per screen and reused; the app id is read through MetaDataUtil.
        if (mWeixinAPI == null) {
            mWeixinAPI = WXAPIFactory.createWXAPI(this, MetaDataUtil.getValue("com.dalvatro.yujian.wxpay.APP_ID"), false);
        }
        boolean isSupport = mWeixinAPI.isWXAppInstalled();

        // If WeChat is not installed, the tap does nothing and shows no message.
        if (!isSupport) {
            return;
        }

        mWeixinAPI.registerApp(MetaDataUtil.getValue("com.dalvatro.yujian.wxpay.APP_ID"));

        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        // sendReq only hands the request to WeChat; nothing in this class reads the reply, so any
        // follow-up reaches this screen through onEvent.
        mWeixinAPI.sendReq(req);

    }

    @Override
    public void loginSucceed() {

        refresh();
    }

    @Override
    public void loginFailed(boolean isNetworkError, String msg) {
        // An expired session, as judged by isOutOffTime, goes to skipToLogin; any other failure
        // shows msg as a toast, or nothing if msg is empty.
        if (isOutOffTime(isNetworkError, msg)) {
            super.skipToLogin("LoginActivity", "账号过期,请重新登录");
        } else {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showLong(msg);
            }
        }
    }

    @Override
    public void showLoadingDialog() {
        // Built on the first show and reused afterwards, so repeated requests share one dialog.
        if (loadingDialog == null) {
            loadingDialog = new XPopup.Builder(this)
                    .asLoading("正在加载中");
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        // Does nothing if no dialog was ever shown.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the client's TAG_LOGIN requests and unregisters from EventBus before the base
        // class tears down.
        RetrofitClient.getInstance().cancel(HttpConstant.TAG_LOGIN);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
