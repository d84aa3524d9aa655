/*
 * Shows special topics as a list of images. Each image is loaded from its item's img URL into a
 * drawee view and opens the item's program when tapped.
 */
package com.galdeza.mobisode.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.model.ProgramItem;
import com.galdeza.mobisode.ui.base.BaseRecyclerAdapter;
import com.galdeza.mobisode.util.ActivityJumper;
import com.facebook.drawee.view.SimpleDraweeView;

public class SpecialListAdapter extends BaseRecyclerAdapter<ProgramItem> {

    public SpecialListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_special_list, parent, false);
        return new SpecialViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final SpecialViewHolder viewHolder = (SpecialViewHolder) holder;
        // The fixed 595 to 250 ratio makes height follow width, e.g. a 595px-wide row is 250px
        // tall.
        viewHolder.imageView.setAspectRatio(595f / 250f);
        viewHolder.imageView.setImageURI(Uri.parse(items.get(position).getImg()));
        // A new listener is made on each bind and captures the final position, so it opens
        // getItem(position) for the row as bound. It passes 0 as the last argument, as the other
        // adapters do.
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityJumper.openProgramById(context, getItem(position).getMediaId(),0);
            }
        });
    }

    public class SpecialViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView imageView;

        public SpecialViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }


}
