/*
 * Supplies the three pages of a program's detail screen: an info page, the episode list and the
 * comments. Each page is built when the pager asks for it, from the ProgramItemDetail passed at
 * construction. The series index given at construction is handed to the episode page.
 */
package com.galdeza.mobisode.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.galdeza.mobisode.model.ProgramItemDetail;
import com.galdeza.mobisode.ui.fragment.DetailCommentFragment;
import com.galdeza.mobisode.ui.fragment.DetailInfoFragment;
import com.galdeza.mobisode.ui.fragment.DetailSeriesFragment;

public class ProgramDetailPagerAdapter extends FragmentStatePagerAdapter {
    private ProgramItemDetail programDetail;
    private int seriesIndex = 0;

    public ProgramDetailPagerAdapter(FragmentManager fm, ProgramItemDetail programDetail, int seriesIndex) {
        super(fm);
        this.programDetail = programDetail;
        this.seriesIndex = seriesIndex;
    }

    @Override
    public int getCount() {
        // Fixed at three, so positions 0 to 2 are the only ones requested.
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                // Each info line is a label plus a value. The episode count is the size of the
                // series list, so 12 entries give 集数 ：12集.
                fragment = DetailInfoFragment.newInstance(new String[]{
                        programDetail.getTitle(),
                        "集数 ："+programDetail.getSeries().size()+"集",
                        "主演 ："+programDetail.getMamActors(),
                        "导演 ："+programDetail.getMamDirector(),
                        "年份 ："+programDetail.getMamAirTime(),
                        "剧情简介 ："+programDetail.getDocDescription(),
                });
                break;
            case 1:
                fragment = DetailSeriesFragment.newInstance(programDetail.getSeries(), seriesIndex);
                break;
            case 2:
                fragment = DetailCommentFragment.newInstance(programDetail.getDocID());
                break;
            default:
                // Not reached while the count is three; it returns an empty fragment rather than
                // null.
                fragment = new Fragment();
                break;
        }
        return fragment;
    }
}
