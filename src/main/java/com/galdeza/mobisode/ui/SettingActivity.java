/*
 * Shows the settings screen as a vertical list: onCreate sets the layout and title, attaches a
 * SettingListAdapter to the injected RecyclerView, then loadSettings gives the adapter four fixed
 * rows.
 */
package com.galdeza.mobisode.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.model.PersonalContent;
import com.galdeza.mobisode.ui.adapter.SettingListAdapter;
import com.galdeza.mobisode.ui.base.BackBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends BackBaseActivity {

    private List<PersonalContent> personalContents;

    private SettingListAdapter adapter;

    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTitleText("设置");

        adapter = new SettingListAdapter(this);
        // recyclerView is never assigned in this class; SettingActivity$$ViewInjector fills it,
        // and if it is still null this line throws NullPointerException.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        loadSettings();
    }

    private void loadSettings() {
        // Each call builds a new list, and the list order is the on-screen row order; every row
        // carries "A" and an empty third value.
        personalContents = new ArrayList<PersonalContent>();
        personalContents.add(new PersonalContent("A", getString(R.string.setting_download), ""));
        personalContents.add(new PersonalContent("A", getString(R.string.setting_push), ""));
        personalContents.add(new PersonalContent("A", getString(R.string.setting_cache), ""));
        personalContents.add(new PersonalContent("A", getString(R.string.setting_update), ""));
        adapter.setData(personalContents);
    }
}
