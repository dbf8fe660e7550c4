// Stand-in for XPopup (not served here), written from this app's calls.
package com.lxj.xpopup.interfaces;

/**
 * Called when the cancel button of a confirm popup is pressed.
 */
public interface OnCancelListener {
    void onCancel();
}
