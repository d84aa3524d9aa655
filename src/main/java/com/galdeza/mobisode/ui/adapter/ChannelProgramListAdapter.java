/*
 * Adapter for program rows, where each row shows the program image, title and category text. The
 * row's views are held in a ProgramItemHolder stored as the row's tag, so lookups happen once per
 * inflated row.
 */
package com.galdeza.mobisode.ui.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.model.ProgramItem;
import com.galdeza.mobisode.ui.base.BaseAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

public class ChannelProgramListAdapter extends BaseAdapter<ProgramItem> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProgramItemHolder itemHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_program, parent, false);
            // The holder is attached only when a row is first inflated, and recycled rows keep
            // theirs, so getTag below returns a holder for every view made here.
            convertView.setTag(new ProgramItemHolder(convertView));
        }
        ProgramItem item = getItem(position);
        itemHolder = (ProgramItemHolder) convertView.getTag();
        // Fixes the image at a width-to-height ratio of 1.75, so a 350 px wide image is 200 px
        // tall.
        itemHolder.image.setAspectRatio(1.75f);
        itemHolder.image.setImageURI(Uri.parse(item.getImg()));
        itemHolder.title.setText(item.getTitle());
        itemHolder.detail.setText(item.getCategorys());
        return convertView;
    }

    static class ProgramItemHolder {

        SimpleDraweeView image;

        TextView title;

        TextView detail;

        public ProgramItemHolder(View view) {
            // ButterKnife fills image, title and detail from the row view by id.
            ButterKnife.inject(this, view);
        }
    }
}
