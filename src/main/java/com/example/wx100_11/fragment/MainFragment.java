/*
 * Builds the main screen: a four-page QMUIViewPager fed by a QMUIFragmentPagerAdapter, plus a
 * QMUITabSegment tied to it. initView creates the adapter, fills the segment with four icon tabs
 * in page order, then sets the adapter on the pager and links the segment to it. The tab order and
 * the positions in createFragment must stay in step.
 */
package com.example.wx100_11.fragment;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.wx100_11.R;
import com.example.wx100_11.activity.MyApplication;
import com.example.wx100_11.base.BaseFragment;
import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.arch.QMUIFragmentPagerAdapter;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUIViewPager;

public class MainFragment extends BaseFragment {


    @BindView(R.id.viewpager)
    QMUIViewPager viewPager;
    @BindView(R.id.tabSegment)
    QMUITabSegment tabSegment;

    @Override
    protected View onCreateView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_main, null);
        // bind runs before initView, which uses both bound views.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {

        QMUIFragmentPagerAdapter adapter = new QMUIFragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public QMUIFragment createFragment(int position) {
                switch (position) {
                    case 0:
                        return new NewPiPeiFragment();
                    case 1:
                        return new HuoDongView();
                    case 2:
                        return new CircleFragment();
                }
                return new MeFragment();
            }

            @Override
            public int getCount() {
                // This must equal the number of tabs added below, or tabs and pages fall out of
                // step.
                return 4;
            }
        };


        // reset removes any tabs already in the segment, so running initView again does not
        // duplicate them.
        tabSegment.reset();
        // Each tab takes an icon for the unselected state, an icon for the selected state, and its
        // label.
        QMUITabSegment.Tab pipei = new QMUITabSegment.Tab(ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.main_n),
               ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.main_s), "他说",false);
        QMUITabSegment.Tab huodong = new QMUITabSegment.Tab(ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.two_n),
                ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.two_s), "约玩", false);
        QMUITabSegment.Tab yuanquan = new QMUITabSegment.Tab(ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.three_n),
                ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.three_s), "找伴", false);
        QMUITabSegment.Tab wode = new QMUITabSegment.Tab(ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.me_n),
                ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.me_s), "个人", false);


        // The add order sets the tab index, which matches the page positions 0 to 3 in
        // createFragment.
        tabSegment.addTab(pipei);
        tabSegment.addTab(huodong);
        tabSegment.addTab(yuanquan);
        tabSegment.addTab(wode);

        // Sets the colour for the selected tab; notifyDataChanged then applies the tabs and
        // settings given so far.
        tabSegment.setDefaultSelectedColor(Color.parseColor("#7286F9"));
        tabSegment.notifyDataChanged();
        // The adapter is set before setupWithViewPager so the segment links to a pager that
        // already has pages. Passing false keeps the tabs added above instead of building tabs
        // from the adapter's page titles.
        viewPager.setAdapter(adapter);
        tabSegment.setupWithViewPager(viewPager, false);
    }
}
