/*
 * Connects SearchActivity's search field and record list to views under a root view, and sends
 * clicks on the search button to the activity's search method. unbind clears those fields and the
 * button's listener, and a second call throws.
 */
package com.dalvatro.yujian.ui.view;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvatro.yujian.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View viewRecordSearch;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // The decor view is used as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'etSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The button is only a click source and is not stored in the activity.
    view = Utils.findRequiredView(source, R.id.record_search_btn, "method 'search'");
    viewRecordSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.search();
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.recyclerView = null;

    // Detaching the listener stops the button from holding the anonymous class, which keeps the
    // activity as its target.
    viewRecordSearch.setOnClickListener(null);
    viewRecordSearch = null;
  }
}
