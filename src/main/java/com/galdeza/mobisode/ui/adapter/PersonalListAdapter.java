/*
 * Feeds a personal-info RecyclerView in which each row shows a name and either an avatar or a text
 * value. Row 0 treats its content string as an image URL loaded into the avatar view, while later
 * rows show it as text under a top divider. A tap on any row is passed by position to the
 * RecyclerItemOnClickListener given at construction. Row 0's avatar view is stored so callers can
 * reach it through getHeadView.
 */
package com.galdeza.mobisode.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.model.PersonalContent;
import com.galdeza.mobisode.ui.base.BaseRecyclerAdapter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class PersonalListAdapter extends BaseRecyclerAdapter<PersonalContent> implements View.OnClickListener {
    private RecyclerItemOnClickListener itemClickListener;
    /**
     * Row 0's avatar view, set when that row binds and null until then.
     */
    private SimpleDraweeView headView;

    public PersonalListAdapter(RecyclerItemOnClickListener itemClickListener, Context context) {
        super(context);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_personal, parent, false);
        return new PersonalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PersonalViewHolder personalViewHolder = (PersonalViewHolder) holder;

        final PersonalContent content = data.get(position);

        // The position tag is how the shared onClick knows which row was tapped.
        personalViewHolder.itemLayout.setTag(position);
        personalViewHolder.itemLayout.setOnClickListener(this);
        personalViewHolder.nameView.setText(content.getName());
        // The bottom divider is hidden on every row. Only the top divider varies.
        personalViewHolder.bottomLine.setVisibility(View.GONE);

        if (position == 0) {
            //加载头像
            headView = personalViewHolder.headView;
            personalViewHolder.headView.setVisibility(View.VISIBLE);
            personalViewHolder.contentView.setVisibility(View.GONE);
            loadHeadImage(content.getContent());
            // The first row has no divider above it.
            personalViewHolder.topLine.setVisibility(View.GONE);
        } else {
            personalViewHolder.headView.setVisibility(View.GONE);
            personalViewHolder.contentView.setVisibility(View.VISIBLE);
            personalViewHolder.contentView.setText(content.getContent());
            personalViewHolder.topLine.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Returns null if row 0 has not been bound yet.
     */
    public SimpleDraweeView getHeadView() {
        return headView;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        itemClickListener.onItemClick(position);
    }

    /**
     * Builds a Fresco image request from the URL and a controller with animation autoplay on, so
     * an animated avatar plays once loaded. It then sets the controller on the stored avatar view.
     */
    private void loadHeadImage(String url) {

        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .build();

        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setAutoPlayAnimations(true)
                .build();
        headView.setController(controller);
    }

    /**
     * Receives the adapter position of a tapped row.
     */
    public interface RecyclerItemOnClickListener {
        public void onItemClick(int position);
    }

    public class PersonalViewHolder extends RecyclerView.ViewHolder {
        TextView contentView;
        TextView nameView;
        SimpleDraweeView headView;
        View topLine;
        View bottomLine;
        LinearLayout itemLayout;

        public PersonalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
