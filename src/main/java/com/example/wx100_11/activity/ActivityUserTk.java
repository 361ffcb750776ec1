/*
 * Shows a static terms screen from the activity_yhtk layout. Its only behaviour is the back icon,
 * which closes the screen.
 */
package com.example.wx100_11.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.wx100_11.R;

public class ActivityUserTk extends AppCompatActivity {

    @BindView(R.id.back)
    ImageView back;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yhtk);
        ButterKnife.bind(this);
        // The back icon calls onBackPressed, so it acts like the system Back key instead of
        // calling finish directly.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
