/*
 * Shows cached downloads in two tabs, in progress and finished, with a tab strip over a ViewPager
 * and one edit toggle in the options menu. The toggle flips the editing flag and hands it to
 * EventBus inside a DownloadCachingEvent or a DownloadCachedEvent, chosen by the value of
 * indicatorViewPager.getCurrentItem(). Switching tabs resets the flag to false and the menu title to 编辑, then
 * sends a non-editing event chosen the same way. viewPager and indicator must already be bound
 * when initPager runs, since it wraps them straight away.
 */
package com.galdeza.mobisode.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.model.DownloadCachedEvent;
import com.galdeza.mobisode.model.DownloadCachingEvent;
import com.galdeza.mobisode.ui.base.BackBaseActivity;
import com.galdeza.mobisode.ui.base.BaseFragment;
import com.galdeza.mobisode.ui.fragment.DownloadCachedFragment;
import com.galdeza.mobisode.ui.fragment.DownloadCachingFragment;
import com.galdeza.mobisode.util.UiUtils;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;

import de.greenrobot.event.EventBus;

public class DownloadActivity extends BackBaseActivity {

    ViewPager viewPager;

    FixedIndicatorView indicator;

    IndicatorViewPager indicatorViewPager;

    /**
     * Assigned only in onCreateOptionsMenu; the page-change listener reuses it to reset the title.
     */
    MenuItem editMenuItem;

    //是否开启编辑
    boolean editing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_download);

        setTitleText("缓存");
        initPager();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_personal, menu);

        // The action_save item of the shared menu_personal menu is reused as the edit toggle and
        // starts out titled 编辑.
        editMenuItem = menu.findItem(R.id.action_save);
        editMenuItem.setTitle("编辑");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {

            // Each tap flips the flag: the first tap gives true and title 取消, the second false and
            // title 编辑.
            editing = !editing;

            item.setTitle(editing ? "取消" : "编辑");


            //分别选择缓存两个页面
            if (indicatorViewPager.getCurrentItem()==0){
                EventBus.getDefault().post(new DownloadCachingEvent(editing));
            }else {
                EventBus.getDefault().post(new DownloadCachedEvent(editing));
            }
        }
        return super.onOptionsItemSelected(item);
    }


    private void initPager() {
        //底部线的指示标杆
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        // The ColorBar gets the tab_channel_text_2 colour and 2dp converted to pixels by
        // UiUtils.dpToPx.
        indicatorViewPager.setIndicatorScrollBar(new ColorBar(this, getResources().getColor(R.color.tab_channel_text_2), UiUtils.dpToPx(this, 2)));
        indicatorViewPager.setAdapter(new DownloadPagerAdapter(getSupportFragmentManager()));

        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                //切换的时候需要取消编辑事件  因为有 2个页面 因此要恢复原来未编辑的位置
                editMenuItem.setTitle("编辑");
                // Cleared on every page change, whatever its previous value, so the next toggle
                // tap again goes from 编辑 to 取消.
                editing = false;
                if (indicatorViewPager.getCurrentItem()==0){
                    EventBus.getDefault().post(new DownloadCachingEvent(editing));
                }else {
                    EventBus.getDefault().post(new DownloadCachedEvent(editing));
                }
            }
        });

    }

    /**
     * Fragment PagerAdapter
     *
     */
    private class DownloadPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        /**
         * Tab labels; their length sets the page count, and each index matches the fragment built
         * for that position.
         */
        private String[] titles = {"缓存中"
                , "已缓存"
        };
        private LayoutInflater inflater;


        public DownloadPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            this.inflater = LayoutInflater.from(DownloadActivity.this);
        }

        @Override
        public int getCount() {
            // Two pages while titles holds two labels.
            return titles.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A recycled tab view is only relabelled; a new one is inflated from tab_register only
            // when convertView is null.
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = (TextView) inflater.inflate(R.layout.tab_register, container, false);

            }
            textView.setText(titles[position]);
            return textView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            BaseFragment baseFragment = null;
            // Position 0 gives DownloadCachingFragment and 1 gives DownloadCachedFragment; any
            // other position falls through and returns null.
            switch (position) {
                case 0:
                    baseFragment = new DownloadCachingFragment();
                    break;
                case 1:
                    baseFragment = new DownloadCachedFragment();
                    break;
            }
            return baseFragment;
        }
    }
}
