/*
 * List adapter base that adds list replacement and a containment check to SimpleAdapter's items
 * field.
 */
package com.galdeza.mobisode.ui.base;

import com.galdeza.mobisode.ui.adapter.SimpleAdapter;

import java.util.List;

/**
 * 列表adapter的基类，getView留给子类
 */
public abstract class BaseAdapter<T> extends SimpleAdapter<T> {

    public BaseAdapter() {
    }

    public BaseAdapter(List<T> items) {
        this.items = items;
    }

    public void setItems(List<T> items) {
        this.items = items;
        // Replacing the reference and notifying makes the list redraw from the new items.
        notifyDataSetChanged();
    }

    public boolean containsItems(List<T> items) {
        // Compares elements with equals; true when every element of the argument is present, so an
        // empty argument gives true.
        return this.items.containsAll(items);
    }
}
