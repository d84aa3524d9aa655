/*
 * Shows the list of downloads still in progress, with an edit mode for selecting and deleting
 * entries. initViews wires the storage summary, the delete bar's buttons, the DownloadManager and
 * a DownloadingListAdapter that reports back through UpdateCompleteButtonListener. Edit mode is
 * switched on and off by DownloadCachingEvent through onEvent. The adapter then drives the button
 * labels through setButtonState and reports an empty list through setButtonEnabled. On destroy the
 * download manager is asked to update all states, so the list's state is written back before the
 * fragment goes away.
 */
package com.galdeza.mobisode.ui.fragment;

import android.database.SQLException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.download.DownloadManager;
import com.galdeza.mobisode.download.DownloadService;
import com.galdeza.mobisode.model.DownloadCachedUpdateEvent;
import com.galdeza.mobisode.model.DownloadCachingEvent;
import com.galdeza.mobisode.ui.UpdateCompleteButtonListener;
import com.galdeza.mobisode.ui.adapter.DownloadingListAdapter;
import com.galdeza.mobisode.ui.base.BaseFragment;
import com.galdeza.mobisode.util.FileUtils;
import com.orhanobut.logger.Logger;

import de.greenrobot.event.EventBus;

public class DownloadCachingFragment extends BaseFragment implements View.OnClickListener, UpdateCompleteButtonListener {
    private static final String TAG = DownloadCachingFragment.class.getSimpleName();

    /**
     * The view fields below are assigned by DownloadCachingFragment$$ViewInjector and set back to
     * null by its reset, so they are only usable between those two calls.
     */
    TextView systemInfo;
    ListView listView;
    View deleteLayout;
    TextView selectAll;
    TextView delete;
    /**
     * Holds the edit state last applied; onEvent compares against it, so a repeated event with the
     * same state causes no second animation.
     */
    private boolean editMode = false;
    LinearLayout emptyLayout;
    TextView cacheBgText;
    private DownloadManager downloadManager;
    private DownloadingListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_download;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

       initViews();
    }

    /**
     * Expects the injected views to be present already; the adapter is created here, so onResume,
     * onClick and onEvent depend on this having run.
     */
    private void initViews(){
        EventBus.getDefault().register(this);
        systemInfo.setText(FileUtils.getStorageInfo(getActivity()));
        deleteLayout.setVisibility(View.GONE);
        selectAll.setOnClickListener(this);
        delete.setOnClickListener(this);

        downloadManager = DownloadService.getDownloadManager(getActivity());
        adapter = new DownloadingListAdapter(getActivity());
        adapter.setCompleteListener(this);
        // The header is added before setAdapter, which older Android releases require; it is not
        // counted by adapter.getCount().
        listView.addHeaderView(LayoutInflater.from(getActivity()).inflate(R.layout.divider_head_line, null));
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);
        cacheBgText.setText("暂无缓存任务");
        // Sets the starting visibility by hand; after setEmptyView below, the ListView shows or
        // hides emptyLayout itself as the adapter's count changes.
        if (adapter.getCount() <= 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }

        listView.setEmptyView(emptyLayout);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_all:
                // With 0 items checked, everything is selected and the label becomes "全部取消"; with,
                // say, 2 checked, everything is cleared and the label returns to "全选".
                int selectedCount = adapter.getSelectedCount();
                adapter.selectAll(selectedCount == 0);
                selectAll.setText(selectedCount != 0 ? "全选" : "全部取消");
                break;
            case R.id.delete:
                // The adapter answers the deletion through setButtonState and setButtonEnabled.
                adapter.deleteSelected();
                break;
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws rows on return so any progress changes made while paused show up.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        try {
            // adapter is only non-null once initViews has run, so a fragment destroyed before that
            // skips the update. An SQLException is logged and swallowed so that super.onDestroy
            // still runs.
            if (adapter != null && downloadManager != null) {
                downloadManager.updateAllStates();
            }
        } catch (SQLException e) {
            Logger.e(TAG, e.getMessage(), e);
        }

        super.onDestroy();
    }

    public void onEvent(DownloadCachingEvent downloadCachingEvent) {
        boolean editState = downloadCachingEvent.getEditState();
        // Events are ignored when the list is empty or the state is unchanged. For example, with 3
        // items and editMode false, an event carrying true slides the delete bar in and puts the
        // adapter into edit mode.
        if (adapter.getCount() > 0 && editMode != editState) {
            deleteLayout.setVisibility(editState ? View.VISIBLE : View.GONE);
            deleteLayout.setAnimation(editState ? AnimationUtils.loadAnimation(getActivity(), R.anim.delete_edit_slide_in_from_bottom) :
                    AnimationUtils.loadAnimation(getActivity(), R.anim.delete_edit_slide_out_from_bottom));
            adapter.setEditMode(editState);
            editMode = editState;
            if (!editMode) {
                selectAll.setText("全选");
            }
        }
    }

    /**
     * Called by the adapter with hasItems false once no entries remain: edit mode is left and the
     * empty view is shown, skipped if the fragment is detached. The list is always refreshed and a
     * DownloadCachedUpdateEvent is handed to EventBus.
     */
    @Override
    public void setButtonEnabled(boolean hasItems) {
        //数量为0后，取消编辑状态
        if (getActivity() != null && !hasItems) {
            editMode = false;
            deleteLayout.setVisibility(View.GONE);
            deleteLayout.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.delete_edit_slide_out_from_bottom));
            emptyLayout.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new DownloadCachedUpdateEvent());
    }

    @Override
    public void setButtonState(int count) {
        if (count > 0) {
            delete.setText("删除" + "(" + count + ")");
            selectAll.setText("全部取消");
        } else {
            delete.setText("删除");
            selectAll.setText("全选");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors the EventBus call at the start of initViews, tied to the view's lifetime rather
        // than to onDestroy.
        EventBus.getDefault().unregister(this);
    }
}
