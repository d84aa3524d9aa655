/*
 * Opens the episode download screen for the ProgramItemDetail passed as the "program" extra,
 * keeping the screen on and giving a DetailDownloadFragment built from that item, with
 * R.id.container, to the support fragment manager.
 */
package com.galdeza.mobisode.ui;

import android.os.Bundle;
import android.view.WindowManager;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.model.ProgramItemDetail;
import com.galdeza.mobisode.ui.base.BackBaseActivity;
import com.galdeza.mobisode.ui.fragment.DetailDownloadFragment;
import com.galdeza.mobisode.util.SystemTools;

/**
 * 剧集下载界面
 */
public class DetailDownloadActivity extends BackBaseActivity {
    private ProgramItemDetail programItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The screen stays on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (getIntent().hasExtra("program")) {
            programItem = (ProgramItemDetail) getIntent().getSerializableExtra("program");
        }

        // A missing or null extra ends the activity with a toast before any layout is set, so the
        // fragment is never created without a program.
        if (programItem == null) {
            SystemTools.showToast(this, "无法获取剧集列表");
            finish();
            return;
        }

        setContentView(R.layout.activity_base);

        setTitleText(getString(R.string.detail_download_title));


        getSupportFragmentManager().beginTransaction().
                replace(R.id.container, DetailDownloadFragment.newInstance(programItem)).commit();
    }
}
