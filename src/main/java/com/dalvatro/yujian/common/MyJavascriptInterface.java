/*
 * Bridge object whose saveImage method JavaScript in a WebView can call. saveImage logs the
 * received string and requests the storage permissions through an RxPermissions instance bound to
 * the activity passed to the constructor. If the request is refused, it shows an XPopup confirm
 * dialog with the permission message.
 */
package com.dalvatro.yujian.common;

import android.content.Context;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.constants.PermissionConstant;
import com.dalvatro.yujian.utils.LogUtil;

import io.reactivex.functions.Consumer;

public class MyJavascriptInterface {
    /**
     * Holds the constructor's activity, which both the dialog builder and the string resource
     * lookup use.
     */
    private Context context;

    private RxPermissions rxPermissions;

    public MyJavascriptInterface(FragmentActivity context) {
        this.context = context;
        rxPermissions = new RxPermissions(context);
    }

    @JavascriptInterface
    public void saveImage(String base64) {
        LogUtil.d("saveImage:" + base64);
        // 检查存储权限
        rxPermissions.request(PermissionConstant.EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isOK) throws Exception {
                        // With several permissions requested, RxPermissions emits true only when
                        // all of them are granted, so a single refusal leads to the dialog.
                        if (!isOK) {
                            new XPopup.Builder(context)
                                    .asConfirm(null, context.getResources().getString(R.string.toast_permission), null, null, new OnConfirmListener() {
                                        // The confirm handler is empty, so confirming only closes
                                        // the dialog.
                                        @Override
                                        public void onConfirm() {

                                        }
                                    }, null, true)
                                    .show();
                        }
                    }
                });
    }
}
