/*
 * Shows the home page as a vertical RecyclerView whose first row is the banner and whose remaining
 * rows are the channels. loadData requests the home page with this fragment as the callback.
 * handleResponse checks the error code and calls setData or showError, and showHomePage builds the
 * row list for the adapter. A HomeFragmentHandler gets message 0 five seconds after each resume,
 * and that message is removed on pause.
 */
package com.galdeza.mobisode.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.api.MobisodeApi;
import com.galdeza.mobisode.model.HomeChannelItem;
import com.galdeza.mobisode.model.HomePage;
import com.galdeza.mobisode.ui.adapter.HomeListAdapter;
import com.galdeza.mobisode.ui.base.BaseLoadFragment;
import com.galdeza.mobisode.ui.handler.HomeFragmentHandler;
import com.galdeza.mobisode.util.RestAdapterUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class HomeFragment extends BaseLoadFragment {
    RecyclerView recyclerView;
    private HomeListAdapter adapter;
    private HomeFragmentHandler handler;

    @Override
    protected void onDataLoaded(Object data) {
        // The cast assumes the object given to setData is the HomePage passed in handleResponse.
        showHomePage((HomePage) data);
    }

    @Override
    public void success(Object o, Response response) {
        handleResponse((HomePage) o, response);
    }


    /**
     * Only calls scrollBannerToNext on the adapter; it must not be called before onActivityCreated
     * has created the adapter.
     */
    public void scrollBanner() {
        adapter.scrollBannerToNext();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // A new handler is created on each onActivityCreated, holding this fragment.
        handler = new HomeFragmentHandler(this);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        // The adapter is created once and reused if the view is rebuilt.
        recyclerView.setAdapter(adapter == null ? (adapter = new HomeListAdapter(getActivity())) : adapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing message 0 here keeps the delayed message from firing while the fragment is
        // paused.
        handler.removeMessages(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 5 * 1000 milliseconds, so message 0 arrives five seconds after each resume.
        handler.sendEmptyMessageDelayed(0, 5 * 1000);
    }


    @Override
    protected void loadData() {
        showLoading();
        RestAdapterUtils.createSeriesService(MobisodeApi.class).getHomePage(this);
    }

    public void handleResponse(HomePage homePage, Response response) {
        hideLoading();
        // Only the string "0" counts as success; any other code shows the error view.
        if (homePage.getErrorCode().equals("0")) {
            setData(homePage);
        } else {
            showError();
        }
    }

    @Override
    public void failure(RetrofitError error) {
        hideLoading();
        showError();
    }

    protected void showHomePage(HomePage result) {
        // If the banner or the channel list is missing, nothing is shown and the content view
        // stays as it was.
        if (result == null || result.getBanner() == null || result.getChannel() == null) {
            return;
        }
        List<HomeChannelItem> newChannel = new ArrayList<>();
        // the banner programs form the first entry of the list
        HomeChannelItem bannerItem = new HomeChannelItem();
        bannerItem.setPrograms(result.getBanner());
        newChannel.add(bannerItem);
        // For example, 3 banner programs and 4 channels give 5 rows: row 0 holds the 3 banner
        // programs and rows 1 to 4 are the channels in order.
        newChannel.addAll(result.getChannel());
        showContent();
        adapter.setData(newChannel);
    }

}
