/*
 * Receives the result of the call-permission request that WebViewActivity makes for a number sent
 * by the page. If the permission is granted, it starts a direct call to that number. If not, it
 * shows a confirm popup with the permission message, with a CallPhoneConfirmListener that holds
 * this consumer.
 */
package com.dalvatro.yujian.ui.view;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.lxj.xpopup.XPopup;
import com.dalvatro.yujian.R;

import io.reactivex.functions.Consumer;

public class CallPhoneConsumer implements Consumer<Boolean> {
    final WebViewActivity activity;
    final String phoneNumber;

    CallPhoneConsumer(WebViewActivity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void accept(Boolean granted) throws Exception {
        if (granted) {
            try {
                Intent intent = new Intent(Intent.ACTION_CALL);
                // For example, 12345 becomes tel:12345. Any exception from starting the call is
                // logged and swallowed, so it never reaches the Rx subscriber.
                Uri data = Uri.parse("tel:" + phoneNumber);
                intent.setData(data);
                activity.startActivity(intent);
            } catch (Exception exception) {
                Log.d("test", "error:" + exception.getMessage());
            }
        } else {
            new XPopup.Builder(activity)
                    .asConfirm(null,
                            activity.getString(R.string.toast_permission),
                            null,
                            null,
                            new CallPhoneConfirmListener(this),
                            null,
                            true)
                    .show();
        }
    }
}
