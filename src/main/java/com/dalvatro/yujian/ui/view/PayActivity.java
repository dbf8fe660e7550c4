/*
 * Payment screen for a single order. It shows the amount and lets the user pick one of three
 * methods, and the choice is read from whichever selection indicator is visible. On confirm it
 * starts that method through the presenter, which answers through the IPayView callbacks. Alipay
 * runs the blocking SDK call on a worker thread and passes the result map to mHandler on the main
 * thread. WeChat sends a PayReq and learns the outcome from MessageEvents on the default EventBus,
 * while the third method collects a six-digit password in PayBottomDialog and calls yePay.
 */
package com.dalvatro.yujian.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.android.material.appbar.MaterialToolbar;
import com.cyralix.mvp.BaseActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.bean.MessageEvent;
import com.dalvatro.yujian.common.bean.OrderInfor;
import com.dalvatro.yujian.common.bean.PayResult;
import com.dalvatro.yujian.ui.contract.PayContract;
import com.dalvatro.yujian.ui.presenter.PayPresenter;
import com.dalvatro.yujian.utils.MetaDataUtil;
import com.dalvatro.yujian.utils.ToastUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends BaseActivity<PayPresenter> implements PayContract.IPayView, PayBottomDialog.IPayCallBack {
    /**
     * Intent extra keys shared by start() and initData(); if one side changes without the other,
     * ordercode reads as null and payment as 0.
     */
    private static final String KEY_ORDERCODE = "ordercode";
    private static final String KEY_PAYMENT = "payment";
    @BindView(R.id.toolbar)
    MaterialToolbar mToolbar;
    @BindView(R.id.pay_tv_sum)
    TextView tvPayment;
    @BindView(R.id.pay_alipay_selected)
    ImageView ivAlipay;
    @BindView(R.id.pay_weixin_selected)
    ImageView ivWxpay;
    @BindView(R.id.img_ye)
    ImageView ivYe;
    /**
     * Amount read from the intent; it is only displayed, since every presenter call receives just
     * ordercode.
     */
    private float payment;
    private String ordercode;
    private static final int WEIXIN_SDK_PAY_FLAG = 2;
    /**
     * Message code for results from the Alipay worker thread; mHandler acts on no other value.
     */
    private static final int ALIPAY_SDK_PAY_FLAG = 1;
    /**
     * Created on the first confirm that falls through to the password path and kept, so later
     * confirms show the same instance; yePaySuccess dismisses it.
     */
    private PayBottomDialog payBottomDialog;

    /**
     * Callers open the screen here; the amount is stored as a float extra and must be read back
     * with getFloatExtra.
     */
    public static void start(Context context, String ordercode, float pay) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra(KEY_ORDERCODE, ordercode);
        intent.putExtra(KEY_PAYMENT, pay);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Paired with unregister in onDestroy; without this registration onEvent never receives
        // the WeChat outcome.
        EventBus.getDefault().register(this);
        ordercode = getIntent().getStringExtra(KEY_ORDERCODE);
        // A missing extra falls back to 0; float concatenation shows 12.5 as "¥12.5" and 12 as
        // "¥12.0".
        payment = getIntent().getFloatExtra(KEY_PAYMENT, 0);
        tvPayment.setText("¥"+payment);
    }

    @Override
    protected void initEvent() {
        mToolbar.setNavigationOnClickListener(v ->
                finish());
    }

    @OnClick({R.id.pay_btn_confirm, R.id.pay_cl_weixin, R.id.pay_cl_alipay, R.id.pay_cl_ye})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_btn_confirm:
                // The method is inferred from indicator visibility, checked WeChat first, then
                // Alipay; any state where neither is VISIBLE falls through to the password dialog.
                if (ivWxpay.getVisibility() == View.VISIBLE){
                    mPresenter.weixinPay(ordercode);
                }else if (ivAlipay.getVisibility() == View.VISIBLE){
                    mPresenter.alipay(ordercode);
                }else {
                    if (payBottomDialog == null){
                        payBottomDialog = new PayBottomDialog(this);
                    }
                    payBottomDialog.show(getSupportFragmentManager(),"tag");
                }

                break;
            case R.id.pay_cl_weixin:
                // Acts only when this indicator is exactly INVISIBLE; it shows this one and hides
                // the other two, and the Alipay and third rows below do the same for their own
                // indicator.
                if (ivWxpay.getVisibility() == View.INVISIBLE){
                    ivWxpay.setVisibility(View.VISIBLE);
                    ivAlipay.setVisibility(View.INVISIBLE);
                    ivYe.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.pay_cl_alipay:
                if (ivAlipay.getVisibility() == View.INVISIBLE){
                    ivAlipay.setVisibility(View.VISIBLE);
                    ivWxpay.setVisibility(View.INVISIBLE);
                    ivYe.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.pay_cl_ye:
                if (ivYe.getVisibility() == View.INVISIBLE){
                    ivYe.setVisibility(View.VISIBLE);
                    ivAlipay.setVisibility(View.INVISIBLE);
                    ivWxpay.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    @Override
    public void alipayFailed() {

    }

    @Override
    public void alipaySuccess(String orderInfo) {
        //开启线程继续支付
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = ALIPAY_SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void weixinPaySuccess(OrderInfor orderInfor) {
        // The same APP_ID meta-data value is used to create and to register the API; every PayReq
        // field is copied unchanged from OrderInfor.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, MetaDataUtil.getValue("com.dalvatro.yujian.wxpay.APP_ID"));
        iwxapi.registerApp(MetaDataUtil.getValue("com.dalvatro.yujian.wxpay.APP_ID"));
        PayReq payReq = new PayReq();
        payReq.appId = orderInfor.getAppid();
        payReq.partnerId = orderInfor.getPartnerid();
        payReq.prepayId = orderInfor.getPrepayid();
        payReq.packageValue = orderInfor.getPackageX();
        payReq.nonceStr = orderInfor.getNoncestr();
        payReq.timeStamp = orderInfor.getTimestamp();
        payReq.sign = orderInfor.getSign();
        // This only hands the request to WeChat; the outcome arrives later through onEvent.
        iwxapi.sendReq(payReq);
    }

    @Override
    public void weixinPayFailure(boolean isNetworkError, String msg) {
        ToastUtil.showShort(msg);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ALIPAY_SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Log.d("test", "9000...支付成功");

                        Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(PayActivity.this,FinishActivity.class));
                    } else {
                        // “8000"代表支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(PayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Runs for every status, so a pending or failed Alipay payment also closes
                    // this screen; only "9000" opens FinishActivity first.
                    finish();
                    break;
                }
            }
        }
    };

    @Override
    public void payCallBack(String psw) {
        // psw holds the six digits collected by PayBottomDialog; the dialog stays open until
        // yePaySuccess dismisses it, so yePayFailure leaves it showing.
        mPresenter.yePay(psw,ordercode);
    }

    @Override
    public void yePaySuccess() {
        if (payBottomDialog != null){
            payBottomDialog.dismiss();
        }
        startActivity(new Intent(this,FinishActivity.class));
        finish();
    }

    @Override
    public void yePayFailure(boolean isNetworkError, String msg) {
        ToastUtil.showShort(msg);
    }

    /**
     * ThreadMode.MAIN delivers on the main thread whatever thread posted the event, so starting
     * activities and showing toasts here is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Every event, including types not listed here, reaches the finish() below.
        switch (event.event) {
            case MessageEvent.WEI_PAY_SUCCESS:
                //跳转到完成页面
                startActivity(new Intent(this,FinishActivity.class));
                break;
            case MessageEvent.WEI_PAY_FAILURE:
                //提示用户支付失败
                ToastUtil.showShort("支付失败");
                break;
            case MessageEvent.WEI_PAY_CANCEL:
                //提示用户支付取消
                ToastUtil.showShort("取消支付");
                break;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
