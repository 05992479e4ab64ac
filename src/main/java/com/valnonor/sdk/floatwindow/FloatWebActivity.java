package com.valnonor.sdk.floatwindow;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.melnetix.util.ResourceUtils;

/**
 * Shows the page at the "url" extra under the "title" extra; the back icon closes it.
 */
public class FloatWebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(this, "valnonor_activity_web"));
        ((TextView) findViewById(ResourceUtils.getId(this, "tv_title"))).setText(getIntent().getStringExtra("title"));
        findViewById(ResourceUtils.getId(this, "iv_back")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        WebView webView = findViewById(ResourceUtils.getId(this, "wv"));
        // Links open inside this view instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
