/*
 * An ItemTouchHelper callback for the card stack: only the last adapter item, the top card, can be
 * swiped left or right. While a card is dragged, onChildDraw moves the cards beneath toward their
 * next level; a finished swipe goes to the listener's onSwiped and an abandoned drag to
 * onSwipReject. toLeft and toRight give the same onSwiped result from code, with a slide-off
 * animation once setSwipeAnim has been called. The listener must be set before any swipe or
 * drawing happens, since every path calls it directly.
 */
package com.example.wx100_11.tool;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import java.util.List;

// Left/right swipes of the top card of a SwipeCardLayoutManager stack; the listener changes the list.
public class SwipeCardCallBack<T> extends ItemTouchHelper.SimpleCallback {
    /**
     * Used only for its size, which tells which position is the top card.
     */
    private List<T> list;
    private OnSwipeListener listener;
    /**
     * Set by onSwiped and read and reset in clearView, which ItemTouchHelper calls when the
     * gesture ends; this tells a completed swipe from a card that snapped back.
     */
    private boolean swiped;
    private boolean anim;

    public SwipeCardCallBack(List<T> list, RecyclerView.Adapter adapter, RecyclerView recyclerView) {
        // No drag directions, so long-press reordering is off; only left and right swipes are
        // allowed.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.list = list;
    }

    public interface OnSwipeListener {
        void onSwiped(int position, int direction, RecyclerView.ViewHolder viewHolder);

        void onSwipReject(RecyclerView.ViewHolder viewHolder);

        void onSwipeTo(RecyclerView.ViewHolder viewHolder, float toX);
    }

    public void setSwipeListener(OnSwipeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only position list.size() - 1 may swipe; e.g. with 5 items only position 4 returns swipe
        // directions, the rest return 0.
        return viewHolder.getAdapterPosition() == list.size() - 1 ? super.getSwipeDirs(recyclerView, viewHolder) : 0;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Reordering is not supported.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        swiped = true;
        listener.onSwiped(viewHolder.getAdapterPosition(), direction, viewHolder);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // The fraction reaches 1 at half the width: e.g. width 1000 and dX 250 give 0.5, and any
        // dX of 500 or more gives 1.
        float fraction = Math.min(Math.abs(dX) * 2 / recyclerView.getWidth(), 1);
        int count = recyclerView.getChildCount();
        // count - 1 skips the last child, which is the top card being dragged.
        for (int i = 0; i < count - 1; i++) {
            View child = recyclerView.getChildAt(i);
            // level is the child's distance from the top minus the fraction; e.g. with 4 children
            // the card just below the top (i = 2) goes from level 1 toward 0, i.e. from scale 0.95
            // toward full size, where it will sit once the top card is gone.
            float level = count - 1 - i - fraction;
            child.setScaleX(1 - level * CardConfig.SCALE_GAP);
            child.setScaleY(1 - level * CardConfig.SCALE_GAP);
            child.setTranslationY(level * CardConfig.TRANS_Y_GAP);
        }
        // Gets the raw horizontal offset on every drawn frame.
        listener.onSwipeTo(viewHolder, dX);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // No swipe happened, so the card was released and has returned to its place.
        if (!swiped)
            listener.onSwipReject(viewHolder);
        // Reset so the next gesture starts unswiped.
        swiped = false;
    }

    /**
     * Only turns the animation on; nothing turns it off again.
     */
    public void setSwipeAnim() {
        anim = true;
    }

    public void toLeft(RecyclerView recyclerView) {
        swipe(recyclerView, ItemTouchHelper.LEFT);
    }

    public void toRight(RecyclerView recyclerView) {
        swipe(recyclerView, ItemTouchHelper.RIGHT);
    }

    private void swipe(RecyclerView recyclerView, final int direction) {
        // With no cards there is nothing to swipe.
        if (recyclerView.getChildCount() == 0)
            return;
        // The last child is the top card, matching the order in which SwipeCardLayoutManager adds
        // views.
        final View top = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
        final RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(top);
        Runnable done = new Runnable() {
            @Override
            public void run() {
                // The slide offset is cleared before the listener changes the list, so a reused
                // view does not start off-screen.
                top.setTranslationX(0);
                listener.onSwiped(holder.getAdapterPosition(), direction, holder);
            }
        };
        // Without animation the listener is told at once.
        if (!anim) {
            done.run();
            return;
        }
        // Slides the card a full RecyclerView width to the chosen side over 300 ms and then runs
        // done; this path bypasses ItemTouchHelper, so clearView and onSwipReject are not
        // involved.
        top.animate().translationX(direction == ItemTouchHelper.LEFT ? -recyclerView.getWidth() : recyclerView.getWidth())
                .setDuration(300).withEndAction(done);
    }
}
