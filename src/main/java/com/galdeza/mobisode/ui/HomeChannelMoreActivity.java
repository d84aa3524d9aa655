/*
 * Shows more content for one home channel: title and id come from the intent extras, the title
 * goes to the title bar and the id goes to HomeChannelMoreFragment.newInstance.
 */
package com.galdeza.mobisode.ui;

import android.os.Bundle;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.ui.base.BackBaseActivity;
import com.galdeza.mobisode.ui.fragment.HomeChannelMoreFragment;

/**
 * 频道更多内容
 */
public class HomeChannelMoreActivity extends BackBaseActivity {

    /**
     * If an extra is absent, this empty default is passed on unchanged.
     */
    private String title = "";
    private String id = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().hasExtra("title")) {
            title = getIntent().getStringExtra("title");
        }

        if (getIntent().hasExtra("id")) {
            id = getIntent().getStringExtra("id");
        }

        setContentView(R.layout.activity_base);

        setTitleText(title);

        getSupportFragmentManager().beginTransaction().replace(R.id.container, HomeChannelMoreFragment.newInstance(id)).commit();
    }
}
