/*
 * InputFilter that rejects any inserted text not made entirely of ASCII letters and digits.
 */
package com.dalvatro.yujian.common.inputfilter;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PasswordInputFilter implements InputFilter {

    private Pattern pattern = Pattern.compile("^[A-Za-z0-9]+$");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Matcher m = pattern.matcher(source);
        // The anchored pattern tests the whole source, so pasting "ab#" rejects all of it. For an
        // empty source, as in a deletion, the empty replacement equals the deletion, so deleting
        // still works.
        if (!m.find()) {
            return "";
        } else {
            return null;
        }
    }
}
