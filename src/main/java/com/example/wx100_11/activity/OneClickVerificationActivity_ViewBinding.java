/*
 * Wires OneClickVerificationActivity's three @OnClick views to its single onClick method and
 * removes those listeners on unbind. Since no view fields are bound, the views are kept here so
 * unbind can reach them.
 */
package com.example.wx100_11.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.wx100_11.R;

public class OneClickVerificationActivity_ViewBinding<T extends OneClickVerificationActivity> implements Unbinder {
    protected T target;

    /**
     * The bound views are kept here, not on the activity, so unbind can remove each click
     * listener.
     */
    private View btnView;
    private View userAgreementView;
    private View privacyPolicyView;

    @UiThread
    public OneClickVerificationActivity_ViewBinding(final T target, View source) {
        this.target = target;


        // findRequiredView throws if the id is missing. The text "method 'onClick'" names what
        // needed the view in that error message.
        btnView = Utils.findRequiredView(source, R.id.btn, "method 'onClick'");
        // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
        // starts only one activity.
        btnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All three views pass the clicked view to the same target.onClick, which tells
                // them apart by id.
                target.onClick(clicked);
            }
        });
        userAgreementView = Utils.findRequiredView(source, R.id.user_agreement, "method 'onClick'");
        userAgreementView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        privacyPolicyView = Utils.findRequiredView(source, R.id.privacy_policy, "method 'onClick'");
        privacyPolicyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Removing the listeners stops clicks after unbind from reaching the target. The view
        // references are then dropped.
        btnView.setOnClickListener(null);
        btnView = null;
        userAgreementView.setOnClickListener(null);
        userAgreementView = null;
        privacyPolicyView.setOnClickListener(null);
        privacyPolicyView = null;

        this.target = null;
    }
}
