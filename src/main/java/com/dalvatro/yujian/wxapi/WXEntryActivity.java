/*
 * Receives the intents WeChat sends back, turns a successful authorization code into a login or
 * binding step, then closes. Every intent, the first or a later one, goes through handleIntent,
 * which dispatches to onReq or onResp, and both of those finish the screen.
 */
package com.dalvatro.yujian.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalvatro.yujian.common.bean.MessageEvent;
import com.dalvatro.yujian.ui.view.LoginGate;
import com.dalvatro.yujian.ui.view.WLoginActivity;
import com.dalvatro.yujian.utils.MetaDataUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat hands its answers to this activity. An authorization code either binds WeChat to the
 * logged-in user (event 26) or, with nobody logged in, goes to WLoginActivity to log in by it.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, MetaDataUtil.getValue("com.dalvatro.yujian.wxpay.APP_ID"));
        // handleIntent returns false for an intent it cannot read as a WeChat message; nothing
        // will follow, so the screen closes.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest intent.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only an authorization response with ERR_OK carries a usable code; a cancel, a denial or
        // any other response type just closes the screen.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            String code = ((SendAuth.Resp) resp).code;
            // needLogin false means a user is logged in, so the code is posted for whichever
            // subscriber handles GOTO_LOGIN.
            if (!LoginGate.needLogin()) {
                EventBus.getDefault().post(new MessageEvent(MessageEvent.GOTO_LOGIN, code));
            } else {
                Intent intent = new Intent(this, WLoginActivity.class);
                intent.putExtra(WLoginActivity.KEY_CODE, code);
                startActivity(intent);
            }
        }
        finish();
    }
}
