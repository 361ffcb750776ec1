/*
 * Connects RegisterActivity's @BindView fields to views in a layout and later disconnects them.
 * The constructor looks up each id inside source and casts the view to the field's type; unbind
 * sets every field and the stored target back to null. ButterKnife.bind in
 * RegisterActivity.onCreate builds this object, and unbind can succeed only once.
 */
package com.example.wx100_11.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.wx100_11.R;

/**
 * target is held only between construction and unbind, and a null target marks bindings that are
 * already cleared.
 */
public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RegisterActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing from source or the view has a different type. Some field names differ from their
    // ids: next uses btn_next, register uses btn_register, and headPhoto uses photo.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.one = Utils.findRequiredViewAsType(source, R.id.one, "field 'one'", LinearLayout.class);
    target.two = Utils.findRequiredViewAsType(source, R.id.two, "field 'two'", NestedScrollView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'next'", TextView.class);
    target.register = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'register'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.passWordOne = Utils.findRequiredViewAsType(source, R.id.passWordOne, "field 'passWordOne'", TextView.class);
    target.passWordTwo = Utils.findRequiredViewAsType(source, R.id.passWordTwo, "field 'passWordTwo'", TextView.class);
    target.headPhoto = Utils.findRequiredViewAsType(source, R.id.photo, "field 'headPhoto'", ImageView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", RelativeLayout.class);
    target.age_text = Utils.findRequiredViewAsType(source, R.id.age_text, "field 'age_text'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", RelativeLayout.class);
    target.sex_text = Utils.findRequiredViewAsType(source, R.id.sex_text, "field 'sex_text'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", RelativeLayout.class);
    target.city_text = Utils.findRequiredViewAsType(source, R.id.city_text, "field 'city_text'", TextView.class);
    target.xz = Utils.findRequiredViewAsType(source, R.id.xz, "field 'xz'", RelativeLayout.class);
    target.xz_text = Utils.findRequiredViewAsType(source, R.id.xz_text, "field 'xz_text'", TextView.class);
    target.bq = Utils.findRequiredViewAsType(source, R.id.bq, "field 'bq'", RelativeLayout.class);
    target.bq_text = Utils.findRequiredViewAsType(source, R.id.bq_text, "field 'bq_text'", TextView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    target.getCode = Utils.findRequiredViewAsType(source, R.id.getCode, "field 'getCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field drops the activity's references to the views, so the activity no longer
    // keeps them alive after unbinding.
    target.back = null;
    target.one = null;
    target.two = null;
    target.next = null;
    target.register = null;
    target.phone = null;
    target.name = null;
    target.passWordOne = null;
    target.passWordTwo = null;
    target.headPhoto = null;
    target.age = null;
    target.age_text = null;
    target.sex = null;
    target.sex_text = null;
    target.city = null;
    target.city_text = null;
    target.xz = null;
    target.xz_text = null;
    target.bq = null;
    target.bq_text = null;
    target.password = null;
    target.code = null;
    target.getCode = null;

    this.target = null;
  }
}
