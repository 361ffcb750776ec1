/*
 * Wires the fragment's RecyclerView from the inflated layout into the target's field, and clears
 * it on unbind. Call the constructor before unbind. unbind works only once: it nulls target, so a
 * second call throws.
 */
package com.example.wx100_11.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.wx100_11.R;

public class HuoDongView_ViewBinding<T extends HuoDongView> implements Unbinder {
  protected T target;

  @UiThread
  public HuoDongView_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with an exception naming field 'recyclerView' when the source has no R.id.recyclerView
    // view that is a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
