/*
 * Plays a local media file full screen: it keeps the screen on, sets the fullscreen window flag,
 * hides the title bar and passes the fileSavePath and title extras to
 * LocalMediaFragment.newInstance.
 */
package com.galdeza.mobisode.ui;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.ui.base.BackBaseActivity;
import com.galdeza.mobisode.ui.fragment.LocalMediaFragment;

/**
 * 本地媒体文件播放界面
 */
public class LocalMediaActivity extends BackBaseActivity {

    /**
     * Both stay null when their extras are absent and are passed to the fragment as they are.
     */
    private String filePath;
    private String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (getIntent().hasExtra("fileSavePath")) {
            filePath = getIntent().getStringExtra("fileSavePath");
        }

        if (getIntent().hasExtra("title")) {
            title = getIntent().getStringExtra("title");
        }

        setContentView(R.layout.activity_base);
        getTitleBar().setVisibility(View.GONE);


        getSupportFragmentManager().beginTransaction().replace(R.id.container, LocalMediaFragment.newInstance(filePath, title)).commit();
    }
}
