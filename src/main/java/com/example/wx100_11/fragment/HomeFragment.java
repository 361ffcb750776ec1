/*
 * Inflates the home layout, binds its list and top bar, and sets the title 逛一逛; nothing here gives
 * the RecyclerView an adapter.
 */
package com.example.wx100_11.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.wx100_11.R;
import com.example.wx100_11.base.BaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.topBar)
    QMUITopBar topBar;

    @Override
    protected View onCreateView() {
        View view = View.inflate(getActivity(), R.layout.fragment_home, null);
        // The bind has to run first, because topBar is null until ButterKnife assigns it.
        ButterKnife.bind(this, view);

        topBar.setTitle("逛一逛");
        return view;
    }

    private void initView() {

    }
}
