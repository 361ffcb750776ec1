// Stand-in for QMUI 1.x QMUIRoundButton: a plain Button.
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class QMUIRoundButton extends Button {

    public QMUIRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
