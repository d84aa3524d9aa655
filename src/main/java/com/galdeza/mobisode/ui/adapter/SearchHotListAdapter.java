/*
 * Lists popular searches using the same row layout as the history list, but with the delete icon
 * hidden. Each title is tagged with its position. A tap opens that program, records it in the
 * search history through recordSearch, and finishes the hosting SearchActivity.
 */
package com.galdeza.mobisode.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.dao.SearchHistory;
import com.galdeza.mobisode.model.Search;
import com.galdeza.mobisode.ui.SearchActivity;
import com.galdeza.mobisode.ui.base.BaseRecyclerAdapter;
import com.galdeza.mobisode.util.ActivityJumper;
import com.galdeza.mobisode.util.SearchHistoryUtil;

/**
 * 热门搜索列表
 */
public class SearchHotListAdapter extends BaseRecyclerAdapter<Search> implements View.OnClickListener {

    public SearchHotListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_search_hot, parent, false);
        return new SearchHotViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        SearchHotViewHolder holder = (SearchHotViewHolder) baseHolder;
        holder.titleView.setText(items.get(position).getTitle());
        holder.titleView.setOnClickListener(this);
        holder.titleView.setTag(position);
        // The shared layout contains a delete icon, which hot-search rows never use.
        holder.deleteView.setVisibility(View.GONE);
        // The divider is hidden only under the last row: with five items, position 4 has none and
        // positions 0 to 3 keep theirs. Setting VISIBLE in the else branch matters because a
        // recycled holder may arrive with the line hidden.
        if (position == getItemCount() - 1) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
    }

    public class SearchHotViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        ImageView deleteView;

        View lineView;

        public SearchHotViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    @Override
    public void onClick(View view) {
        int position;
        if (view.getId() == R.id.text_title) {
            position = (int) view.getTag();
            ActivityJumper.openProgramById(view.getContext(), items.get(position).getMediaId(), 0);
            recordSearch(view.getContext(), items.get(position));
            ((SearchActivity)view.getContext()).finish();
        }
    }

    /**
     * 点击搜索条目以后，生成SearchHistory对象，保存到历史记录列表中
     */
    private void recordSearch(Context context, Search search) {
        // Any existing entry with the same media id is removed first so the search is stored once.
        // A new SearchHistory is then built from the tapped item's title, media id and doc id.
        if (SearchHistoryUtil.isInSearchHistory(context, search.getMediaId())) {
            SearchHistoryUtil.removeSearchHistory(context, search.getMediaId());
        }
        SearchHistory history = new SearchHistory(search.getTitle(), search.getMediaId(), search.getDocID());
        SearchHistoryUtil.addSearchHistory(context, history);
    }

}
