// Stand-in for XPopupExt (not served here), written from this app's calls.
package com.lxj.xpopupext.listener;

import android.view.View;

/**
 * Told about the province, city and district of a {@code CityPickerPopup}.
 */
public interface CityPickerListener {
    /**
     * The confirm button was pressed; v is that button.
     */
    void onCityConfirm(String province, String city, String area, View v);

    /**
     * The picked province, city or district changed.
     */
    void onCityChange(String province, String city, String area);
}
