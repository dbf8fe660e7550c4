/*
 * Hides the soft keyboard through the system input method service, using the window token of the
 * given field.
 */
package com.dalvatro.yujian.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SoftInputUtil {

    /**
     * Hides the soft keyboard shown for editText.
     */
    public static void hide(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, and then nothing is hidden.
        if (imm != null) {
            // Flag 0 sets neither HIDE_IMPLICIT_ONLY nor HIDE_NOT_ALWAYS.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
