/*
 * Shows one channel's programmes in a grid that loads more pages as the user scrolls. The pubdate
 * and type strings from newInstance select the list. The cursor field names the page to request
 * next. The adapter triggers loadData when its last cell is drawn, and the isLoading flag stops
 * overlapping requests. The first page goes through setData and then handleData/showPage and
 * replaces the grid contents. Later pages call showPage directly and are appended.
 */
package com.galdeza.mobisode.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.api.MobisodeApi;
import com.galdeza.mobisode.model.ChannelProgramPage;
import com.galdeza.mobisode.model.ProgramItem;
import com.galdeza.mobisode.ui.adapter.ChannelProgramListAdapter;
import com.galdeza.mobisode.ui.base.BaseLoadFragment;
import com.galdeza.mobisode.util.ActivityJumper;
import com.galdeza.mobisode.util.RestAdapterUtils;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ChannelItemFragment extends BaseLoadFragment {

    GridView gridView;
    View emptyView;
    ProgressBar progressBar;
    private String pubDate;
    private String type;
    /**
     * 1 means the first page and 0 means the server reported no further page. Any other value is
     * the next cursor taken from the last reply.
     */
    int cursor = 1;

    @Override
    protected void handleData(Object data) {
        showPage((ChannelProgramPage) data);
    }

    @Override
    public void success(Object data, Response response) {
        handleResponse((ChannelProgramPage) data, response);
    }

    public static ChannelItemFragment newInstance(String pubDate, String type) {
        ChannelItemFragment fragment = new ChannelItemFragment();

        Bundle args = new Bundle();
        // These keys are read back in loadData on every request.
        args.putString("pubdate", pubDate);
        args.putString("type", type);
        fragment.setArguments(args);

        return fragment;
    }

    // Loads the next page once the last item is shown
    ChannelProgramListAdapter programAdapter = new ChannelProgramListAdapter() {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Fetches only when no request is running, more pages remain (cursor not 0) and the
            // grid has items. For example, with 20 items and cursor 2, drawing position 19
            // requests cursor 2.
            if (!isLoading && cursor != 0 && getCount() > 0) {
                if (position >= getCount() - 1) {
                    loadData();
                }
            }
            return super.getView(position, convertView, parent);
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        gridView.setAdapter(programAdapter);
    }

    void onProgramClick(int position) {
        ProgramItem item = programAdapter.getItem(position);
        // Opens the tapped programme by its media id, always passing 0 as the third argument.
        ActivityJumper.openProgramById(getActivity(), item.getMediaId(), 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_channel_item;
    }

    @Override
    protected void loadData() {

        // Arguments are re-read on every load, so refreshing and paging both use the values given
        // to newInstance.
        if (getArguments() != null) {
            pubDate = getArguments().getString("pubdate");
            type = getArguments().getString("type");
        }

        showLoading();

        // The bottom progress bar appears only for follow-up pages; the first page relies on
        // showLoading.
        if (cursor != 1) {
            progressBar.setVisibility(View.VISIBLE);
        }
        RestAdapterUtils.createSeriesService(MobisodeApi.class).getChannelPrograms(pubDate, type, cursor, this);
        // Cleared in handleResponse and failure, which lets the adapter fetch again.
        isLoading = true;
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the reply replace the grid through setData instead of being
        // appended.
        cursor = 1;
        loadData();
    }

    protected void showPage(ChannelProgramPage data) {
        showContent();

        if (cursor == 1) {
            programAdapter.setItems(data.getPrograms());
        } else {
            // A page whose items the adapter already holds is dropped, and the return also leaves
            // cursor unchanged.
            if (cursor <= 1 || programAdapter.containsItems(data.getPrograms())) return;
            programAdapter.addItems(data.getPrograms());
        }
        // Advances to the server's next cursor; a value of 0 stops further automatic loading.
        cursor=data.getNext_cursor();
    }

    public void handleResponse(ChannelProgramPage data, Response response) {
        hideLoading();
        // An error code other than "0", a null program list or an empty one shows the empty
        // message and leaves cursor unchanged.
        if (data.getErrorCode().equals("0") && data.getPrograms() != null && data.getPrograms().size() > 0) {
            if (cursor == 1) {
                setData(data);
            } else {
                showPage(data);
            }
        } else {
            showEmptyMessage("暂时没有数据，点击重新加载");
        }
        // The null check covers the case where the injector's reset has already cleared the field.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        isLoading = false;
    }

    @Override
    public void failure(RetrofitError error) {
        hideLoading();
        showError();
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        isLoading = false;
    }

}
