// Stand-in for XPopup (not served here), written from this app's calls.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A popup is a view shown in its own {@link Dialog}. On the first {@link #show()} the layout from
 * {@link #getImplLayoutId()} (if any) is inflated into this view and {@link #onCreate()} runs once,
 * so subclasses find their views there. Later shows reuse the same dialog and views.
 */
public abstract class BasePopupView extends FrameLayout {

    private Dialog dialog;

    public BasePopupView(Context context) {
        super(context);
    }

    /**
     * The layout inflated into this view before {@link #onCreate()}; 0 for none.
     */
    protected int getImplLayoutId() {
        return 0;
    }

    /**
     * Runs once, after the layout is inflated and before the popup is first shown.
     */
    protected void onCreate() {
    }

    /**
     * Where the dialog window sits: {@link Gravity#CENTER} unless a subclass says otherwise.
     */
    protected int getPopupGravity() {
        return Gravity.CENTER;
    }

    /**
     * The width of the dialog window, a pixel size or a LayoutParams constant.
     */
    protected int getPopupWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public BasePopupView show() {
        if (dialog == null) {
            createDialog();
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    private void createDialog() {
        int layoutId = getImplLayoutId();
        if (layoutId != 0) {
            LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        }
        onCreate();
        dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        dialog.setContentView(this);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(getPopupGravity());
            window.setLayout(getPopupWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
