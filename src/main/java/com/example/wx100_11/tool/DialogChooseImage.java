/*
 * Offers a camera shot or a gallery image for the head photo. Both choices start an activity for
 * result on the activity passed in, whose onActivityResult gets RxPhotoTool's request code.
 */
package com.example.wx100_11.tool;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.example.wx100_11.R;

// Head photo source: camera, gallery or cancel.
public class DialogChooseImage extends Dialog implements View.OnClickListener {
    /**
     * Kept because starting for a result needs an Activity, not just a Context.
     */
    private final Activity activity;

    public DialogChooseImage(Activity activity) {
        super(activity, R.style.DialogStyle);
        this.activity = activity;
        setContentView(R.layout.dialog_choose_image);
        findViewById(R.id.tv_camera).setOnClickListener(this);
        findViewById(R.id.tv_gallery).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_camera) {
            RxPhotoTool.openCameraImage(activity);
        } else if (v.getId() == R.id.tv_gallery) {
            RxPhotoTool.openLocalImage(activity);
        }
        // Runs for all three options, so cancel only closes the dialog.
        dismiss();
    }
}
