/*
 * WebView that builds its own surrounding layout with a back image and a title. Callers add
 * getLayout() to their view tree instead of the WebView, and can attach a handler to the back
 * image.
 */
package com.galdeza.mobisode.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galdeza.mobisode.R;

/**
 * 自带标题栏（返回图片和标题）的WebView，getLayout()返回包含它的布局
 */
public class HTML5WebView extends WebView {

    private View layout;
    private View imageBack;
    private TextView titleView;

    public HTML5WebView(Context context) {
        super(context);
        // Inflated with no parent, so the layout stays detached until a caller adds it.
        layout = LayoutInflater.from(context).inflate(R.layout.html5_webview, null);
        imageBack = layout.findViewById(R.id.image_back);
        titleView = (TextView) layout.findViewById(R.id.text_web_title);
        ((FrameLayout) layout.findViewById(R.id.web_content)).addView(this);
        getSettings().setJavaScriptEnabled(true);
    }

    public View getLayout() {
        return layout;
    }

    public View getImageBack() {
        return imageBack;
    }

    public void setTitle(String title) {
        // Sets only the header text in the surrounding layout.
        titleView.setText(title);
    }
}
