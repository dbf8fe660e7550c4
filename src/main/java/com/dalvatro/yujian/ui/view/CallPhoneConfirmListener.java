/*
 * Confirm handler for the popup CallPhoneConsumer shows when the call permission is refused; holds
 * that consumer.
 */
package com.dalvatro.yujian.ui.view;

import com.lxj.xpopup.interfaces.OnConfirmListener;

public class CallPhoneConfirmListener implements OnConfirmListener {
    final CallPhoneConsumer consumer;

    CallPhoneConfirmListener(CallPhoneConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onConfirm() {

    }
}
