/*
 * Pager adapter base with one view per list item. Each view is built by createItemView, added to
 * the pager, and used as its own page key.
 */
package com.galdeza.mobisode.ui.base;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 每页一个View的PagerAdapter基类，页面由createItemView创建
 */
public abstract class BasePagerAdapter<T> extends PagerAdapter {

    private List<T> list;

    public BasePagerAdapter(List<T> list) {
        this.list = list;
    }

    public List<T> getList() {
        return list;
    }

    public abstract View createItemView(ViewGroup parent, int position);

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is added here and returned as the key, so isViewFromObject is an identity check
        // and destroyItem can remove the key directly.
        View view = createItemView(container, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
