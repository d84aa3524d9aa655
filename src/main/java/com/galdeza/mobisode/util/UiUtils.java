/*
 * Converts dp to pixels by display density; adding 0.5 makes the int cast round to nearest, so 3
 * dp at density 1.5 gives 5.
 */
package com.galdeza.mobisode.util;

import android.content.Context;

public class UiUtils {

    /**
     * dp 转 px
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
