package com.dalvatro.yujian.widget.CustomJzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JzvdStd;

/**
 * JzvdStd for use inside a list item. While it is marked as being in the list, a tap on the video
 * picture is reported to the ClickUi before the controls toggle; a tap on the start button is
 * reported before playback starts or pauses.
 */
public class JzvdStdRv extends JzvdStd {

    private ClickUi clickUi;
    private boolean atList;

    public JzvdStdRv(Context context) {
        super(context);
    }

    public JzvdStdRv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAtList(boolean atList) {
        this.atList = atList;
    }

    public boolean isAtList() {
        return atList;
    }

    /**
     * null removes the callback.
     */
    public void setClickUi(ClickUi clickUi) {
        this.clickUi = clickUi;
    }

    @Override
    public void onClickUiToggle() {
        if (atList && clickUi != null) {
            clickUi.onClickUiToggle();
        }
        super.onClickUiToggle();
    }

    @Override
    public void onClick(View v) {
        if (v == startButton && clickUi != null) {
            clickUi.onClickStart();
        }
        super.onClick(v);
    }

    public interface ClickUi {
        /**
         * The video picture was tapped while the player is in the list.
         */
        void onClickUiToggle();

        /**
         * The start button was tapped.
         */
        void onClickStart();
    }
}
