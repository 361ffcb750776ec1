// Stand-in for Android-PickerView OptionsPickerView: two linked NumberPicker columns in a dialog.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String title;
    private List<T> items1;
    private List<List<T>> items2;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title) {
        this.context = context;
        this.listener = listener;
        this.title = title;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        items1 = options1Items;
        items2 = options2Items;
    }

    public void show() {
        final NumberPicker second = new NumberPicker(context);
        final NumberPicker first = new NumberPicker(context) {
            @Override
            public void setValue(int value) {
                super.setValue(value);
                fill(second, items2.get(getValue()));
            }
        };
        first.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(second, items2.get(newVal));
            }
        });
        fill(first, items1);
        fill(second, items2.get(0));
        LinearLayout columns = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        columns.addView(first, lp);
        columns.addView(second, new LinearLayout.LayoutParams(lp));
        TimePickerView.dialog(context, title, columns, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The third index passed is always 0, since this stub builds only two columns;
                // Android-PickerView's OptionsPickerView can show a third linked column and report
                // its index.
                listener.onOptionsSelect(first.getValue(), second.getValue(), 0, v);
            }
        });
    }

    private static void fill(NumberPicker picker, List<?> items) {
        String[] texts = new String[Math.max(1, items.size())];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            Object o = items.get(i);
            texts[i] = o instanceof IPickerViewData ? ((IPickerViewData) o).getPickerViewText() : String.valueOf(o);
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(0);
    }
}
