/*
 * Builds LayoutParams of the class that a view's current parent expects.
 */
package com.galdeza.mobisode.mediaframework.layeredvideo;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class Util {

    /**
     * LayoutParams of the type the view's parent expects.
     */
    public static ViewGroup.LayoutParams getLayoutParamsBasedOnParent(View view, int width, int height) {
        ViewParent parent = view.getParent();
        if (parent instanceof FrameLayout) {
            return new FrameLayout.LayoutParams(width, height);
        }
        if (parent instanceof LinearLayout) {
            return new LinearLayout.LayoutParams(width, height);
        }
        // Any other parent, such as a RelativeLayout, or no parent at all (instanceof is false for
        // null) gets plain ViewGroup.LayoutParams; for example, a view inside a LinearLayout gets
        // LinearLayout.LayoutParams.
        return new ViewGroup.LayoutParams(width, height);
    }
}
