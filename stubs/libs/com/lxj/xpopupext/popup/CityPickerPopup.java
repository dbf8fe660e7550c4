// Stand-in for XPopupExt (not served here), written from this app's calls.
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopupext.listener.CityPickerListener;

/**
 * A bottom popup with three wheels (province, city, district) over a small built-in list, and
 * cancel / confirm buttons. Confirm dismisses the popup and reports the picked names.
 */
public class CityPickerPopup extends BottomPopupView {

    /** Each province: its name, then per city the city name followed by its districts. */
    private static final String[][][] AREAS = {
            {{"北京市"},
                    {"北京市", "东城区", "西城区", "朝阳区", "海淀区"}},
            {{"上海市"},
                    {"上海市", "黄浦区", "徐汇区", "浦东新区"}},
            {{"广东省"},
                    {"广州市", "天河区", "越秀区", "海珠区"},
                    {"深圳市", "福田区", "南山区", "罗湖区"}},
            {{"浙江省"},
                    {"杭州市", "西湖区", "上城区", "滨江区"},
                    {"宁波市", "海曙区", "江北区"}},
            {{"新疆维吾尔自治区"},
                    {"乌鲁木齐市", "天山区", "沙依巴克区"},
                    {"和田地区", "和田市", "和田县"}},
    };

    private CityPickerListener cityPickerListener;

    NumberPicker provincePicker;
    NumberPicker cityPicker;
    NumberPicker areaPicker;

    public CityPickerPopup(Context context) {
        super(context);
    }

    public CityPickerPopup setCityPickerListener(CityPickerListener listener) {
        this.cityPickerListener = listener;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Context context = getContext();

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        Button btnCancel = new Button(context);
        btnCancel.setText("取消");
        btnCancel.setTextColor(Color.GRAY);
        btnCancel.setBackgroundColor(Color.TRANSPARENT);
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        bar.addView(btnCancel);
        View space = new View(context);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        Button btnConfirm = new Button(context);
        btnConfirm.setText("确定");
        btnConfirm.setTextColor(Color.rgb(0x21, 0x96, 0xF3));
        btnConfirm.setBackgroundColor(Color.TRANSPARENT);
        btnConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (cityPickerListener != null) {
                    cityPickerListener.onCityConfirm(getProvince(), getCity(), getArea(), v);
                }
            }
        });
        bar.addView(btnConfirm);
        root.addView(bar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        provincePicker = newPicker(context, wheels);
        cityPicker = newPicker(context, wheels);
        areaPicker = newPicker(context, wheels);
        root.addView(wheels, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dp(200)));

        // Only the five provinces in AREAS are offered by this stub, while XPopupExt's city picker
        // lists the regions of the whole country.
        String[] provinces = new String[AREAS.length];
        for (int i = 0; i < AREAS.length; i++) {
            provinces[i] = AREAS[i][0][0];
        }
        setValues(provincePicker, provinces);
        fillCities();

        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities();
                notifyChange();
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillAreas();
                notifyChange();
            }
        });
        areaPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                notifyChange();
            }
        });

        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private NumberPicker newPicker(Context context, LinearLayout parent) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        parent.addView(picker, new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    /** Shows the given names in the picker and selects the first. */
    private static void setValues(NumberPicker picker, String[] values) {
        // The old names must go before the range shrinks, or the picker rejects the range.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(0);
    }

    private void fillCities() {
        String[][] province = AREAS[provincePicker.getValue()];
        String[] cities = new String[province.length - 1];
        for (int i = 1; i < province.length; i++) {
            cities[i - 1] = province[i][0];
        }
        setValues(cityPicker, cities);
        fillAreas();
    }

    private void fillAreas() {
        String[] city = AREAS[provincePicker.getValue()][cityPicker.getValue() + 1];
        String[] areas = new String[city.length - 1];
        System.arraycopy(city, 1, areas, 0, areas.length);
        setValues(areaPicker, areas);
    }

    private void notifyChange() {
        if (cityPickerListener != null) {
            cityPickerListener.onCityChange(getProvince(), getCity(), getArea());
        }
    }

    private String getProvince() {
        return AREAS[provincePicker.getValue()][0][0];
    }

    private String getCity() {
        return AREAS[provincePicker.getValue()][cityPicker.getValue() + 1][0];
    }

    private String getArea() {
        return AREAS[provincePicker.getValue()][cityPicker.getValue() + 1][areaPicker.getValue() + 1];
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
