package com.example.wx100_11.tool;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

// A spinner dialog shown while the code is checked.
public class CustomProgressDlg extends Dialog {

    public CustomProgressDlg(Context context, int theme, boolean cancelable) {
        super(context, theme);
        setContentView(new ProgressBar(context));
        setCancelable(cancelable);
    }
}
