/*
 * Wires the activity's back ImageView from the inflated layout into the target's field, and clears
 * that field on unbind. Call the constructor before unbind. unbind works only once: it sets target
 * to null, so a second call throws.
 */
package com.example.wx100_11.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.wx100_11.R;

public class ActivityUserTk_ViewBinding<T extends ActivityUserTk> implements Unbinder {
    protected T target;

    @UiThread
    public ActivityUserTk_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType fails with an exception that names field 'back' when the source
        // layout has no R.id.back view of that type.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.back = null;

        this.target = null;
    }
}
