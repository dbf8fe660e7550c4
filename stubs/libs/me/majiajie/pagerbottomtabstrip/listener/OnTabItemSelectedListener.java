// Stand-in for PagerBottomTabStrip (not served here), written from this app's calls.
package me.majiajie.pagerbottomtabstrip.listener;

/**
 * Told when a bottom tab becomes selected, or when the selected tab is chosen again.
 */
public interface OnTabItemSelectedListener {
    void onSelected(int index, int old);

    void onRepeat(int index);
}
