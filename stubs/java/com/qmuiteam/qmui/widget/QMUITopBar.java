// Stand-in for QMUI 1.x QMUITopBar: centred title and left back button.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.support.v7.appcompat.R;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QMUITopBar extends RelativeLayout {
    private final List<View> leftViews = new ArrayList<>();
    private TextView title;

    public QMUITopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This returns nothing; QMUI's setTitle returns the title TextView.
     */
    public void setTitle(String text) {
        if (title == null) {
            title = new TextView(getContext());
            title.setTextSize(18);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(CENTER_IN_PARENT);
            addView(title, lp);
        }
        title.setText(text);
    }

    public View addLeftBackImageButton() {
        AppCompatImageButton button = new AppCompatImageButton(getContext());
        button.setImageResource(R.drawable.abc_ic_ab_back_material);
        button.setBackgroundColor(0);
        button.setContentDescription("返回");
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        addView(button, lp);
        leftViews.add(button);
        return button;
    }

    public void removeAllLeftViews() {
        for (View v : leftViews) {
            removeView(v);
        }
        leftViews.clear();
    }
}
