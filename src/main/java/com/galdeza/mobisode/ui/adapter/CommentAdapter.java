/*
 * Shows comments with avatar, nickname, content, time and praise count, and lets the user praise a
 * comment once per list position. Praises go through ApiPraiseComment. On success the position is
 * recorded in praisedPositions, the comment's local count goes up by one, and the list is redrawn.
 * praisedPositions exists only in this adapter instance.
 */
package com.galdeza.mobisode.ui.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.model.Comment;
import com.galdeza.mobisode.ui.base.BaseAdapter;
import com.galdeza.mobisode.util.ApiPraiseComment;
import com.galdeza.mobisode.util.SystemTools;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter<Comment> {

    /**
     * Holds list positions, not comment ids, of comments praised through this adapter; a position
     * is added only after the server call succeeds.
     */
    List<Integer> praisedPositions = new ArrayList<>();

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        CommentItemHolder itemHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
            convertView.setTag(new CommentItemHolder(convertView));
        }
        final Comment item = getItem(position);
        itemHolder = (CommentItemHolder) convertView.getTag();
        // A null face path becomes an empty URI string.
        itemHolder.image.setImageURI(Uri.parse(item.getFacepath()==null?"":item.getFacepath()));
        itemHolder.title.setText(item.getNick());
        itemHolder.content.setText(item.getContent()+"");
        // Shows created_at without its first five characters; the string must have at least five
        // characters, or substring throws.
        itemHolder.time.setText(item.getCreated_at().substring(5,item.getCreated_at().length()));
        itemHolder.rating.setText(item.getPraise() + "");
        // A new listener is set on every bind because the position and item change when the row is
        // recycled.
        itemHolder.ratingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on a recorded position only shows a toast and sends no request.
                if((praisedPositions).contains(position)){
                    SystemTools.showToast(parent.getContext(),"这条评论您已经点过赞了");
                }else {
                    new ApiPraiseComment(view.getContext()){
                        @Override
                        public void onSuccess() {
                            praisedPositions.add(position);
                            // The count is updated locally instead of reloading, so the shown
                            // number goes up by one, for example from 7 to 8.
                            item.setPraise(item.getPraise()+1);
                            notifyDataSetChanged();
                        }
                    }.praiseComment(item.getPid(), item.getId());
                }
            }
        });
        return convertView;
    }

    static class CommentItemHolder {

        SimpleDraweeView image;

        TextView title;

        TextView time;

        TextView content;

        TextView rating;

        View ratingLayout;

        public CommentItemHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
