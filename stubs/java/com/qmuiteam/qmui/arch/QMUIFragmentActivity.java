// Stand-in for QMUI 1.x QMUIFragmentActivity: fragment container activity with back-stack back key.
package com.qmuiteam.qmui.arch;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

public abstract class QMUIFragmentActivity extends AppCompatActivity {

    protected abstract int getContextViewId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A plain FrameLayout here; QMUI makes its container from its own window-inset layout.
        FrameLayout container = new FrameLayout(this);
        container.setId(getContextViewId());
        container.setFitsSystemWindows(true);
        setContentView(container);
    }

    @Override
    public void onBackPressed() {
        popOrFinish();
    }

    void popOrFinish() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStackImmediate();
        } else {
            finish();
        }
    }
}
