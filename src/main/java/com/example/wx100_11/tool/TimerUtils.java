/*
 * Disables a TextView and shows the remaining seconds on it, then restores its original text and
 * re-enables it when the countdown ends.
 */
package com.example.wx100_11.tool;

import android.os.CountDownTimer;
import android.widget.TextView;

// Counts seconds down on a view, which stays disabled until the end.
public class TimerUtils {

    public static void setTimerToTextView(final TextView textView, long millis) {
        // Saved before the countdown replaces it, so onFinish can put it back.
        final CharSequence text = textView.getText();
        textView.setEnabled(false);
        new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down to whole seconds, e.g. 4500 ms shows "4s".
                textView.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                textView.setText(text);
                textView.setEnabled(true);
            }
        }.start();
    }
}
