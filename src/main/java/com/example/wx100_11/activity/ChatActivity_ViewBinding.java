/*
 * Binds ChatActivity's four view fields from an inflated view and clears them again on unbind.
 */
package com.example.wx100_11.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.wx100_11.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class ChatActivity_ViewBinding<T extends ChatActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ChatActivity_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type. A layout mismatch therefore fails at bind time.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", Button.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.edt, "field 'editText'", EditText.class);
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);


    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, because target is set to null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the fragment's references to the views. Any use of them after
        // unbind hits null.
        target.recyclerView = null;
        target.send = null;
        target.editText = null;
        target.topbar = null;


        this.target = null;
    }
}
