/*
 * Fills a list of episode numbers to pick from, giving the row at selectedIndex its own background
 * and text colour. setSelectedIndex moves that highlight and redraws only when the index actually
 * changes.
 */
package com.galdeza.mobisode.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.model.SeriesItem;
import com.galdeza.mobisode.ui.base.BaseAdapter;

import java.util.List;

/**
 * 选集列表adapter
 */
public class SeriesAdapter extends BaseAdapter<SeriesItem> {

    private int selectedIndex = 0;

    public SeriesAdapter(List<SeriesItem> items, int selectedIndex) {
        super(items);
        this.selectedIndex = selectedIndex;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when one is given, which assumes the root of list_item_series is a
        // TextView.
        TextView view = (convertView != null) ?
                (TextView) convertView
                : (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_series, parent, false);

        view.setBackgroundResource(selectedIndex == position ? R.drawable.series_item_select : R.drawable.series_item_none);
        view.setTextColor(parent.getContext().getResources().getColor(selectedIndex == position ? R.color.tab_channel_text_2 : R.color.color_56));
        view.setText(getItem(position).getNumber());
        return view;
    }

    /**
     * Returns whether the selection changed. An equal index returns false without calling
     * notifyDataSetChanged, so the caller learns whether a redraw was triggered.
     */
    public boolean setSelectedIndex(int selectedIndex) {
        if (this.selectedIndex == selectedIndex) {
            return false;
        } else {
            this.selectedIndex = selectedIndex;
            notifyDataSetChanged();
            return true;
        }
    }
}
