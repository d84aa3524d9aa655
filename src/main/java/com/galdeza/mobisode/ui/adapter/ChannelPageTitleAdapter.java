/*
 * Supplies tab views for channel pages, each a TextView inflated from tab_channel that shows the
 * ChannelItem's title.
 */
package com.galdeza.mobisode.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.model.ChannelItem;
import com.galdeza.mobisode.ui.base.BasePageTitleAdapter;

import java.util.List;

public class ChannelPageTitleAdapter extends BasePageTitleAdapter<ChannelItem> {


    public ChannelPageTitleAdapter(List<ChannelItem> channelItems) {
        super(channelItems);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // A recycled convertView is reused as is and only its text changes. The root of
        // tab_channel must be a TextView, or the cast fails.
        if (convertView==null)
            textView=(TextView)LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.tab_channel,parent,false);
        else
            textView = (TextView) convertView;
        textView.setText(getItemAt(position).getTitle());
        return textView;
    }
}
