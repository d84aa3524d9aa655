// Stand-in for the ViewPagerIndicator library's (com.shizhefei) ScrollBar: the mark drawn under the current tab.
package com.shizhefei.view.indicator.slidebar;

import android.graphics.Canvas;

public interface ScrollBar {
    void draw(Canvas canvas, int left, int right, int bottom);
}
