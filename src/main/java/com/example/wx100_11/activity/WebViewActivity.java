/*
 * onCreate sets the content view before ButterKnife.bind, because binding looks up the four
 * annotated fields in that inflated layout. It then makes the back bar finish the activity and
 * enables JavaScript. Both clients are installed before loadUrl, so the first load's title and
 * progress already reach the header.
 */
package com.example.wx100_11.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.wx100_11.R;

// Shows the page given in the "url" extra with its title and load progress; back closes it.
public class WebViewActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    LinearLayout back;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.progress)
    ProgressBar mProgressBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, a clicked link would be handed to another app to open. The
        // plain client keeps navigation inside this view.
        webView.setWebViewClient(new WebViewClient());
        // Callbacks from this client run on the UI thread, which is why they can touch the title
        // and progress views directly.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                mTitle.setText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // Progress runs from 0 to 100. The bar hides only at exactly 100 and shows again
                // when a later load reports a lower value.
                mProgressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
