package com.dalvatro.yujian.utils;

import android.content.Context;
import android.util.TypedValue;

public class ScreenUtils {

    /**
     * dp to whole pixels, e.g. the 280x360 dp update dialog.
     */
    public static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics());
    }
}
