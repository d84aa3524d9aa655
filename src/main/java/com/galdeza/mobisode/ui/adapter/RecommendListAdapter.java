/*
 * Feeds a RecyclerView of recommendations, with each row inflated from list_item_recommend and its
 * views found once by ButterKnife in the holder. Binding shows the item's image URL in the drawee
 * view, its name as the title and its introduction as the content.
 */
package com.galdeza.mobisode.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.model.Recommend;
import com.galdeza.mobisode.ui.base.BaseRecyclerAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

public class RecommendListAdapter extends BaseRecyclerAdapter<Recommend> {
    public RecommendListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_recommend, parent, false);
        return new SoftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SoftViewHolder viewHolder = (SoftViewHolder) holder;
        // setImageURI hands the parsed URI to Fresco, which loads the image in the background and
        // fills the view when it arrives.
        viewHolder.imageView.setImageURI(Uri.parse(data.get(position).getImgurl()));
        viewHolder.titleView.setText(data.get(position).getName());
        viewHolder.contentView.setText(data.get(position).getIntroduction());
    }

    /**
     * The fields are package-private so ButterKnife's injector can assign them directly.
     */
    public class SoftViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView imageView;
        TextView titleView;
        TextView contentView;

        public SoftViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
