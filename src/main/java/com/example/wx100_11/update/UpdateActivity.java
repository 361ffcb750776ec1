/*
 * jump packs a release's fields into Intent extras under fixed keys and starts this screen;
 * onCreate reads the same keys back to fill the title, the description, a Glide-loaded background
 * and a download button coloured from the colour string. Tapping the button hands the download
 * address to whatever app handles ACTION_VIEW for it. The extra keys in jump and onCreate must
 * stay identical.
 */
package com.example.wx100_11.update;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.wx100_11.R;

// Shows a newer release (title, description, colour, background image) and opens its download address.
public class UpdateActivity extends AppCompatActivity {

    public static void jump(Context context, String title, String description, String app_download_url, String color, String background_image) {
        Intent intent = new Intent(context, UpdateActivity.class);
        // NEW_TASK lets this be started from a non-activity context such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", title);
        intent.putExtra("description", description);
        intent.putExtra("app_download_url", app_download_url);
        intent.putExtra("color", color);
        intent.putExtra("background_image", background_image);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        // final so the click listener can read the download address later.
        final Intent intent = getIntent();
        ((TextView) findViewById(R.id.update_title)).setText(intent.getStringExtra("title"));
        ((TextView) findViewById(R.id.update_description)).setText(intent.getStringExtra("description"));
        // Glide loads the image in the background and ties the request to this activity's
        // lifecycle.
        Glide.with(this).load(intent.getStringExtra("background_image")).into((ImageView) findViewById(R.id.update_bg));
        Button download = findViewById(R.id.update_download);
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for a string it cannot parse.
        download.setBackgroundColor(Color.parseColor(intent.getStringExtra("color")));
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The address is parsed when the button is tapped, not when the screen opens.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(intent.getStringExtra("app_download_url"))));
            }
        });
    }
}
