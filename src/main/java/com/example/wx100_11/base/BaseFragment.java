package com.example.wx100_11.base;

import android.view.View;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * Common base for the app's fragments; setTopbar gives a bar its title and one back button.
 */
public abstract class BaseFragment extends QMUIFragment {

    protected void setTopbar(QMUITopBar topbar, String title) {
        topbar.setTitle(title);
        topbar.removeAllLeftViews();
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popBackStack();
            }
        });
    }
}
