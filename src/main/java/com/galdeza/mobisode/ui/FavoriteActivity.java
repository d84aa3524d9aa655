/*
 * Lists the user's favorites from FavoriteUtil in a grid, reloading them on every resume so items
 * added or removed elsewhere show up, and switching an empty-state layout on when there are none.
 */
package com.galdeza.mobisode.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.dao.Favorite;
import com.galdeza.mobisode.ui.adapter.FavoriteListAdapter;
import com.galdeza.mobisode.ui.base.BackBaseActivity;
import com.galdeza.mobisode.util.FavoriteUtil;

import java.util.List;

/**
 * 收藏界面
 */
public class FavoriteActivity extends BackBaseActivity {

    GridView gridView;

    LinearLayout emptyLayout;


    private FavoriteListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        setTitleText("我的收藏");

        // The adapter is created once, with emptyLayout handed to it, and reused if it already
        // exists.
        gridView.setAdapter(adapter == null ? adapter = new FavoriteListAdapter(emptyLayout) : adapter);
    }




    @Override
    protected void onResume() {
        super.onResume();

        loadFavorites();
    }

    private void loadFavorites() {
        List<Favorite> list = FavoriteUtil.getFavorites(this);
        //每次进入都重新取收藏并刷新列表
        adapter.setItems(list);

        // A null or empty list shows the empty layout; any entry hides it.
        if (list != null && list.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

}
