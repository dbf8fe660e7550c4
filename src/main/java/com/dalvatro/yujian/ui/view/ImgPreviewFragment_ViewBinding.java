/*
 * Binds the fragment's photoView field to R.id.photoView in the given root, failing at once if
 * that view is missing or not a PhotoView. unbind clears the field again and may run only once.
 */
package com.dalvatro.yujian.ui.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvatro.yujian.R;

import uk.co.senab.photoview.PhotoView;

public class ImgPreviewFragment_ViewBinding implements Unbinder {
  private ImgPreviewFragment target;

  @UiThread
  public ImgPreviewFragment_ViewBinding(ImgPreviewFragment target, View source) {
    this.target = target;

    target.photoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'photoView'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImgPreviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
  }
}
