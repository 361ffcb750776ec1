/*
 * Places at most MAX_SHOW_COUNT of the last adapter items centred on top of each other, each card
 * below the top scaled down and shifted down by one gap per level. Views are added in ascending
 * position, so the last item is drawn last, on top, and is the last child that the swipe callback
 * picks.
 */
package com.example.wx100_11.tool;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

// Lays out the last CardConfig.MAX_SHOW_COUNT items as a centred stack, the last item on top.
public class SwipeCardLayoutManager extends RecyclerView.LayoutManager {

    public SwipeCardLayoutManager(Context context) {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Wrap content keeps each card at its own measured size, which the centring below relies
        // on.
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Each layout pass rebuilds the stack: attached views go to scrap and are taken again
        // below.
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        // e.g. 10 items with 4 shown lay out positions 6 to 9; with 2 items both are shown.
        for (int i = Math.max(count - CardConfig.MAX_SHOW_COUNT, 0); i < count; i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int w = getDecoratedMeasuredWidth(view);
            int h = getDecoratedMeasuredHeight(view);
            // Centred in the manager's width and height.
            int left = (getWidth() - w) / 2;
            int top = (getHeight() - h) / 2;
            layoutDecoratedWithMargins(view, left, top, left + w, top + h);
            // The top card is level 0; e.g. level 2 gives scale 0.9 and a shift of 2 × TRANS_Y_GAP
            // pixels down.
            int level = count - 1 - i;
            view.setScaleX(1 - level * CardConfig.SCALE_GAP);
            view.setScaleY(1 - level * CardConfig.SCALE_GAP);
            view.setTranslationY(level * CardConfig.TRANS_Y_GAP);
        }
    }
}
