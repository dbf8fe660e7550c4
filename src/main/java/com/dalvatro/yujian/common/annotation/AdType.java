/*
 * Source-only int annotation that limits values to the eight ad slot codes below, 1 to 4 for home
 * and 5 to 8 for mall positions, so that lint flags other ints wherever it is applied.
 */
package com.dalvatro.yujian.common.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({AdType.HOME_BANNER, AdType.HOME_CENTER, AdType.HOME_CENTER_ONE, AdType.HOME_CENTER_TWO,
        AdType.MALL_SCROLL, AdType.MALL_CENTER, AdType.MALL_CENTER_ONE, AdType.MALL_CENTER_TWO})
@Retention(RetentionPolicy.SOURCE)
public @interface AdType {

    int HOME_BANNER = 1;

    int HOME_CENTER = 2;

    int HOME_CENTER_ONE = 3;

    int HOME_CENTER_TWO = 4;

    int MALL_SCROLL = 5;

    int MALL_CENTER = 6;

    int MALL_CENTER_ONE = 7;


    int MALL_CENTER_TWO = 8;

}
