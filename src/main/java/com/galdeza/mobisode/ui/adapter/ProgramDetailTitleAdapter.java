/*
 * Builds the tab title views for the detail pages. Each tab shows its title and, on every tab but
 * the last, a separator view.
 */
package com.galdeza.mobisode.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.ui.base.BasePageTitleAdapter;

import java.util.List;

public class ProgramDetailTitleAdapter extends BasePageTitleAdapter<String> {
    public ProgramDetailTitleAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_detail, parent, false);
        }
        ((TextView)convertView.findViewById(R.id.text)).setText(getItemAt(position));
        // The tag view is hidden only at the last position. With 3 titles, positions 0 and 1 show
        // it and position 2 does not.
        convertView.findViewById(R.id.tag).setVisibility(position>=getCount()-1?View.GONE:View.VISIBLE);
        return convertView;
    }
}
