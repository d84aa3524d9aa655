/*
 * Turns an AutoCompleteTextView into a dropdown picker that cannot be typed into. Gaining focus
 * hides the soft keyboard and removes the key listener. Short taps toggle the list, and the right
 * compound drawable is forced to a half-transparent arrow. dropDownShown records whether the last
 * tap opened the list; item clicks and loss of focus reset it, so the next tap opens the list
 * again.
 */
package com.galdeza.mobisode.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import com.galdeza.mobisode.R;

import java.util.Calendar;

public class BetterSpinner extends AutoCompleteTextView implements AdapterView.OnItemClickListener {

    private boolean dropDownShown;
    private long lastPressTime;


    public BetterSpinner(Context context) {
        super(context);
        setOnItemClickListener(this);
    }

    public BetterSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemClickListener(this);
    }

    public BetterSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnItemClickListener(this);
    }

    /**
     * Returning true lets the list be filtered and shown with no typed text.
     */
    @Override
    public boolean enoughToFilter() {
        return true;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            // Runs the filter with an empty query, so the list is not narrowed by any current
            // text.
            performFiltering("", 0);
            InputMethodManager inputMgr = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMgr.hideSoftInputFromWindow(getWindowToken(), 0);
            // With no key listener the field takes no typing, so it acts as a spinner.
            setKeyListener(null);
            // Closes any list opened by the filter; a tap that caused the focus calls showDropDown
            // itself right after requestFocus.
            dismissDropDown();
        } else {
            dropDownShown = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastPressTime = Calendar.getInstance().getTimeInMillis();
                break;
            case MotionEvent.ACTION_UP:
                long milis = Calendar.getInstance().getTimeInMillis() - lastPressTime;
                // Only presses shorter than 200 ms toggle the list; a long press or drag leaves it
                // unchanged.
                if (milis < 200) {
                    if (dropDownShown) {
                        dismissDropDown();
                        dropDownShown = false;
                    } else {
                        requestFocus();
                        showDropDown();
                        dropDownShown = true;
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dropDownShown = false;
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        Drawable arrowDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_expand_more_black);
        if (arrowDrawable != null) {
            // Calling mutate() keeps the 0x80 alpha from reaching other users of the same drawable
            // resource. Whenever the arrow loads, it replaces the caller's right drawable.
            arrowDrawable.mutate().setAlpha(0x80);
            right = arrowDrawable;
        }
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }
}
