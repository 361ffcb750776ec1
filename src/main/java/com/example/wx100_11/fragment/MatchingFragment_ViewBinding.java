/*
 * Sets MatchingFragment's topBar from the inflated view when the fragment binds, and clears it on
 * unbind. It is the class ButterKnife.bind uses for that fragment.
 */
package com.example.wx100_11.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.wx100_11.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class MatchingFragment_ViewBinding<T extends MatchingFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MatchingFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout has no topBar view or that view is not a
    // QMUITopBar.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind can run only once per binding; after that target is null and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topBar = null;

    this.target = null;
  }
}
