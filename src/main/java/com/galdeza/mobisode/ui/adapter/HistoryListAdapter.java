/*
 * Feeds the watch-history list of a RecyclerView and runs its multi-select delete mode. Each bound
 * row shows a group date header, cover, title and watched-up-to time, and a tap opens the program
 * unless edit mode is on. The selection lives in selectedIds, keyed by media id, and is changed by
 * the checkboxes, selectAll and setEditMode. The checkbox and selectAll paths report a count to
 * the UpdateCompleteButtonListener. deleteSelected removes the chosen ids through HistoryUtil and
 * reloads the list, asking for confirmation first when every row is chosen.
 * setUpdateCompleteListener must be called before selection starts, because the selection paths
 * call the listener directly.
 */
package com.galdeza.mobisode.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.dao.History;
import com.galdeza.mobisode.ui.UpdateCompleteButtonListener;
import com.galdeza.mobisode.ui.base.BaseRecyclerAdapter;
import com.galdeza.mobisode.util.ActivityJumper;
import com.galdeza.mobisode.util.HistoryUtil;
import com.galdeza.mobisode.util.SystemTools;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HistoryListAdapter extends BaseRecyclerAdapter<History> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Media ids of the checked rows. The list is kept across rebinds so recycled checkboxes are
     * restored from it rather than from their own state.
     */
    private List<String> selectedIds = new ArrayList<>();
    private UpdateCompleteButtonListener updateCompleteListener;
    /**
     * When true the checkboxes are shown and row taps do nothing.
     */
    private boolean editMode;


    public HistoryListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_history, parent, false);
        return new SoftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SoftViewHolder viewHolder = (SoftViewHolder) holder;
        final History history = data.get(position);

        viewHolder.dateView.setText(history.getTypeDate());
        viewHolder.iconView.setBackgroundResource(history.getDateIconId());
        viewHolder.imageView.setImageURI(Uri.parse(history.getImg()));
        viewHolder.titleView.setText(history.getTitle());
        viewHolder.timeView.setText("观看至" + SystemTools.formatTime(history.getHistoryTime()));

        //设置历史记录列表项的点击事件
        viewHolder.historyLayout.setOnClickListener(this);
        // The position tag lets the shared onClick find which row was tapped.
        viewHolder.historyLayout.setTag(position);

        //设置“多选”按钮事件
        viewHolder.deleteCheck.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // The listener and tag are set before setChecked below, so the change it fires is recorded
        // against this row's media id and not the id the recycled checkbox had before.
        viewHolder.deleteCheck.setOnCheckedChangeListener(this);
        viewHolder.deleteCheck.setTag(history.getMediaId());

        //如果分类日期相同，“今天”等日期只显示一次
        if (position > 0 && history.getAdapterType() == data.get(position - 1).getAdapterType()) {
            viewHolder.dateLayout.setVisibility(View.GONE);
        } else {
            viewHolder.dateLayout.setVisibility(View.VISIBLE);
        }

        //检查是否已选中此项
        if (selectedIds.contains(history.getMediaId())) {
            viewHolder.deleteCheck.setChecked(true);
        } else {
            viewHolder.deleteCheck.setChecked(false);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Using the group type as the view type keeps separate holder pools per group, though
        // every type inflates the same layout.
        return data.get(position).getAdapterType();
    }

    /**
     * Leaving edit mode drops all selections. In both cases every row is rebound so the checkboxes
     * show or hide.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (!editMode) {
            selectedIds.clear();
        }
        refresh();
    }

    /**
     * 全选或全不选
     *
     * @param isCheckAll true全选；false全不选
     */
    public void selectAll(boolean isCheckAll) {
        if (isCheckAll) {
            updateCompleteListener.setButtonState(selectedIds.size());
            for (int i = 0; i < data.size(); i++) {
                History history = getItem(i);
                // Rows with an empty media id are never selectable, and ids already present are
                // skipped so the list holds no duplicates.
                if (TextUtils.isEmpty(history.getMediaId()) || selectedIds.contains(history.getMediaId()))
                    continue;
                selectedIds.add(history.getMediaId());
            }
        } else {
            // Unchecking all reports zero, then empties the selection.
            updateCompleteListener.setButtonState(0);
            selectedIds.clear();
        }
        refresh();
    }


    /**
     * Returns the size of selectedIds, or 0 when it is null or empty.
     */
    public int getSelectedCount() {
        if (selectedIds != null && selectedIds.size() > 0) {
            return selectedIds.size();
        }
        return 0;
    }

    //删除选中历史记录
    public void deleteSelected() {
        // With nothing selected, only a toast is shown and nothing is deleted.
        if (selectedIds == null || selectedIds.size() <= 0) {
            SystemTools.showToast(context, "您还没有勾选要删除的节目！");
        } else {
            //如果全部勾选则询问是否全部删除
            if (selectedIds.size() == getItemCount()) {
                showDeleteAllDialog();
            } else {
                deleteSelectedHistory();
            }
        }
    }

    /**
     * Only the positive button deletes. The negative button has no listener and just closes the
     * dialog.
     */
    private void showDeleteAllDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("将删除所有的播放记录，是否删除？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteSelectedHistory();
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Removes each selected id from storage, then reloads the full list instead of editing data in
     * place, so the adapter matches what HistoryUtil now holds. The reloaded list is reversed
     * before display. The complete button is enabled only if entries remain, and the selection is
     * cleared and reported as 0.
     */
    final void deleteSelectedHistory() {
        for (int i = 0; i < selectedIds.size(); i++) {
            HistoryUtil.removeHistory(context, selectedIds.get(i));
        }
        List<History> dataList = HistoryUtil.getAllHistory(context);
        Collections.reverse(dataList);
        updateCompleteListener.setButtonEnabled(dataList != null && dataList.size() > 0);
        setData(dataList);
        selectedIds.clear();
        updateCompleteListener.setButtonState(0);
        refresh();
    }

    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        // The tag is the row's media id. The contains checks keep selectedIds free of duplicates
        // and skip removing an id that is absent.
        if (isChecked) {
            if (!selectedIds.contains(v.getTag())) {
                selectedIds.add((String) v.getTag());
            }
        } else {
            if (selectedIds.contains(v.getTag())) {
                selectedIds.remove(v.getTag());
            }
        }
        // The reported count is the number of checked rows, with the all-checked case reporting
        // the full data size.
        if (selectedIds.size() == data.size()) {
            updateCompleteListener.setButtonState(data.size());
        } else {
            updateCompleteListener.setButtonState(selectedIds.size());
        }

    }

    public void setUpdateCompleteListener(UpdateCompleteButtonListener updateCompleteListener) {
        this.updateCompleteListener = updateCompleteListener;
    }

    @Override
    public void onClick(View v) {
        // Outside edit mode, a tap opens the program for the row's media id and episode number,
        // found through the position tag.
        if (!editMode) {
            int position = (Integer) v.getTag();
            ActivityJumper.openProgramById(v.getContext(), data.get(position).getMediaId(), data.get(position).getDramaNum());
        }
    }

    /**
     * Holds one history row's views. Its fields are filled by ButterKnife from list_item_history.
     */
    public class SoftViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView imageView;
        CheckBox deleteCheck;
        TextView titleView;
        TextView timeView;
        TextView dateView;
        ImageView iconView;
        LinearLayout historyLayout;
        LinearLayout dateLayout;

        public SoftViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
