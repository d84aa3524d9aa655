/*
 * A base list adapter that keeps its rows in an items list. addItems appends and, by default,
 * empties the collection passed in; replaceItems clears the list before adding.
 */
package com.galdeza.mobisode.ui.adapter;

import android.util.Log;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * adapter的基类
 */
public abstract class SimpleAdapter<T> extends BaseAdapter {

    protected List<T> items = new ArrayList<T>();
    private int loadedCount = 0;

    @Override
    public int getCount() {
        // Counts zero for a null or empty list.
        return (items == null || items.size() <= 0) ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void addItems(Collection<T> itemData) {
        this.addItemsClearing(itemData, true);
    }
    /**
     * 添加itemData里面的值到items中，并且去掉itemData中的数据（如果參數是true的話）
     */
    public void addItemsClearing(Collection<T> itemData, boolean clearingSource) {
        // Null or empty input adds nothing but still reaches notifyDataSetChanged, so
        // replaceItems(null) leaves an empty, refreshed list.
        if (itemData != null && !itemData.isEmpty()) {
            for (T item : itemData) {
                items.add(item);
            }
            if (clearingSource) {
                try {
                    try {
                        itemData.clear();
                    } catch (UnsupportedOperationException e) {
                        Log.w(getClass().getSimpleName(), "UnsupportedOperationException", e);
                    }
                } finally {
                    // Do nothing.
                }
            }
        }

        notifyDataSetChanged();
    }

    public void replaceItems(Collection<T> itemData) {
        items.clear();
        addItems(itemData);
    }
}
