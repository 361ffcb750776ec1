// Stand-in for QMUI 1.x QMUIFragment: support Fragment started on the activity's back stack.
package com.qmuiteam.qmui.arch;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class QMUIFragment extends Fragment {

    protected abstract View onCreateView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = onCreateView();
        if (view.getBackground() == null) {
            view.setBackgroundColor(Color.WHITE);
        }
        return view;
    }

    public void startFragment(QMUIFragment fragment) {
        QMUIFragmentActivity activity = (QMUIFragmentActivity) getActivity();
        FragmentManager fm = activity.getSupportFragmentManager();
        int id = activity.getContextViewId();
        String tag = fragment.getClass().getSimpleName();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment top = fm.findFragmentById(id);
        if (top != null) {
            ft.hide(top);
        }
        // The transaction runs at once here, without transition animation; QMUI's own
        // startFragment commits it to run later, with its slide animations.
        ft.add(id, fragment, tag).addToBackStack(tag).commit();
        fm.executePendingTransactions();
    }

    protected void popBackStack() {
        ((QMUIFragmentActivity) getActivity()).popOrFinish();
    }
}
