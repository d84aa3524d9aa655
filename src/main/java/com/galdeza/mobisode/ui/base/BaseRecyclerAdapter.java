/*
 * RecyclerView adapter base holding a context and one list of items, exposed under two field
 * names. Replacing the list through setData redraws the whole list.
 */
package com.galdeza.mobisode.ui.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter的基类
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    /**
     * data and items are two names for the same list; setData sets both.
     */
    protected List<T> data = new ArrayList<T>();
    protected List<T> items = data;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    public T getItem(int position) {
        // Reads from data, which setData always keeps equal to items.
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<T> data) {
        // Stores the caller's list in both fields and redraws the whole list.
        this.data = items = data;
        notifyDataSetChanged();
    }

    public void refresh() {
        // Redraws when the current list has been changed in place.
        notifyDataSetChanged();
    }
}
