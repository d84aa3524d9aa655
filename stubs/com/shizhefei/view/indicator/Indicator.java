// Stand-in for the ViewPagerIndicator library's (com.shizhefei) Indicator: a tab strip fed by an IndicatorAdapter.
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public interface Indicator {

    void setAdapter(IndicatorAdapter adapter);

    void setScrollBar(ScrollBar scrollBar);

    void setCurrentItem(int item);

    void setOnItemSelectListener(OnItemSelectListener listener);

    interface OnItemSelectListener {
        void onItemSelected(int position);
    }

    abstract class IndicatorAdapter {
        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);
    }
}
