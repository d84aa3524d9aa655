/*
 * Lists finished downloads and offers an edit mode for deleting several at once. init registers on
 * the EventBus, shows storage info, adds a header row and the adapter, and loads downloads whose
 * state is SUCCESS. A DownloadCachedEvent switches edit mode and slides the delete bar in or out,
 * and a DownloadCachedUpdateEvent reloads the list. The adapter calls back through
 * UpdateCompleteButtonListener to relabel the buttons and to leave edit mode when no items remain.
 */
package com.galdeza.mobisode.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.dao.Download;
import com.galdeza.mobisode.dao.DownloadDao;
import com.galdeza.mobisode.dao.GreenDaoHelper;
import com.galdeza.mobisode.model.DownloadCachedEvent;
import com.galdeza.mobisode.model.DownloadCachedUpdateEvent;
import com.galdeza.mobisode.ui.UpdateCompleteButtonListener;
import com.galdeza.mobisode.ui.adapter.DownloadedListAdapter;
import com.galdeza.mobisode.ui.base.BaseFragment;
import com.galdeza.mobisode.util.ActivityJumper;
import com.galdeza.mobisode.util.FileUtils;
import com.lidroid.xutils.http.HttpHandler;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.List;

public class DownloadCachedFragment extends BaseFragment
    implements AdapterView.OnItemClickListener, UpdateCompleteButtonListener {

  TextView systemInfo;
  ListView listView;
  View deleteLayout;
  TextView selectAllButton;
  TextView deleteButton;
  LinearLayout emptyLayout;

  /**
   * Holds the last edit state applied; item taps are ignored while it is true.
   */
  private boolean editing = false;
  private View headerView;
  private DownloadedListAdapter adapter;

  @Override protected int getLayoutId() {
    return R.layout.fragment_download;
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    init();
  }

  private void init() {
    // Stays registered until onDestroyView, so events also arrive while the fragment is paused.
    EventBus.getDefault().register(this);
    systemInfo.setText(FileUtils.getStorageInfo(getActivity()));
    headerView = LayoutInflater.from(getActivity()).inflate(R.layout.divider_head_line, null);
    // The header takes list position 0, so adapter item i appears at position i + 1, which
    // onItemClick undoes.
    listView.addHeaderView(headerView);
    adapter = new DownloadedListAdapter(getActivity());
    adapter.setCompleteListener(this);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(this);
    listView.setDividerHeight(0);
    deleteLayout.setVisibility(View.GONE);
    listView.setEmptyView(emptyLayout);
    selectAllButton.setText("全选");
    loadDownloads();
  }

  public void loadDownloads() {
    List<Download> downloads = GreenDaoHelper.getInstance(getActivity())
        .getDownloadDao()
        .queryBuilder()
        .where(DownloadDao.Properties.State.eq(HttpHandler.State.SUCCESS))
        .list();
    // Shows the query results in reverse of the order the query returned them.
    Collections.reverse(downloads);
    if (downloads != null && downloads.size() > 0) {
      emptyLayout.setVisibility(View.GONE);
    } else {
      emptyLayout.setVisibility(View.VISIBLE);
    }
    adapter.replaceItems(downloads);
  }

  /**
   * Selects all items when none are selected, otherwise clears the selection.
   */
  void toggleSelectAll() {
    // With 0 selected, this selects everything and the button reads "全部取消". With 3 selected, it
    // clears the selection and the button reads "全选".
    int count = adapter.getSelectedCount();
    adapter.selectAll(count == 0);
    selectAllButton.setText(count == 0 ? "全部取消" : "全选");
  }

  void deleteSelected() {
    adapter.deleteSelected();
  }

  /**
   * Called by the adapter. When no items remain, it leaves edit mode, slides the delete bar out
   * and shows the empty layout. When items remain, it does nothing.
   */
  @Override public void setButtonEnabled(boolean hasItems) {
    if (!hasItems) {
      this.editing = false;
      deleteLayout.setVisibility(View.GONE);
      deleteLayout.setAnimation(
          AnimationUtils.loadAnimation(getActivity(), R.anim.delete_edit_slide_out_from_bottom));
      emptyLayout.setVisibility(View.VISIBLE);
    }
  }

  @Override public void setButtonState(int count) {
    // For example, 2 selected makes the delete button read "删除(2)" and the select-all button offer
    // to cancel the selection.
    if (count > 0) {
      deleteButton.setText("删除(" + count + ")");
      selectAllButton.setText("全部取消");
    } else {
      deleteButton.setText("删除");
      selectAllButton.setText("全选");
    }
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Position 0 is the header row and is skipped; taps are also ignored in edit mode, so
    // selecting items never opens media.
    if (!editing && position > 0) {
      Download item = (Download) adapter.getItem(position - 1);
      ActivityJumper.openLocalMedia(view.getContext(), item);
    }
  }

  public void onEvent(DownloadCachedEvent event) {
    boolean editing = event.getEditState();
    // Skipped when the list is empty or the state is unchanged, so a repeated event neither
    // replays the animation nor resets the adapter.
    if (adapter.getCount() > 0 && this.editing != editing) {
      deleteLayout.setVisibility(editing ? View.VISIBLE : View.GONE);
      deleteLayout.setAnimation(editing
          ? AnimationUtils.loadAnimation(getActivity(), R.anim.delete_edit_slide_in_from_bottom)
          : AnimationUtils.loadAnimation(getActivity(), R.anim.delete_edit_slide_out_from_bottom));

      adapter.setEditMode(editing);
      this.editing = editing;
      // Leaving edit mode puts the select-all label back to its initial text.
      if (!this.editing) {
        selectAllButton.setText("全选");
      }
    }
  }

  public void onEvent(DownloadCachedUpdateEvent event) {
    // Reloads from the database, so the list reflects the current set of downloads in the SUCCESS
    // state.
    loadDownloads();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Matches the register in init; without it the bus would keep a reference to this fragment
    // after its view is gone.
    EventBus.getDefault().unregister(this);
  }
}
