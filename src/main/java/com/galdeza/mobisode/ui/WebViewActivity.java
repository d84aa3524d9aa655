/*
 * Shows a web page in an HTML5WebView built in code, loading the URL passed as the starting
 * Intent's data. When a "title" extra is present, the view's own title bar shows it and its back
 * image closes the activity; the toolbar home item also closes it. Loading stops in onStop, and on
 * API 11 and up the WebView is paused in onPause and resumed in onResume.
 */
package com.galdeza.mobisode.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.ui.base.BackBaseActivity;
import com.galdeza.mobisode.ui.widget.HTML5WebView;

public class WebViewActivity extends BackBaseActivity implements View.OnClickListener {

    private HTML5WebView webView;

    @Override
    @SuppressLint("SetJavaScriptEnabled, NewApi")
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The WebView supplies its own layout wrapper, which becomes the content view in place of
        // an XML layout.
        webView = new HTML5WebView(this);
        setContentView(webView.getLayout());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            webView.setFitsSystemWindows(true);
        }

        // Without a "title" extra the back image gets no listener, so only the home item or system
        // back closes the screen.
        if (getIntent().hasExtra("title")) {
            webView.getImageBack().setOnClickListener(this);
            webView.setTitle(getIntent().getStringExtra("title"));
        }

        // If the Intent carries no data URI, the view stays blank and nothing fails.
        String url = getIntent().getDataString();
        if (url != null)
            webView.loadUrl(url);
    }

    @Override
    protected void onStop() {
        super.onStop();
        webView.stopLoading();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.onResume();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.image_back)
            finish();
    }
}
