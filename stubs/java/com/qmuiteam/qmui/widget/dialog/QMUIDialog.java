// Stand-in for QMUI 1.x QMUIDialog and its CheckableDialogBuilder: a single-choice list dialog.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class QMUIDialog extends Dialog {

    public QMUIDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class CheckableDialogBuilder {
        private final Context context;
        private int checkedIndex;
        private CharSequence[] items;
        private DialogInterface.OnClickListener listener;

        public CheckableDialogBuilder(Context context) {
            this.context = context;
        }

        public CheckableDialogBuilder setCheckedIndex(int index) {
            checkedIndex = index;
            return this;
        }

        public CheckableDialogBuilder addItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            this.items = items;
            this.listener = listener;
            return this;
        }

        public QMUIDialog create(int style) {
            final QMUIDialog dialog = new QMUIDialog(context, style);
            LinearLayout list = new LinearLayout(dialog.getContext());
            list.setOrientation(LinearLayout.VERTICAL);
            LayoutInflater inflater = LayoutInflater.from(dialog.getContext());
            for (int i = 0; i < items.length; i++) {
                final int which = i;
                CheckedTextView item = (CheckedTextView) inflater.inflate(
                        android.R.layout.simple_list_item_single_choice, list, false);
                item.setText(items[i]);
                item.setChecked(i == checkedIndex);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The check mark is not moved here before the listener runs; QMUI's
                        // builder checks the tapped item and unchecks the others first.
                        listener.onClick(dialog, which);
                    }
                });
                list.addView(item);
            }
            ScrollView scroll = new ScrollView(dialog.getContext());
            scroll.addView(list);
            dialog.setContentView(scroll);
            return dialog;
        }
    }
}
