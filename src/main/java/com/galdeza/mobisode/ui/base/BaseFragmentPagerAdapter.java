/*
 * Pager adapter base with one fragment per list item. The page count is the list size, and each
 * fragment is built on demand by createFragment.
 */
package com.galdeza.mobisode.ui.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 每个item一个Fragment的PagerAdapter基类，Fragment由createFragment创建
 */
public abstract class BaseFragmentPagerAdapter<T> extends FragmentStatePagerAdapter {

    /**
     * The caller's list itself is stored, so later changes to it change getCount.
     */
    private List<T> items;

    public BaseFragmentPagerAdapter(FragmentManager fm, List<T> items) {
        super(fm);
        this.items = items;
    }

    public T getItemAt(int position) {
        return items.get(position);
    }

    public abstract Fragment createFragment(int position);

    @Override
    public Fragment getItem(int position) {
        // FragmentStatePagerAdapter calls this only when a page has no saved fragment, so
        // createFragment should return a new instance each time.
        return createFragment(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
