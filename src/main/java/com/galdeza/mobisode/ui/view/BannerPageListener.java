/*
 * Keeps the banner's dots and title in step with the ViewPager by reducing the virtual page
 * position modulo the program count.
 */
package com.galdeza.mobisode.ui.view;

import android.support.v4.view.ViewPager;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.model.ProgramItem;

/***
 * 轮播页切换时更新指示点和标题
 */
class BannerPageListener extends ViewPager.SimpleOnPageChangeListener {
    final BannerView banner;

    BannerPageListener(BannerView bannerView) {
        banner = bannerView;
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < banner.indicators.length; i++) {
            // With 3 programs, position 499 gives 499 % 3 = 1, so dot 1 is highlighted and the
            // others are gray.
            banner.indicators[i].setBackgroundColor(banner.getResources().getColor(position % (banner.programs.size()) == i ? R.color.color_banner_tag : android.R.color.darker_gray));
        }
        ProgramItem program = banner.programs.get(position % banner.programs.size());
        banner.titleView.setText(program.getTitle());
    }



}
