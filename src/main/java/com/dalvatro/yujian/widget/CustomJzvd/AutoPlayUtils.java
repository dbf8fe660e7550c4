package com.dalvatro.yujian.widget.CustomJzvd;

/**
 * Shared state of the list players.
 */
public class AutoPlayUtils {

    /**
     * List position of the item whose player is the current one (Jzvd.CURRENT_JZVD); -1 for none.
     */
    public static int positionInList = -1;

    private AutoPlayUtils() {
    }
}
