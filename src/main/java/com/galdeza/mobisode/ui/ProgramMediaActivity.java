/*
 * A single-program variant of the detail screen: it keeps the intro and comment pages, drops the
 * episode page, and turns off series behaviour, which hides download and the player's episode
 * picker.
 */
package com.galdeza.mobisode.ui;

import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;

import com.galdeza.mobisode.ui.adapter.ProgramDetailPagerAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * 单个节目播放界面：播放器，简介/评论，收藏、分享
 */
public class ProgramMediaActivity extends ProgramDetailActivity {

    @Override
    protected PagerAdapter getPageAdapter() {
        //只要简介和评论两页
        return new ProgramDetailPagerAdapter(getSupportFragmentManager(), program, index) {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public Fragment getItem(int position) {
                // Maps page 0 to the parent's page 0 (intro) and page 1 to the parent's page 2
                // (comments), skipping the episode page. This depends on the parent adapter's page
                // order.
                return super.getItem(position * 2);
            }
        };
    }

    @Override
    protected List<String> getTitles() {
        return Arrays.asList("简介", "评论");
    }

    @Override
    protected boolean isSeries() {
        // false also drops the episode number from the player title.
        return false;
    }
}
