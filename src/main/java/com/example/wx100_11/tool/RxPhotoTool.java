/*
 * Starts either the camera or the system document picker for a result; the two request codes tell
 * the activity's onActivityResult which one has returned.
 */
package com.example.wx100_11.tool;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

// Opens the camera or the document picker for a head photo.
public class RxPhotoTool {
    public static final int GET_IMAGE_BY_CAMERA = 5001;
    public static final int GET_IMAGE_FROM_PHONE = 5002;
    /**
     * Static and overwritten by each camera call; the caller reads it when GET_IMAGE_BY_CAMERA
     * comes back, because the photo is written to this Uri.
     */
    public static Uri imageUriFromCamera;

    public static void openCameraImage(Activity activity) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Inserting a MediaStore row with only a MIME type creates the target Uri that the camera
        // then writes its photo into.
        imageUriFromCamera = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriFromCamera);
        activity.startActivityForResult(intent, GET_IMAGE_BY_CAMERA);
    }

    public static void openLocalImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        // CATEGORY_OPENABLE limits the picker to documents that can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // The persistable grant lets the caller keep read access to the picked image after a
        // restart by calling takePersistableUriPermission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        activity.startActivityForResult(intent, GET_IMAGE_FROM_PHONE);
    }
}
