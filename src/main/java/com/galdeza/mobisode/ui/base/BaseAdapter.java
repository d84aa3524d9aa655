package com.galdeza.mobisode.ui.base;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表adapter的基类，getView留给子类
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {

    protected List<T> items;

    public BaseAdapter() {
        this(new ArrayList<T>());
    }

    public BaseAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public boolean containsItems(List<T> items) {
        return this.items.containsAll(items);
    }
}
