/*
 * Detects a mostly horizontal drag. From then on, it pins the vertical coordinate of each later
 * move event to the down point before passing the event to its children, so the children see the
 * swipe with no vertical movement.
 */
package com.galdeza.mobisode.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class RefreshLayout extends RelativeLayout {
    private float downX, downY;
    private boolean horizontalSwipe = false;
    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                horizontalSwipe = false;
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if(!horizontalSwipe){
                    // A drag counts as horizontal once it has moved more than 50 px sideways while
                    // staying under 50 px vertically; dx 60 with dy 20 qualifies, dx 60 with dy 55
                    // does not. The flag holds until the next down.
                    horizontalSwipe = Math.abs(event.getX() - downX) > 50 && Math.abs(event.getY() - downY) < 50;
                }else{
                    // 横向滑动时锁定纵坐标
                    event.setLocation(event.getX(),downY);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

}
