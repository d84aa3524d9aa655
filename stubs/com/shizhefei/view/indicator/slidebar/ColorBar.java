// Stand-in for the ViewPagerIndicator library's (com.shizhefei) ColorBar: a coloured line of the given height in px.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class ColorBar implements ScrollBar {

    private Paint paint = new Paint();
    private int height;

    public ColorBar(Context context, int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    @Override
    public void draw(Canvas canvas, int left, int right, int bottom) {
        canvas.drawRect(left, bottom - height, right, bottom, paint);
    }
}
