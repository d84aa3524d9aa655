/*
 * Shows downloads that have finished and lets the user tick rows and delete them. Each row's
 * checkbox carries its Download as a tag and reports to this adapter, which keeps the ticked items
 * in selectedItems and passes their count to the UpdateCompleteButtonListener. Deleting removes
 * the database rows and saved files, then reloads the successful downloads from the DAO.
 * setCompleteListener must be called before any row is ticked, selectAll runs or deleteSelected
 * deletes, since those paths call the listener without a null check.
 */
package com.galdeza.mobisode.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.dao.Download;
import com.galdeza.mobisode.dao.DownloadDao;
import com.galdeza.mobisode.dao.GreenDaoHelper;
import com.galdeza.mobisode.ui.UpdateCompleteButtonListener;
import com.galdeza.mobisode.util.FileUtils;
import com.galdeza.mobisode.util.SystemTools;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.http.HttpHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 下载完成列表适配器
 */
public class DownloadedListAdapter extends SimpleAdapter implements CompoundButton.OnCheckedChangeListener {
    /**
     * Ticked downloads, kept free of duplicates by contains checks; cleared on delete, on
     * select-none and on leaving edit mode.
     */
    private List<Download> selectedItems;
    private UpdateCompleteButtonListener completeListener;
    private Context context;
    /**
     * When true, rows show checkboxes and the bottom spacer row is hidden.
     */
    private boolean editMode = false;
    private DownloadDao downloadDao;

    public DownloadedListAdapter(Context context) {
        this.context = context;
        this.selectedItems = new ArrayList<Download>();
        // The DAO lets deleteSelected remove rows and requery the finished list.
        downloadDao = GreenDaoHelper.getInstance(this.context).getDownloadDao();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Download download = (Download) getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_downloaded, parent, false);
            holder = new ViewHolder(download, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.titleView.setText(download.getFileName());
        holder.descView.setText(download.getDownloadUrl());
        // updateView then writes the title and description from getTitle and getDesc into the same
        // two views, so those values are what the row finally shows.
        holder.updateView(editMode, download);
        holder.checkBox.setTag(download);
        // The listener is attached before setChecked below, so restoring the tick on a recycled
        // row fires onCheckedChanged. Because the state being set matches selectedItems, that call
        // only reports the unchanged count again.
        holder.checkBox.setOnCheckedChangeListener(this);
        if (selectedItems.contains(download)) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        // Only the last row shows bottomView, and only outside edit mode; with 5 items, position 4
        // shows it.
        if (position == getCount() - 1 && !editMode) {
            holder.bottomView.setVisibility(View.VISIBLE);
        } else {
            holder.bottomView.setVisibility(View.GONE);

        }
        return convertView;
    }

    public void selectAll(boolean selectMode) {
        if (selectMode) {
            // The count is reported before the loop, so the listener gets getCount() even for
            // items that were already selected.
            completeListener.setButtonState(getCount());
            for (int i = 0; i < getCount(); i++) {
                Download download = (Download) getItem(i);
                if (!selectedItems.contains(download)) {
                    selectedItems.add(download);
                }
            }
        } else {
            completeListener.setButtonState(0);
            selectedItems.clear();
        }
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        // Returns 0 for an empty selection, the same as size() would.
        if (selectedItems != null && selectedItems.size() > 0) {
            return selectedItems.size();
        }
        return 0;
    }

    public void deleteSelected() {
        if (selectedItems != null && selectedItems.size() > 0) {
            for (int i = 0; i < selectedItems.size(); i++) {
                // Rows are deleted by the download's title, which serves as the DAO key, and each
                // saved file is removed from its save path.
                downloadDao.deleteByKey(selectedItems.get(i).getTitle());
                FileUtils.deleteFile(new File(selectedItems.get(i).getFileSavePath()));
            }
            List<Download> list = downloadDao.queryBuilder()
                    .where(DownloadDao.Properties.State.eq(HttpHandler.State.SUCCESS)).list();
            // The list is reversed from the order the query returns.
            Collections.reverse(list);
            // The complete button is disabled once no finished downloads remain.
            completeListener.setButtonEnabled(list != null && list.size() > 0);
            this.replaceItems(list);
            selectedItems.clear();
            completeListener.setButtonState(0);
            notifyDataSetChanged();
        } else {
            SystemTools.showToast(context, "您还没有勾选要删除的节目！");
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The checkbox tag is the row's Download, set in getView, so this one listener serves
            // every row.
            if (!selectedItems.contains(buttonView.getTag())) {
                selectedItems.add((Download) buttonView.getTag());
            }
        } else {
            if (selectedItems.contains(buttonView.getTag())) {
                selectedItems.remove(buttonView.getTag());
            }
        }
        // When every row is ticked, the listener gets getCount(), which then equals the selection
        // size.
        if (selectedItems.size() == getCount()) {
            completeListener.setButtonState(getCount());
        } else {
            completeListener.setButtonState(selectedItems.size());

        }

    }

    public void setCompleteListener(UpdateCompleteButtonListener completeListener) {
        this.completeListener = completeListener;
    }

    public void setEditMode(boolean editMode) {
        // Calls with the current mode do nothing. Leaving edit mode drops the selection without
        // notifying the listener.
        if (this.editMode != editMode) {
            this.editMode = editMode;
            if (!this.editMode) {
                selectedItems.clear();
            }
            notifyDataSetChanged();
        }
    }

    private class ViewHolder {
        private SimpleDraweeView imageView;
        private TextView titleView, descView;
        private CheckBox checkBox;
        private Download download;
        private View bottomView;

        public ViewHolder(Download download, View view) {
            this.download = download;
            imageView = (SimpleDraweeView) view.findViewById(R.id.image);
            titleView = (TextView) view.findViewById(R.id.title);
            descView = (TextView) view.findViewById(R.id.desc);
            checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            bottomView = view.findViewById(R.id.bottom_view);
        }

        /**
         * Hides or shows the checkbox for edit mode and, for a non-null download, loads its image
         * from the img URI and sets the title and description.
         */
        private void updateView(boolean editMode, Download download) {
            checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
            if (download != null) {
                imageView.setImageURI(Uri.parse(download.getImg()));
                titleView.setText(download.getTitle());
                descView.setText(download.getDesc());
            }
        }
    }
}
