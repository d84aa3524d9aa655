/*
 * A ClickableSpan painted in the paint's link color with the underline turned off. A tap starts
 * WebViewActivity, with the stored URL as the intent data and the title as the "title" extra.
 */
package com.galdeza.mobisode.ui.widget;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.galdeza.mobisode.ui.WebViewActivity;

public class NoLineClickSpan extends ClickableSpan {
    String url;
    private  String title;
    public NoLineClickSpan(String url,String title) {
        this.url = url;
        this.title = title;
    }
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(widget.getContext(), WebViewActivity.class);
        intent.putExtra("title",title);
        // Uri.parse throws if url is null, so the span must be built with a non-null URL.
        intent.setData(Uri.parse(url));
        widget.getContext().startActivity(intent);

    }
}
