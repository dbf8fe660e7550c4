/*
 * Shows the signed-in user's profile and per-status order counts, and routes taps to web pages or
 * native screens. loadData and pull-to-refresh both first check needLogin; a signed-out user is
 * sent to login, otherwise mPresenter.getUserDetailInfo is called. The presenter answers through
 * getUserDetailInfoSuccess or getUserDetailInfoFailure, and either one ends the refresh. Success
 * fills the text views and passes the bean to setMsg for the count badges. Logging out from the
 * dialog clears the stored token and uid, resets the views through clear, and posts an EventBus
 * event. The username text "请登录" then doubles as the logged-out marker that onClick reads.
 */
package com.dalvatro.yujian.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jaeger.library.StatusBarUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.bean.MessageEvent;
import com.dalvatro.yujian.common.bean.UserDetailInfoBean;
import com.dalvatro.yujian.common.glide.ImageLoader;
import com.dalvatro.yujian.common.constants.UrlConstants;
import com.dalvatro.yujian.common.sp.UserPreferences;
import com.dalvatro.yujian.ui.contract.MeContract;
import com.dalvatro.yujian.ui.presenter.MePresenter;
import com.dalvatro.yujian.utils.MaterialDialogUtils;
import com.dalvatro.yujian.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * A view in the MeContract pattern: the presenter does the fetching and binding, and this class
 * only renders results and navigates.
 */
public class MeFragment extends BaseDefineFragment<MePresenter> implements MeContract.IMeView {

    @BindView(R.id.me_riv_avatar)
    RoundedImageView ivAvatar;

    @BindView(R.id.me_tv_username)
    TextView tvUsername;

    @BindView(R.id.me_tv_phone)
    TextView tvPhone;

    @BindView(R.id.me_tv_member)
    TextView tvGradeName;

    @BindView(R.id.me_tv_integral)
    TextView tvjifen;

    @BindView(R.id.me_tv_cumulative)
    TextView tvLjMoney;

    @BindView(R.id.me_tv_bonus)
    TextView tvBonus;

    @BindView(R.id.me_tv_sale_level)
    TextView tvSaleLevel;

    @BindView(R.id.me_tv_expert_level)
    TextView tvExpertLevel;

