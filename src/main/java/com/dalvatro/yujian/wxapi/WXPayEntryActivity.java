/*
 * Turns the result of a WeChat payment into one EventBus event, then closes. handleIntent
 * dispatches the response to onResp; only a response of type COMMAND_PAY_BY_WX is posted, and any
 * other response closes the screen without an event.
 */
package com.dalvatro.yujian.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalvatro.yujian.common.bean.MessageEvent;
import com.dalvatro.yujian.utils.MetaDataUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat delivers the result of a PayReq here. It is posted as MessageEvent 21 (paid), 22 (failed)
 * or 23 (cancelled) for PayActivity, and this screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id comes from the same manifest key that WeChatShareUtils and WXEntryActivity
        // read.
        api = WXAPIFactory.createWXAPI(this, MetaDataUtil.getValue("com.dalvatro.yujian.wxpay.APP_ID"));
        // An intent that is not a WeChat message leaves nothing to wait for.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent on the newest intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            int event;
            // ERR_OK counts as paid and ERR_USER_CANCEL as cancelled; every other error code is
            // posted as a failure.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                event = MessageEvent.WEI_PAY_SUCCESS;
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                event = MessageEvent.WEI_PAY_CANCEL;
            } else {
                event = MessageEvent.WEI_PAY_FAILURE;
            }
            // EventBus.post is not sticky, so only subscribers registered at this moment receive
            // the outcome.
            EventBus.getDefault().post(new MessageEvent(event));
        }
        // The screen closes after every response, whatever its type or result.
        finish();
    }
}
