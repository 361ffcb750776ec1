/*
 * Links each of MeFragment's ten view fields to its view in the inflated profile layout, and
 * unlinks them again. The constructor looks up every id in source and writes the cast view
 * straight into the fragment's fields, which is why those fields are not private. unbind sets them
 * all back to null and drops the target.
 */
package com.example.wx100_11.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.wx100_11.R;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field, if its id is missing from the
    // layout or the view has a different type. A failure partway leaves the earlier fields already
    // set.
    target.head_photo = Utils.findRequiredViewAsType(source, R.id.head_photo, "field 'head_photo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.layout_sex_and_age = Utils.findRequiredViewAsType(source, R.id.layout_sex_and_age, "field 'layout_sex_and_age'", RelativeLayout.class);
    target.setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", RelativeLayout.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", RelativeLayout.class);
    target.bq = Utils.findRequiredViewAsType(source, R.id.bq, "field 'bq'", RelativeLayout.class);
    target.city_text = Utils.findRequiredViewAsType(source, R.id.city_text, "field 'city_text'", TextView.class);
    target.bq_text = Utils.findRequiredViewAsType(source, R.id.bq_text, "field 'bq_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guards against a second unbind, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field drops the fragment's references to the old view tree.
    target.head_photo = null;
    target.name = null;
    target.tv_age = null;
    target.iv_sex = null;
    target.layout_sex_and_age = null;
    target.setting = null;
    target.city = null;
    target.bq = null;
    target.city_text = null;
    target.bq_text = null;

    this.target = null;
  }
}
