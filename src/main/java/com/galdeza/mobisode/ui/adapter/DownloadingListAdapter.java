/*
 * Shows downloads that are still running or stopped, taking rows straight from the DownloadManager
 * rather than from the adapter's own list. Each bound row attaches a DownloadRequestCallBack to
 * the download's HTTP handler and stores a weak reference to its view holder as the callback's
 * user tag. Progress events then redraw that holder in place without a full list refresh. Per-row
 * stop and remove buttons and the edit-mode checkboxes act on the Download stored in each view's
 * tag. As with the finished list, the selection count goes to an UpdateCompleteButtonListener,
 * which must be set before any row is removed, ticked or refreshed into the SUCCESS state.
 */
package com.galdeza.mobisode.ui.adapter;

import android.content.Context;
import android.database.SQLException;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.dao.Download;
import com.galdeza.mobisode.download.DownloadManager;
import com.galdeza.mobisode.download.DownloadService;
import com.galdeza.mobisode.ui.UpdateCompleteButtonListener;
import com.galdeza.mobisode.util.StringUtils;
import com.galdeza.mobisode.util.SystemTools;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the list of downloads in progress; each row's holder refreshes itself from download callbacks.
 */
public class DownloadingListAdapter extends SimpleAdapter implements CompoundButton.OnCheckedChangeListener {

    private LayoutInflater inflater;
    /**
     * Taken from DownloadService; while it is null the list reports no rows.
     */
    DownloadManager downloadManager;
    /**
     * Downloads ticked in edit mode, without duplicates; used by deleteSelected and by the count
     * sent to completeListener.
     */
    private List<Download> selectedItems;
    private UpdateCompleteButtonListener completeListener;
    private Context context;
    private boolean editMode = false;

