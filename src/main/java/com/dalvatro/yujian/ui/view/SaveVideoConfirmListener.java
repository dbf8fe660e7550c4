/*
 * Confirm handler for the popup SaveVideoConsumer shows when the storage permission is refused;
 * holds that consumer.
 */
package com.dalvatro.yujian.ui.view;

import com.lxj.xpopup.interfaces.OnConfirmListener;

public class SaveVideoConfirmListener implements OnConfirmListener {
    final SaveVideoConsumer consumer;

    SaveVideoConfirmListener(SaveVideoConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onConfirm() {

    }
}
