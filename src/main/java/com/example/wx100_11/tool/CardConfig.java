/*
 * Static settings read by the card layout and the swipe callback: how many cards show, and how
 * much each lower card shrinks and drops.
 */
package com.example.wx100_11.tool;

import android.content.Context;

// Card stack settings shared by SwipeCardLayoutManager and SwipeCardCallBack.
public class CardConfig {
    public static int MAX_SHOW_COUNT = 4;
    public static float SCALE_GAP = 0.05f;
    public static int TRANS_Y_GAP;

    public static void initConfig(Context context) {
        MAX_SHOW_COUNT = 4;
        SCALE_GAP = 0.05f;
        // Until this runs, TRANS_Y_GAP is 0. It converts 15 dp to pixels, e.g. 45 px at density 3.
        TRANS_Y_GAP = (int) (15 * context.getResources().getDisplayMetrics().density);
    }
}
