/*
 * Binds WebViewActivity's four view fields from a layout and clears them again, in the same
 * pattern as the register binding. back is a LinearLayout looked up by iv_back, and mTitle comes
 * from tv_title.
 */
package com.example.wx100_11.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.wx100_11.R;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WebViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'back'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws IllegalStateException, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.webView = null;
    target.mTitle = null;
    target.mProgressBar = null;

    this.target = null;
  }
}
