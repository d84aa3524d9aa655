/*
 * Supplies program rows to a list view, reusing each row and its ProgramItemHolder so view lookups
 * happen once per inflated row. Each bind sets the cover image, title and description of the item
 * at that position.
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

public class ProgramListAdapter extends BaseAdapter<ProgramItem> {


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_program, parent, false);
            // The holder is stored as the row's tag, so later reuses skip the view lookups.
            convertView.setTag(new ProgramItemHolder(convertView));
        }
        ProgramItem item = getItem(position);
        ProgramItemHolder holder = (ProgramItemHolder) convertView.getTag();
        // The ratio is width over height, so a 350 px wide image is drawn 200 px tall.
        holder.imageView.setAspectRatio(1.75f);
        holder.imageView.setImageURI(Uri.parse(item.getImg()));
        holder.titleView.setText(item.getTitle());
        holder.detailView.setText(item.getDescription());
        return convertView;
    }

    static class ProgramItemHolder {
        SimpleDraweeView imageView;
        TextView titleView;
        TextView detailView;

        public ProgramItemHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
