/*
 * Inflates a fixed menu layout into this LinearLayout as its children; the one- and two-argument
 * constructors delegate to the three-argument one, which does the inflation after super.
 */
package com.dalvatro.yujian.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dalvatro.yujian.R;

/**
 * 功能菜单
 */
public class FunctionMenu extends LinearLayout {

    public FunctionMenu(Context context) {
        this(context, null);
    }

    public FunctionMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FunctionMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(attrs);
    }

    private void initAttr(AttributeSet attrs) {
        // Passing this as the root attaches the inflated views directly to this layout.
        LayoutInflater.from(getContext()).inflate(R.layout.item_function_menu_dz, this);
    }

}
