// Stand-in for QMUI 1.x QMUITabSegment: a row of icon+text tabs tied to a ViewPager.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QMUITabSegment extends LinearLayout {
    private final List<Tab> tabs = new ArrayList<>();
    private int selectedColor = Color.BLUE;
    private int selected;
    private ViewPager pager;

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addTab(Tab tab) {
        tabs.add(tab);
    }

    public void reset() {
        tabs.clear();
        removeAllViews();
        selected = 0;
    }

    public void setDefaultSelectedColor(int color) {
        selectedColor = color;
    }

    public void notifyDataChanged() {
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            final int index = i;
            TextView view = new TextView(getContext());
            view.setText(tabs.get(i).text);
            view.setGravity(Gravity.CENTER);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                    if (pager != null) {
                        pager.setCurrentItem(index, false);
                    }
                }
            });
            addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        select(selected);
    }

    public void setupWithViewPager(ViewPager viewPager, boolean useAdapterTitle) {
        // useAdapterTitle is ignored, so tabs come only from addTab; QMUI builds the tabs from the
        // adapter's page titles when it is true.
        pager = viewPager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(pager.getCurrentItem());
    }

    private void select(int index) {
        selected = index;
        for (int i = 0; i < getChildCount(); i++) {
            Tab tab = tabs.get(i);
            TextView view = (TextView) getChildAt(i);
            view.setTextColor(i == index ? selectedColor : Color.GRAY);
            view.setCompoundDrawablesWithIntrinsicBounds(null, i == index ? tab.selected : tab.normal, null, null);
        }
    }

    public static class Tab {
        final Drawable normal;
        final Drawable selected;
        final CharSequence text;

        public Tab(Drawable normal, Drawable selected, CharSequence text, boolean dynamicChangeIconColor) {
            // dynamicChangeIconColor is dropped, so both drawables are shown as given; QMUI tints
            // the icon with the tab colours when it is true.
            this.normal = normal;
            this.selected = selected;
            this.text = text;
        }
    }
}
