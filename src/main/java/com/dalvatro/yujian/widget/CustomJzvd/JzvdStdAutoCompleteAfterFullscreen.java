package com.dalvatro.yujian.widget.CustomJzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;

import cn.jzvd.JZUtils;
import cn.jzvd.JzvdStd;

/**
 * JzvdStd that, when a video plays to its end in fullscreen, stays in fullscreen and shows the
 * completed state there (with its replay button) instead of dropping back to the normal screen.
 * Back (Jzvd.backPress) leaves fullscreen as usual.
 */
public class JzvdStdAutoCompleteAfterFullscreen extends JzvdStd {

    public JzvdStdAutoCompleteAfterFullscreen(Context context) {
        super(context);
    }

    public JzvdStdAutoCompleteAfterFullscreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onCompletion() {
        if (screen != SCREEN_FULLSCREEN) {
            super.onCompletion();
            return;
        }
        // The same steps as the normal completion, without gotoNormalCompletion.
        cancelDismissControlViewTimer();
        cancelProgressTimer();
        dismissBrightnessDialog();
        dismissProgressDialog();
        dismissVolumeDialog();
        onStateAutoComplete();
        mediaInterface.release();
        JZUtils.scanForActivity(getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        JZUtils.saveProgress(getContext(), jzDataSource.getCurrentUrl(), 0);
    }
}
