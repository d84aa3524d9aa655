/*
 * Shows either the special-topic list or the recommendation list in one RecyclerView, chosen by
 * the "special" boolean extra. Both requests go through show, which attaches the adapter right
 * away and returns the callback that fills it.
 */
package com.galdeza.mobisode.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.api.MobisodeApi;
import com.galdeza.mobisode.ui.adapter.RecommendListAdapter;
import com.galdeza.mobisode.ui.adapter.SpecialListAdapter;
import com.galdeza.mobisode.ui.base.BackBaseActivity;
import com.galdeza.mobisode.ui.base.BaseRecyclerAdapter;
import com.galdeza.mobisode.util.RestAdapterUtils;
import com.galdeza.mobisode.util.SystemTools;

import java.util.Arrays;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 专题列表（extra "special" 为 true）或推荐列表
 */
public class SimpleListActivity extends BackBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_list);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.list_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        MobisodeApi api = RestAdapterUtils.createSeriesService(MobisodeApi.class);
        if (getIntent().getBooleanExtra("special", false)) {
            setTitleText("专题");
            // The special list comes from the channel-programs endpoint with the channel key
            // "special".
            api.getChannelPrograms("special", show(recyclerView, new SpecialListAdapter(this)));
        } else {
            setTitleText("推荐");
            api.getRecommends(show(recyclerView, new RecommendListAdapter(this)));
        }
    }

    /**
     * The adapter is attached before the request returns, so the list starts empty. T ties the
     * response array type to the adapter's item type.
     */
    private <T> Callback<T[]> show(RecyclerView recyclerView, final BaseRecyclerAdapter<T> adapter) {
        recyclerView.setAdapter(adapter);
        return new Callback<T[]>() {
            @Override
            public void success(T[] items, Response response) {
                // A successful response replaces the adapter's data with the returned items.
                adapter.setData(Arrays.asList(items));
            }

            @Override
            public void failure(RetrofitError error) {
                SystemTools.showToast(SimpleListActivity.this, "加载失败！");
            }
        };
    }
}
