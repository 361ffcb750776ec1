/*
 * Binds LoginActivity's seven view fields from the inflated activity view and nulls them all on
 * unbind.
 */
package com.example.wx100_11.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.wx100_11.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    protected T target;

    @UiThread
    public LoginActivity_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent or the view is of another type. A layout rename
        // therefore fails at bind time rather than later on null.
        target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", TextView.class);
        target.login_yk = Utils.findRequiredViewAsType(source, R.id.login_yk, "field 'login_yk'", TextView.class);
        target.register = Utils.findRequiredViewAsType(source, R.id.register, "field 'register'", TextView.class);
        target.yhtk = Utils.findRequiredViewAsType(source, R.id.yhtk, "field 'yhtk'", TextView.class);
        target.gou = Utils.findRequiredViewAsType(source, R.id.gou, "field 'gou'", ImageView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind may run once only; a second call throws, because target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing every bound field releases the views. Code that reads them after unbind sees
        // null.
        target.login = null;
        target.login_yk = null;
        target.register = null;
        target.yhtk = null;
        target.gou = null;
        target.phone = null;
        target.password = null;


        this.target = null;
    }
}
