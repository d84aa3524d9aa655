/*
 * Tab indicator adapter base whose tab count is the size of the given list, with the item at each
 * position exposed to subclasses.
 */
package com.galdeza.mobisode.ui.base;

import com.shizhefei.view.indicator.Indicator;

import java.util.List;

/**
 * 指示器标签的adapter基类，getView留给子类
 */
public abstract class BasePageTitleAdapter<T> extends Indicator.IndicatorAdapter {

    private List<T> items;

    public BasePageTitleAdapter(List<T> items) {
        this.items = items;
    }

    public T getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
