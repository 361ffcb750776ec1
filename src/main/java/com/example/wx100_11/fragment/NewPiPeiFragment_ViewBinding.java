/*
 * Binds and releases the four views that NewPiPeiFragment uses. The fragment's fields stay null
 * until this constructor has run.
 */
package com.example.wx100_11.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.wx100_11.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class NewPiPeiFragment_ViewBinding<T extends NewPiPeiFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewPiPeiFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the inflated view or belongs to
    // another view type. The quoted field name appears in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.unlike = Utils.findRequiredViewAsType(source, R.id.unlike, "field 'unlike'", ImageView.class);
    target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", ImageView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.unlike = null;
    target.like = null;
    target.topBar = null;

    this.target = null;
  }
}
