/*
 * Search screen with three lists: results for a typed keyword, hot words fetched once on creation,
 * and saved search history. Results and hot words share one adapter type. History is re-read from
 * storage each time it is loaded or cleared, and the empty label, clear button and list visibility
 * follow whether the history is empty.
 */
package com.galdeza.mobisode.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.api.MobisodeApi;
import com.galdeza.mobisode.dao.SearchHistory;
import com.galdeza.mobisode.model.Search;
import com.galdeza.mobisode.ui.adapter.SearchHistoryListAdapter;
import com.galdeza.mobisode.ui.adapter.SearchHotListAdapter;
import com.galdeza.mobisode.ui.base.BackBaseActivity;
import com.galdeza.mobisode.util.RestAdapterUtils;
import com.galdeza.mobisode.util.SearchHistoryUtil;
import com.galdeza.mobisode.util.SystemTools;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 搜索：搜索结果、热门搜索和搜索历史
 */
public class SearchActivity extends BackBaseActivity implements View.OnClickListener {

    EditText searchEdit;
    RecyclerView historyList;
    TextView emptyView;
    TextView clearView;

    /**
     * One API proxy is created per activity instance and shared by the hot-word and search
     * requests.
     */
    private MobisodeApi api = RestAdapterUtils.createSeriesService(MobisodeApi.class);
    private SearchHotListAdapter resultAdapter;
    private SearchHistoryListAdapter historyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        setTitleText("搜索");
        searchEdit = (EditText) findViewById(R.id.edit_search);
        historyList = (RecyclerView) findViewById(R.id.history_list);
        emptyView = (TextView) findViewById(R.id.history_empty);
        clearView = (TextView) findViewById(R.id.clear_history);
        findViewById(R.id.btn_search).setOnClickListener(this);
        clearView.setOnClickListener(this);

        RecyclerView resultList = (RecyclerView) findViewById(R.id.result_list);
        resultList.setLayoutManager(new LinearLayoutManager(this));
        resultList.setAdapter(resultAdapter = new SearchHotListAdapter(this));

        RecyclerView hotList = (RecyclerView) findViewById(R.id.hot_list);
        hotList.setLayoutManager(new LinearLayoutManager(this));
        final SearchHotListAdapter hotAdapter = new SearchHotListAdapter(this);
        hotList.setAdapter(hotAdapter);
        // On failure the hot list stays empty, with no message.
        api.getHotWords(new Callback<Search[]>() {
            @Override
            public void success(Search[] searches, Response response) {
                hotAdapter.setData(Arrays.asList(searches));
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });

        historyList.setLayoutManager(new LinearLayoutManager(this));
        // The history adapter also receives the empty and clear views.
        historyList.setAdapter(historyAdapter = new SearchHistoryListAdapter(this, historyList, emptyView, clearView));
        loadHistory();
    }

    @Override
    public void onClick(View view) {
        // Only the clear and search buttons use this listener, so any other id is treated as a
        // search.
        if (view.getId() == R.id.clear_history) {
            SearchHistoryUtil.clearSearchHistory(this);
            loadHistory();
        } else {
            search();
        }
    }

    private void search() {
        String keyword = searchEdit.getText().toString().trim();
        // The keyword is trimmed first, so input of spaces only counts as empty and sends no
        // request.
        if (keyword.length() == 0) {
            SystemTools.showToast(this, "请输入搜索内容");
            return;
        }
        api.search(keyword, new Callback<Search[]>() {
            @Override
            public void success(Search[] searches, Response response) {
                // An empty result still replaces the adapter data, so results from the previous
                // search are cleared as well as the toast being shown.
                if (searches.length == 0) {
                    SystemTools.showToast(SearchActivity.this, "没有找到相关节目");
                }
                resultAdapter.setData(Arrays.asList(searches));
            }

            @Override
            public void failure(RetrofitError error) {
                SystemTools.showToast(SearchActivity.this, "搜索失败！");
            }
        });
    }

    private void loadHistory() {
        List<SearchHistory> histories = SearchHistoryUtil.getSearchHistory(this);
        // Shows history in reverse of the order the util returns, reversing that list in place.
        Collections.reverse(histories);
        historyAdapter.setData(histories);
        boolean empty = histories.size() == 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        clearView.setVisibility(empty ? View.GONE : View.VISIBLE);
        historyList.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
