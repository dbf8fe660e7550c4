/*
 * Confirm handler for the popup SaveImageConsumer shows when the storage permission is refused;
 * holds that consumer.
 */
package com.dalvatro.yujian.ui.view;

import com.lxj.xpopup.interfaces.OnConfirmListener;

public class SaveImageConfirmListener implements OnConfirmListener {
    final SaveImageConsumer consumer;
    SaveImageConfirmListener(SaveImageConsumer consumer)
    {
        this.consumer=consumer;
    }

    @Override
    public void onConfirm() {

    }
}