    public DownloadingListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.selectedItems = new ArrayList<>();
        this.downloadManager = DownloadService.getDownloadManager(context);
    }

    @Override
    public int getCount() {
        // The null check only guards getCount. getItem and getView call the manager directly and
        // rely on the adapter not asking for rows while the count is 0.
        if (downloadManager == null) return 0;
        return downloadManager.getDownloadCount();
    }

    @Override
    public Object getItem(int position) {
        return downloadManager.getDownload(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they are not stable after a removal.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Download download = downloadManager.getDownload(position);
        // Any download the manager is not actively running is marked CANCELLED. refresh then shows
        // it with the wait icon, and the stop button will resume it instead of pausing it.
        if (!downloadManager.isDownloading(download)) {
            download.setState(HttpHandler.State.CANCELLED.name());
        }
        DownloadItemViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_download_caching_item, parent, false);
            holder = new DownloadItemViewHolder(download, convertView);
            convertView.setTag(holder);
            // A new holder already has its download from the constructor, so it refreshes
            // directly; a recycled one goes through bind to switch to the download at this
            // position.
            holder.refresh();
        } else {
            holder = (DownloadItemViewHolder) convertView.getTag();
            holder.bind(download);
        }
        // This also overwrites labelView with the title, replacing the file name that refresh just
        // wrote.
        holder.updateCheckBox(editMode, download);
        holder.checkBox.setTag(download);
        holder.checkBox.setOnCheckedChangeListener(this);
        // The stop and remove listeners are created once per holder, so they read the current
        // row's Download from these tags, not from the holder.
        holder.stopButton.setTag(download);
        holder.removeButton.setTag(download);
        HttpHandler<File> handler = download.getHandler();
        if (handler != null) {
            RequestCallBack<File> callBack = handler.getRequestCallBack();
            if (callBack instanceof DownloadManager.ManagerCallBack) {
                DownloadManager.ManagerCallBack managerCallBack = (DownloadManager.ManagerCallBack) callBack;
                // A DownloadRequestCallBack is attached only once per handler, so rebinding the
                // row does not replace it.
                if (managerCallBack.getBaseCallBack() == null) {
                    managerCallBack.setBaseCallBack(new DownloadRequestCallBack());
                }
            }
            // The holder is held weakly so that a running download does not keep a scrolled-off
            // view alive. Each bind points the callback at the holder now showing this download.
            callBack.setUserTag(new WeakReference<>(holder));
        }
        if (selectedItems.contains(download)) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        // The spacer under the last row is shown only outside edit mode.
        if (position == getCount() - 1 && !editMode) {
            holder.bottomView.setVisibility(View.VISIBLE);
        } else {
            holder.bottomView.setVisibility(View.GONE);

        }
        return convertView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (!selectedItems.contains(buttonView.getTag())) {
                selectedItems.add((Download) buttonView.getTag());
            }
        } else {
            if (selectedItems.contains(buttonView.getTag())) {
                selectedItems.remove(buttonView.getTag());
            }
        }
        // When all rows are ticked, the listener receives getCount(), which is then the same
        // number as the selection size.
        if (selectedItems.size() == getCount()) {
            completeListener.setButtonState(getCount());
        } else {
            completeListener.setButtonState(selectedItems.size());
        }

    }

    public void setEditMode(boolean editMode) {
        if (this.editMode != editMode) {
            this.editMode = editMode;
            // Leaving edit mode clears the selection without telling completeListener; calls that
            // keep the current mode do nothing.
            if (!this.editMode) {
                selectedItems.clear();
            }
            notifyDataSetChanged();
        }
    }

    public void selectAll(boolean selectMode) {
        if (selectMode) {
            completeListener.setButtonState(getCount());
            for (int i = 0; i < getCount(); i++) {
                // Items come from the manager, so a select-all covers every download it currently
                // holds.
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
        if (selectedItems != null && selectedItems.size() > 0) {
            return selectedItems.size();
        }
        return 0;
    }

    public void deleteSelected() {
        if (selectedItems != null && selectedItems.size() > 0) {
            try {
                // If a removal throws SQLException, the loop stops, the stack trace is printed and
                // the selection is kept. The list is still refreshed below with whatever the
                // manager now holds.
                for (int i = 0; i < selectedItems.size(); i++) {
                    downloadManager.removeDownload(selectedItems.get(i));
                }
                // The complete button stays enabled only while downloads remain; removing 3 of 3
                // disables it.
                completeListener.setButtonEnabled(getCount() > 0);
                selectedItems.clear();
                completeListener.setButtonState(0);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            notifyDataSetChanged();
        } else {
            // With nothing ticked, only a toast is shown.
            SystemTools.showToast(context, "您还没有勾选要删除的节目！");
        }
    }

    public void setCompleteListener(UpdateCompleteButtonListener completeListener) {
        this.completeListener = completeListener;
    }

    /**
     * download item viewholder
     */
    public class DownloadItemViewHolder {


        private SimpleDraweeView imageView;
        TextView labelView;
        TextView stateView;
        TextView statusView;
        ProgressBar progressBar;
        TextView sizeView;
        ImageView stopButton;
        Button removeButton;
        private Download download;
        private CheckBox checkBox;
        private View bottomView;

        public DownloadItemViewHolder(Download download, View view) {
            this.download = download;
            labelView = (TextView) view.findViewById(R.id.download_label);
            imageView = (SimpleDraweeView) view.findViewById(R.id.image);
            stateView = (TextView) view.findViewById(R.id.download_state);
            progressBar = (ProgressBar) view.findViewById(R.id.download_pb);
            sizeView = (TextView) view.findViewById(R.id.download_size);
            statusView = (TextView) view.findViewById(R.id.download_text);
            bottomView = view.findViewById(R.id.bottom_view);
            stopButton = (ImageView) view.findViewById(R.id.download_stop_btn);
            stopButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Download download = (Download) v.getTag();
                    // The stored state string must be the exact name of an HttpHandler.State
                    // constant, or valueOf throws.
                    HttpHandler.State state = HttpHandler.State.valueOf(download.getState());
                    // Active states (WAITING, STARTED, LOADING) are paused, and stopped ones
                    // (CANCELLED, FAILURE) are resumed with a fresh refresh callback. SUCCESS and
                    // any other state are ignored.
                    switch (state) {
                        case WAITING:
                        case STARTED:
                        case LOADING:
                            try {
                                downloadManager.pauseDownload(download);
                            } catch (SQLException e) {
                                Logger.e(e.getMessage(), e);
                            }
                            // The list is refreshed even after a failed pause, so the row redraws
                            // from whatever state the download now has.
                            notifyDataSetChanged();
                            break;
                        case CANCELLED:
                        case FAILURE:
                            try {
                                downloadManager.resumeDownload(download, new DownloadRequestCallBack());
                            } catch (SQLException e) {
                                Logger.e(e.getMessage(), e);
                            }
                            notifyDataSetChanged();
                            break;
                        default:
                            break;
                    }

                }
            });

            removeButton = (Button) view.findViewById(R.id.download_remove_btn);
            removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Download download = (Download) v.getTag();
                    try {
                        downloadManager.removeDownload(download);
                        // The removed item is also dropped from the selection, so the count sent
                        // to the listener stays in step with the rows left.
                        selectedItems.remove(download);
                        completeListener.setButtonState(selectedItems.size());
                        notifyDataSetChanged();
                    } catch (SQLException e) {
                        Logger.e(e.getMessage(), e);
                    }
                }
            });
            checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        }

        /**
         * Also loads the download's image and puts its title in labelView when the download is
         * non-null.
         */
        private void updateCheckBox(boolean editMode, Download download) {
            checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
            if (download != null) {
                imageView.setImageURI(Uri.parse(download.getImg()));
                labelView.setText(download.getTitle());
            }
        }

        /**
         * Rebinds a recycled holder to another download and redraws it at once.
         */
        public void bind(Download download) {
            this.download = download;
            refresh();
        }

        /**
         * Redraws the row from the download's stored fields. It runs on every callback event, so
         * it must stay cheap. getState must hold a State constant name here too.
         */
        public void refresh() {
            labelView.setText(download.getFileName());
            stateView.setText(download.getState());
            // Shows transferred and total size, each formatted by StringUtils.formatFileSize,
            // separated by a slash.
            sizeView.setText(StringUtils.formatFileSize(download.getProgress().longValue()) + "/"
                    + StringUtils.formatFileSize(download.getFileLength().longValue()));
            // The percentage uses long arithmetic before the cast. For example, 512 of 2048 bytes
            // gives 512*100/2048 = 25. A zero length skips the division and shows 0.
            if (download.getFileLength() > 0) {
                progressBar.setProgress((int) (download.getProgress() * 100 / download.getFileLength()));
            } else {
                progressBar.setProgress(0);
            }
            // The visible stop button and the caching status are defaults; the switch overrides
            // them per state.
            stopButton.setVisibility(View.VISIBLE);
            statusView.setText("缓存中");

            HttpHandler.State state = HttpHandler.State.valueOf(download.getState());
            switch (state) {
                case WAITING:
                    stopButton.setBackgroundResource(R.drawable.list_btn_download);
                    statusView.setText("缓存中");
                    break;
                case STARTED:
                    stopButton.setBackgroundResource(R.drawable.list_btn_download);
                    statusView.setText("缓存中");
                    break;
                case LOADING:
                    stopButton.setBackgroundResource(R.drawable.list_btn_download);
                    statusView.setText("缓存中");
                    break;
                case CANCELLED:
                    stopButton.setBackgroundResource(R.drawable.list_btn_wait);
                    statusView.setText("等待中");
                    break;
                case SUCCESS:
                    // A finished download keeps the default icon and status text and only updates
                    // whether the complete button is enabled.
                    completeListener.setButtonEnabled(getCount() > 0);
                    break;
                case FAILURE:
                    stopButton.setBackgroundResource(R.drawable.list_btn_wait);
                    statusView.setText("重试");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Every download event, whether start, progress, success, failure or cancel, just redraws the
     * holder linked through userTag.
     */
    class DownloadRequestCallBack extends RequestCallBack<File> {

        private void refreshHolder() {
            // userTag is set in getView as a WeakReference to a DownloadItemViewHolder. When it is
            // unset or its holder has been collected, the event changes nothing on screen.
            if (userTag != null) {
                WeakReference<DownloadItemViewHolder> weakHolder = (WeakReference<DownloadItemViewHolder>) userTag;
                DownloadItemViewHolder holder = weakHolder.get();
                if (holder != null) {
                    holder.refresh();
                }
            }
        }

        @Override
        public void onStart() {
            refreshHolder();
        }

        @Override
        public void onLoading(long total, long current, boolean isUploading) {
            refreshHolder();
        }

        @Override
        public void onSuccess(ResponseInfo<File> responseInfo) {
            refreshHolder();
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            refreshHolder();
        }

        @Override
        public void onCancelled() {
            refreshHolder();
        }
    }

}
