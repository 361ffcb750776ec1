// Stand-in for Android-PickerView TimePickerView: a DatePicker (+ TimePicker) dialog.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type) {
        this.context = context;
        this.listener = listener;
        this.type = type;
    }

    public void show() {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        final DatePicker date = new DatePicker(context);
        content.addView(date);
        // Only flags 3 and 4 (hour and minute) are read. The date columns show even when flags 0
        // to 2 are false, and no seconds column is offered, so the chosen time always has 0
        // seconds. Android-PickerView's TimePickerView shows just the columns whose flags are
        // true.
        final TimePicker time = type[3] || type[4] ? new TimePicker(context) : null;
        if (time != null) {
            time.setIs24HourView(true);
            content.addView(time);
        }
        dialog(context, null, content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(date.getYear(), date.getMonth(), date.getDayOfMonth(),
                        time == null ? 0 : time.getCurrentHour(), time == null ? 0 : time.getCurrentMinute());
                listener.onTimeSelect(c.getTime(), v);
            }
        });
    }

    static void dialog(Context context, String title, View content, final View.OnClickListener ok) {
        final Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        bar.addView(cancel);
        TextView label = new TextView(context);
        label.setText(title);
        label.setGravity(android.view.Gravity.CENTER);
        bar.addView(label, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button confirm = new Button(context);
        confirm.setText("确定");
        bar.addView(confirm);
        root.addView(bar);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(content);
        root.addView(scroll);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ok.onClick(v);
                dialog.dismiss();
            }
        });
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.show();
    }
}
