/*
 * Binds and releases the sixteen views that PersonInfo reads, mapping each layout id onto its
 * field. A field name need not match its id, as with photo to bg_photo and location to city.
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

public class PersonInfo_ViewBinding<T extends PersonInfo> implements Unbinder {
  protected T target;

  @UiThread
  public PersonInfo_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the source view or belongs to another view type.
    // So a layout change that drops one of these ids fails at bind time rather than later in
    // initView.
    target.siliao = Utils.findRequiredViewAsType(source, R.id.siliao, "field 'siliao'", RelativeLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.head_photo = Utils.findRequiredViewAsType(source, R.id.head_photo, "field 'head_photo'", ImageView.class);
    target.bg_photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'bg_photo'", ImageView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.location, "field 'city'", TextView.class);
    target.xz = Utils.findRequiredViewAsType(source, R.id.xz_text, "field 'xz'", TextView.class);
    target.bq1 = Utils.findRequiredViewAsType(source, R.id.bq1, "field 'bq1'", TextView.class);
    target.bq2 = Utils.findRequiredViewAsType(source, R.id.bq2, "field 'bq2'", TextView.class);
    target.bq3 = Utils.findRequiredViewAsType(source, R.id.bq3, "field 'bq3'", TextView.class);
    target.gq = Utils.findRequiredViewAsType(source, R.id.gq, "field 'gq'", TextView.class);
    target.layout_sex_and_age = Utils.findRequiredViewAsType(source, R.id.layout_sex_and_age, "field 'layout_sex_and_age'", RelativeLayout.class);
    target.jubao = Utils.findRequiredViewAsType(source, R.id.jubao, "field 'jubao'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared here. A new @BindView field in PersonInfo
    // needs a matching line both here and in the constructor.
    target.siliao = null;
    target.name = null;
    target.head_photo = null;
    target.bg_photo = null;
    target.iv_sex = null;
    target.tv_age = null;
    target.sex = null;
    target.age = null;
    target.city = null;
    target.xz = null;
    target.bq1 = null;
    target.bq2 = null;
    target.bq3 = null;
    target.gq = null;
    target.layout_sex_and_age = null;
    target.jubao = null;

    // Clearing target drops this binding's reference to the fragment and marks the binding as
    // already used.
    this.target = null;
  }
}
