/*
 * A dialog anchored to the bottom of the window: its logout option forgets the stored phone number
 * and restarts the app at LoginActivity, and both options close the dialog.
 */
package com.example.wx100_11.tool;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.example.wx100_11.R;
import com.example.wx100_11.activity.LoginActivity;

// The Me tab's settings sheet at the bottom of the window: log out or cancel.
public class BottomDialog extends Dialog implements View.OnClickListener {

    public BottomDialog(Context context) {
        super(context, R.style.DialogStyle);
        setContentView(R.layout.dialog_bottom);
        // Window gravity and full width are set after setContentView so the sheet spans the bottom
        // edge at its content's height.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.tv_logout).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_logout) {
            Context context = getContext();
            // apply writes the removal to disk in the background while the in-memory preferences
            // change at once.
            context.getSharedPreferences("userPhone", Context.MODE_PRIVATE).edit().remove("phone").apply();
            Intent intent = new Intent(context, LoginActivity.class);
            // NEW_TASK lets a non-activity context start the screen; CLEAR_TASK removes the
            // existing activities, so Back cannot return to the signed-in screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
        // Reached for both options, so cancel only closes the dialog.
        dismiss();
    }
}
