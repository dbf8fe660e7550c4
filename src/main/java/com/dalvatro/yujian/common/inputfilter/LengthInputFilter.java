/*
 * InputFilter that caps text by a weighted length, where each char below 128 counts 1 and every
 * other char counts 2.
 */
package com.dalvatro.yujian.common.inputfilter;

import android.text.InputFilter;
import android.text.Spanned;

public class LengthInputFilter implements InputFilter {

    private int maxLength = 0;

    public LengthInputFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int dIndex = 0;
        int dCount = 0;
        while (dCount <= maxLength && dIndex < dest.length()) {
            char c = dest.charAt(dIndex++);
            if (c < 128) {
                dCount = dCount + 1;
            } else {
                dCount = dCount + 2;
            }
        }
        // When the existing text already exceeds maxLength, every insertion is rejected.
        if (dCount > maxLength) {
            return "";
        }

        int sIndex = 0;
        int sCount = dCount;
        while (sCount <= maxLength && sIndex < source.length()) {
            char c = source.charAt(sIndex++);
            if (c < 128) {
                sCount = sCount + 1;
            } else {
                sCount = sCount + 2;
            }
        }

        // The last char read pushed the total over the cap, so it is dropped. Example: maxLength
        // 5, dest "abc" weighs 3, and a source of two non-ASCII chars gives 3+2=5 and then 7;
        // sIndex goes from 2 to 1, so one char is kept.
        if (sCount > maxLength) {
            sIndex--;
        }

        return source.subSequence(0, sIndex);
    }
}
