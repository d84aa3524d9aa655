/*
 * Shows the saved search history as a clickable list that reuses the hot-search row layout, with
 * the delete icon shown. onBindViewHolder tags each title and delete view with its row position,
 * and the shared onClick reads that tag back. A title tap opens the program, moves the entry to
 * the newest slot through saveToHistory and finishes the hosting SearchActivity. A delete tap
 * stores the position in deletePosition and asks for confirmation. On confirm, the stored history
 * is reloaded, reversed and rebound, and the empty view, clear button and list height are adjusted
 * to the new count.
 */
package com.galdeza.mobisode.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.dao.SearchHistory;
import com.galdeza.mobisode.ui.SearchActivity;
import com.galdeza.mobisode.ui.base.BaseRecyclerAdapter;
import com.galdeza.mobisode.util.ActivityJumper;
import com.galdeza.mobisode.util.UiUtils;
import com.galdeza.mobisode.util.SearchHistoryUtil;

import java.util.Collections;
import java.util.List;

/**
 * 搜索历史adapter
 */
public class SearchHistoryListAdapter extends BaseRecyclerAdapter<SearchHistory> implements View.OnClickListener {

    TextView emptyView;
    TextView clearView;
    RecyclerView recyclerView;
    /**
     * Row chosen by the last delete tap. It is kept in a field because the dialog's confirm
     * listener reads it later, after onClick has returned.
     */
    int deletePosition;

    /**
     * The three views belong to the screen. The adapter only changes their visibility and, for the
     * list, its height after deletions.
     */
    public SearchHistoryListAdapter(Context context, RecyclerView recyclerView, TextView emptyView, TextView clearView) {
        super(context);
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.clearView = clearView;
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
        // The position is stored as a boxed Integer tag so onClick, which every row shares, can
        // tell which item was tapped. It is set again on each bind so recycled holders carry their
        // current position.
        holder.titleView.setTag(position);
        holder.deleteView.setVisibility(View.VISIBLE);
        holder.deleteView.setOnClickListener(this);
        holder.deleteView.setTag(position);
    }

    public class SearchHotViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        ImageView deleteView;

        public SearchHotViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    @Override
    public void onClick(View view) {
        int position;
        if (view.getId() == R.id.delete) {
            deletePosition = (int) view.getTag();
            showDeleteDialog();
        } else if (view.getId() == R.id.text_title) {
            position = (int) view.getTag();
            SearchHistory history = items.get(position);
            ActivityJumper.openProgramById(view.getContext(), history.getMediaId(), 0);
            // The history is saved before the context is cast to SearchActivity and finished, so
            // this adapter must sit inside that activity.
            saveToHistory(view.getContext(), history);
            ((SearchActivity)view.getContext()).finish();
        }
    }

    /**
     * 点击历史条目以后，将该记录重新保存到历史记录列表中
     */
    private void saveToHistory(Context context, SearchHistory history) {
        // Any existing entry for the same media id is removed before adding, so each id is kept
        // once and addSearchHistory places it again.
        if (SearchHistoryUtil.isInSearchHistory(context, history.getMediaId())) {
            SearchHistoryUtil.removeSearchHistory(context, history.getMediaId());
        }
        SearchHistoryUtil.addSearchHistory(context, history);
    }

    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("确认删除？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                SearchHistory history = items.get(deletePosition);
                String mediaId = history.getMediaId();
                if (SearchHistoryUtil.isInSearchHistory(context, mediaId)) {
                    SearchHistoryUtil.removeSearchHistory(context, mediaId);
                    // The list is rebuilt from storage rather than by removing one item in memory.
                    // Reversing it shows the stored order back to front, e.g. stored [A, B, C]
                    // displays as C, B, A.
                    List<SearchHistory> historyList = SearchHistoryUtil.getSearchHistory(context);
                    Collections.reverse(historyList);
                    setData(historyList);
                    // When nothing is left, the empty text replaces both the list and the clear
                    // button.
                    if (historyList == null || historyList.size() <= 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        clearView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        // 列表高度按条目数计算，每条50dp
                        int height = UiUtils.dpToPx(context, 50f);
                        // The height is rows times the per-row height, so three remaining entries
                        // give three times 50dp in pixels. The params type assumes the list's
                        // parent is a LinearLayout.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height * historyList.size());
                        recyclerView.setLayoutParams(params);
                        emptyView.setVisibility(View.GONE);
                    }
                }
            }
        });
        // A null listener on cancel only dismisses the dialog and leaves deletePosition unchanged.
        builder.setNegativeButton("取消", null);
        builder.show();
    }
}
