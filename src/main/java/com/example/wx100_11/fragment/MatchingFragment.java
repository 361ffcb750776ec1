/*
 * Inflates the matching layout, binds its top bar through ButterKnife, and sets its title to 匹配.
 */
package com.example.wx100_11.fragment;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.wx100_11.R;
import com.example.wx100_11.base.BaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class MatchingFragment extends BaseFragment{
    @BindView(R.id.topBar)
    QMUITopBar topBar;

    @Override
    protected View onCreateView() {
        View view = View.inflate(getActivity(), R.layout.fragment_matching, null);
        ButterKnife.bind(this,view);

        topBar.setTitle("匹配");
        return view;
    }
}
