/*
 * Finds the fragment's refresh view under the fragment's root view and assigns it to the annotated
 * field. unbind nulls that field and throws if called a second time. Only the two-argument
 * constructor exists because the fragment supplies its own inflated root.
 */
package com.dalvatro.yujian.ui.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.recyclerview.SmartRefreshView;

public class VideoFindFragment_ViewBinding implements Unbinder {
  private VideoFindFragment target;

  public VideoFindFragment_ViewBinding(VideoFindFragment target, View source) {
    this.target = target;

    target.smartRefreshView = Utils.findRequiredViewAsType(source, R.id.video_recyclerview, "field 'smartRefreshView'", SmartRefreshView.class);
  }

  @Override
  public void unbind() {
    VideoFindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshView = null;
  }
}