    @BindView(R.id.sf)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.tv_dfh_count)
    TextView tv_dfh_count;

    @BindView(R.id.tv_dpj_count)
    TextView tv_dpj_count;

    @BindView(R.id.tv_dsh_count)
    TextView tv_dsh_count;

    @BindView(R.id.tv_dzz_count)
    TextView tv_dzz_count;

    @BindView(R.id.tv_sh_count)
    TextView tv_sh_count;

    private RxPermissions rxPermissions;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {
        // Only pull-down refresh is wanted, so load-more is switched off before the listener is
        // attached.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // When signed out, the refresh is finished here because no presenter callback will
                // arrive to finish it. When signed in, getUserDetailInfoSuccess or
                // getUserDetailInfoFailure ends it instead.
                if (needLogin()) {
                    smartRefreshLayout.finishRefresh();
                    skipToLogin("MeFragment", "请先登录在进行其他操作");
                } else {
                    mPresenter.getUserDetailInfo();
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // The status bar colour is set on every lazyLoad, but the fetch runs only while
        // isFirstLoadData reports the first load.
        StatusBarUtil.setColorNoTranslucent(getActivity(), getResources().getColor(R.color.theme_color));
        if (isFirstLoadData()) {
            loadData();
        }}

    @Override
    public void loadData() {
        // The base implementation runs first, then the same login gate that the refresh listener
        // uses.
        super.loadData();
        if (needLogin()) {
            skipToLogin("MeFragment", "请先登录在进行其他操作");
        } else {
            mPresenter.getUserDetailInfo();
        }
    }

    public void refresh() {
        // Unlike loadData, there is no login check here, and a null presenter turns the call into
        // a no-op.
        if (mPresenter != null) mPresenter.getUserDetailInfo();
    }

    // Opens the order page matching the given tab position
    private void skipToPage(int position) {
        // Positions 0 to 3 open ORDER_FORM with tab index position + 1; for example, position 2
        // opens tab_order_take with index 3. Position 4 opens AFTER_SALE without an index, and any
        // other position does nothing. Each case checks login first.
        switch (position) {
            case 0:
                if (needLogin()) {
                    skipToLogin("MeFragment", "请先登录在进行其他操作");
                } else {
                    WebViewActivity.start(getContext(), UrlConstants.ORDER_FORM, getString(R.string.tab_customing),1);
                }
                break;
            case 1:
                if (needLogin()) {
                    skipToLogin("MeFragment", "请先登录在进行其他操作");
                } else {
                    WebViewActivity.start(getContext(), UrlConstants.ORDER_FORM, getString(R.string.tab_order_shipments),2);
                }
                break;
            case 2:
                if (needLogin()) {
                    skipToLogin("MeFragment", "请先登录在进行其他操作");
                } else {
                    WebViewActivity.start(getContext(), UrlConstants.ORDER_FORM, getString(R.string.tab_order_take),3);
                }
                break;
            case 3:
                if (needLogin()) {
                    skipToLogin("MeFragment", "请先登录在进行其他操作");
                } else {
                    WebViewActivity.start(getContext(), UrlConstants.ORDER_FORM, getString(R.string.tab_order_evaluate),4);
                }
                break;
            case 4:
                if (needLogin()) {
                    skipToLogin("MeFragment", "请先登录在进行其他操作");
                } else {
                    WebViewActivity.start(getContext(), UrlConstants.AFTER_SALE, getString(R.string.tab_order_after));
                }
                break;
        }
    }

    @Override
    public void getUserDetailInfoSuccess(UserDetailInfoBean data) {
        // The layout is null-checked before use, so a response that arrives without a bound layout
        // does not throw.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
        // These two views are set back to VISIBLE because clear() hides them on logout.
        tvGradeName.setVisibility(View.VISIBLE);
        tvLjMoney.setVisibility(View.VISIBLE);
        ImageLoader.load(ivAvatar, data.img, R.drawable.icon_avatar_placeholder);
        tvUsername.setText(data.UserName);
        tvPhone.setText(data.phone);
        tvGradeName.setText(data.Gradename);
        // ljmoney is shown after a fixed label, e.g. a value of "120" displays as 累计消费120.
        tvLjMoney.setText("累计消费"+data.ljmoney);
        // tvBonus takes money and tvjifen takes yumoney; the field-to-view pairing here is the
        // only place it is defined.
        tvBonus.setText(data.money);
        tvjifen.setText(data.yumoney);
        tvSaleLevel.setText(data.consumptionname);
        tvExpertLevel.setText(data.identityname);
        // The order-count badges are set last, from the same bean.
        setMsg(data);
    }

    @Override
    public void getUserDetailInfoFailure(boolean isNetworkError, String msg) {
        // Any failure ends a pull-to-refresh. Only an expired session leads to login.
        if (smartRefreshLayout != null) {
            // Passing false finishes the refresh as unsuccessful rather than successful.
            smartRefreshLayout.finishRefresh(false);
        }
        // isOutOffTime decides from both the network flag and the message whether the session has
        // expired. Other failures only stop the spinner.
        if (isOutOffTime(isNetworkError, msg)) {
            skipToLogin("MeFragment", "账号过期,请重新登录");
        }
    }

    /**
     * Most cases return. Only the cases that break fall through to the logged-out check after the
     * switch.
     */
    @OnClick({R.id.ll_jj, R.id.ll_ye,R.id.rl_dzz,R.id.rl_dfh,R.id.rl_dsh,R.id.rl_sh,R.id.rl_dpd,R.id.me_tv_username, R.id.me_iv_setting,R.id.tv_modify_infor, R.id.me_tb_my_customer, R.id.me_tb_qr_code, R.id.me_tb_real_name_auth, R.id.me_tb_discount_coupon,
            R.id.me_tb_deliver_addr, R.id.me_tb_helper_center, R.id.me_tb_setting,R.id.me_tb_contact_us})
    public void onClick(View view) {
        switch (view.getId()) {
            // This case does nothing itself, so a tap on the username reaches the check below and
            // opens login when the user is signed out.
            case R.id.me_tv_username:
                break;
            case R.id.me_iv_setting:
                // This shows the logout confirmation; see showMaterDialog.
                showMaterDialog();
                return;
            case R.id.me_tb_my_customer:
                if (needLogin()) {
                    skipToLogin("MeFragment", "请先登录在进行其他操作");
                    return;
                }
                WebViewActivity.start(getContext(), UrlConstants.CUSTOMER, getString(R.string.tab_customer));
                return;
            case R.id.me_tb_qr_code:
                if (needLogin()) {
                    skipToLogin("MeFragment", "请先登录在进行其他操作");
                    return;
                }
                WebViewActivity.start(getContext(), UrlConstants.QR_CODE, getString(R.string.tab_qr_code));
                return;
            case R.id.me_tb_real_name_auth:
                if (needLogin()) {
                    skipToLogin("MeFragment", "请先登录在进行其他操作");
                    return;
                }
                WebViewActivity.start(getContext(), UrlConstants.REAL_NAME, getString(R.string.tab_realname_auth));


                return;
            case R.id.me_tb_discount_coupon:
                if (needLogin()) {
                    skipToLogin("MeFragment", "请先登录在进行其他操作");
                    return;
                }
                WebViewActivity.start(getContext(), UrlConstants.DISCOUNT_COUPIN, getString(R.string.tab_discount_coupon));


                return;
            case R.id.me_tb_deliver_addr:
                if (needLogin()) {
                    skipToLogin("MeFragment", "请先登录在进行其他操作");
                    return;
                }
                startActivity(new Intent(getContext(), AddressActivity.class));
                return;
            case R.id.me_tb_helper_center:
                if (needLogin()) {
                    skipToLogin("MeFragment", "请先登录在进行其他操作");
                    return;
                }
                WebViewActivity.start(getContext(), UrlConstants.HELPER, getString(R.string.tab_helper));


                // Because this case uses break, the username check below also runs after the
                // helper page opens.
                break;
            case R.id.me_tb_setting:
                if (needLogin()) {
                    skipToLogin("MeFragment", "请先登录在进行其他操作");
                    return;
                }
                WebViewActivity.start(getContext(), UrlConstants.SETTING, getString(R.string.tab_setting));
                return;
            // rl_dzz, rl_dfh, rl_dsh and rl_dpd open ORDER_FORM with tab indices 1 to 4, matching
            // positions 0 to 3 in skipToPage. rl_sh matches position 4.
            case R.id.rl_dzz:
                if (needLogin()) {
                    skipToLogin("MeFragment", "请先登录在进行其他操作");
                    return;
                }
                WebViewActivity.start(getContext(), UrlConstants.ORDER_FORM, getString(R.string.tab_customing),1);
                return;
            case R.id.rl_dfh:
                if (needLogin()) {
                    skipToLogin("MeFragment", "请先登录在进行其他操作");
                    return;
                }
                WebViewActivity.start(getContext(), UrlConstants.ORDER_FORM, getString(R.string.tab_order_shipments),2);
                return;
            case R.id.rl_dsh:
                if (needLogin()) {
                    skipToLogin("MeFragment", "请先登录在进行其他操作");
                    return;
                }
                WebViewActivity.start(getContext(), UrlConstants.ORDER_FORM, getString(R.string.tab_order_take),3);
                return;
            case R.id.rl_dpd:
                if (needLogin()) {
                    skipToLogin("MeFragment", "请先登录在进行其他操作");
                    return;
                }
                WebViewActivity.start(getContext(), UrlConstants.ORDER_FORM, getString(R.string.tab_order_evaluate),4);
                return;
            case R.id.rl_sh:
                if (needLogin()) {
                    skipToLogin("MeFragment", "请先登录在进行其他操作");
                    return;
                }
                WebViewActivity.start(getContext(), UrlConstants.AFTER_SALE, getString(R.string.tab_order_after));
                return;
            // ll_jj, ll_ye and tv_modify_infor skip the login check entirely, and pass -1 as the
            // tab index.
            case R.id.ll_jj:
                WebViewActivity.start(getContext(), UrlConstants.JJ, "奖金", -1);

                return;
            case R.id.ll_ye:
                //余额明细
                WebViewActivity.start(getContext(), UrlConstants.YE, "余额", -1);
                return;
            case R.id.tv_modify_infor:
                WebViewActivity.start(getContext(), UrlConstants.ZL, "修改资料", -1);
                return;
            case R.id.me_tb_contact_us:
                // This case checks the stored uid directly instead of calling needLogin, and shows
                // a toast rather than redirecting to login.
                if (TextUtils.isEmpty(UserPreferences.getUid())) {
                    ToastUtil.showShort("请先登录在进行绑定操作");
                    return;
                }
                // The result of the WeChat flow comes back through weiXinLogin, which hands the
                // code to the presenter for binding.
                mPresenter.loginWithWeixin(getActivity());
                return;
            default:
                return;
        }
        // Only the cases that break instead of returning reach this check (me_tv_username, and
        // me_tb_helper_center once logged in). "请登录" is the exact text clear() writes, so it
        // marks the logged-out state; change both together.
        if ("请登录".equals(tvUsername.getText().toString())) {
            skipToLogin();
        }
    }

    private void showMaterDialog() {
        MaterialDialogUtils.showBasicDialog(getActivity(), "确定退出吗")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Stored credentials are cleared before the views reset, so a needLogin
                        // check that follows reports signed out.
                        UserPreferences.setToken("");
                        UserPreferences.setUid("");
                        // The views must be reset here because no new fetch runs on logout.
                        clear();  //修改界面
                        // Other screens that subscribe to EventBus are told to react to the logout
                        // with EVENT_HOME.
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_HOME));
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Puts every profile view back into the logged-out look. The "请登录" text written here is the
     * same string onClick compares against, so the two must change together.
     */
    private void clear() {
        ImageLoader.load(ivAvatar, "", R.drawable.icon_avatar_placeholder);
        tvUsername.setText("请登录");
        tvPhone.setText("");
        // INVISIBLE rather than GONE keeps the layout from shifting; getUserDetailInfoSuccess
        // makes these views visible again.
        tvGradeName.setVisibility(View.INVISIBLE);
        tvLjMoney.setVisibility(View.INVISIBLE);

        // The numeric fields are reset to "0" instead of being emptied.
        tvjifen.setText("0");
        tvBonus.setText("0");
        tvSaleLevel.setText("0");
        tvExpertLevel.setText("0");

        // Passing null takes the else branch for every badge, so all five are hidden.
        setMsg(null);
    }

    /**
     * A badge is shown only when the bean is non-null and its count is neither empty nor the exact
     * string "0". For example, dfh "3" shows 3 on tv_dfh_count, while "0", "" or a null bean hide
     * it. Hidden badges use INVISIBLE so the layout does not shift. The pairings are dfk to
     * tv_dzz_count, dfh to tv_dfh_count, dsh to tv_dsh_count, dpj to tv_dpj_count and thh to
     * tv_sh_count.
     */
    private void setMsg(UserDetailInfoBean data){
        if (data != null&&!TextUtils.isEmpty(data.dfk)&&!"0".equals(data.dfk)) {
            tv_dzz_count.setVisibility(View.VISIBLE);
            tv_dzz_count.setText(data.dfk);
        } else {
            tv_dzz_count.setVisibility(View.INVISIBLE);
        }

        if (data != null&&!TextUtils.isEmpty(data.dfh)&&!"0".equals(data.dfh)) {
            tv_dfh_count.setVisibility(View.VISIBLE);
            tv_dfh_count.setText(data.dfh);
        } else {
            tv_dfh_count.setVisibility(View.INVISIBLE);
        }

        if (data != null&&!TextUtils.isEmpty(data.dsh)&&!"0".equals(data.dsh)) {
            tv_dsh_count.setVisibility(View.VISIBLE);
            tv_dsh_count.setText(data.dsh);
        } else {
            tv_dsh_count.setVisibility(View.INVISIBLE);
        }

        if (data != null&&!TextUtils.isEmpty(data.dpj)&&!"0".equals(data.dpj)) {
            tv_dpj_count.setVisibility(View.VISIBLE);
            tv_dpj_count.setText(data.dpj);
        } else {
            tv_dpj_count.setVisibility(View.INVISIBLE);
        }

        if (data != null&&!TextUtils.isEmpty(data.thh)&&!"0".equals(data.thh)) {
            tv_sh_count.setVisibility(View.VISIBLE);
            tv_sh_count.setText(data.thh);
        } else {
            tv_sh_count.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This only writes a debug log line; no state is released here beyond what the base class
        // does.
        Log.d("test", "onDestroyView..");
    }

    /**
     * Hands the WeChat auth code to the presenter so it can be bound to the current account.
     */
    public void weiXinLogin(String code) {
        mPresenter.bindWeiXin(code);
    }
}
