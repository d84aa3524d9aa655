/*
 * Shows the programs of one channel in a grid, keyed by the id given to newInstance. loadData
 * reads the id and requests the channel's programs with this fragment as the Retrofit callback.
 * success passes the result to handleResponse, which calls setData or showError. onDataLoaded
 * fills the adapter, and a grid tap opens the tapped program through ActivityJumper.
 */
package com.galdeza.mobisode.ui.fragment;

import android.os.Bundle;
import android.widget.GridView;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.api.MobisodeApi;
import com.galdeza.mobisode.model.ProgramItem;
import com.galdeza.mobisode.ui.adapter.ProgramListAdapter;
import com.galdeza.mobisode.ui.base.BaseLoadFragment;
import com.galdeza.mobisode.util.ActivityJumper;
import com.galdeza.mobisode.util.RestAdapterUtils;

import java.util.Arrays;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The generic argument fixes onDataLoaded to receive ProgramItem[].
 */
public class HomeChannelMoreFragment extends BaseLoadFragment<ProgramItem[]> {
    GridView gridView;
    private ProgramListAdapter adapter;
    private String channelId;

    @Override
    public void success(Object programItems, Response response) {
        // The cast assumes the API call in loadData returns ProgramItem[].
        handleResponse((ProgramItem[]) programItems, response);
    }

    public static HomeChannelMoreFragment newInstance(String channelId) {
        HomeChannelMoreFragment fragment = new HomeChannelMoreFragment();
        Bundle args = new Bundle();
        args.putString("id", channelId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_channel_more;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is created only on the first call and reused afterwards, so onDataLoaded and
        // onProgramClick depend on this having run.
        gridView.setAdapter(adapter==null?adapter=new ProgramListAdapter():adapter);
    }

    @Override
    protected void loadData() {
        // Without arguments channelId stays null and is still sent in the request.
        if (getArguments() != null) {
            channelId = getArguments().getString("id");
        }
        showLoading();
        RestAdapterUtils.createSeriesService(MobisodeApi.class).getChannelPrograms(channelId, this);
    }

    @Override
    protected void onDataLoaded(ProgramItem[] data) {
        showContent();
        // Arrays.asList wraps the array as a fixed-size list backed by it.
        adapter.setItems(Arrays.asList(data));
    }

    /**
     * Reached from the injector's item-click listener; position is used directly as the
     * adapter index.
     */
    void onProgramClick(int position) {
        ActivityJumper.openProgramById(getActivity(), adapter.getItem(position).getMediaId(), 0);
    }


    public void handleResponse(ProgramItem[] programItems, Response response) {
        hideLoading();
        // A null body is treated as a failure, the same as a RetrofitError.
        if(programItems!=null){
            setData(programItems);
        }else{
            showError();
        }
    }


    @Override
    public void failure(RetrofitError error) {
        hideLoading();
        showError();
    }
}
