// Stand-in for the ViewPagerIndicator library's (com.shizhefei) IndicatorViewPager, under the obfuscated names its callers use.
package com.shizhefei.view.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public class IndicatorViewPager {

    private Indicator indicator;
    private ViewPager viewPager;
    private OnIndicatorPageChangeListener listener;
    private int current;

    public IndicatorViewPager(Indicator indicator, ViewPager viewPager) {
        this.indicator = indicator;
        this.viewPager = viewPager;
        indicator.setOnItemSelectListener(new Indicator.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                IndicatorViewPager.this.viewPager.setCurrentItem(position, true);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int pre = current;
                current = position;
                IndicatorViewPager.this.indicator.setCurrentItem(position);
                if (listener != null) {
                    listener.a(pre, position);
                }
            }
        });
    }

    public void a(IndicatorPagerAdapter adapter) {
        viewPager.setAdapter(adapter.b_());
        indicator.setAdapter(adapter.b());
        current = viewPager.getCurrentItem();
        indicator.setCurrentItem(current);
    }

    public void a(ScrollBar scrollBar) {
        indicator.setScrollBar(scrollBar);
    }

    public void a(OnIndicatorPageChangeListener listener) {
        this.listener = listener;
    }

    public int a() {
        return viewPager.getCurrentItem();
    }

    public void a(int item, boolean anim) {
        viewPager.setCurrentItem(item, anim);
        current = item;
        indicator.setCurrentItem(item);
    }

    public interface OnIndicatorPageChangeListener {
        void a(int preItem, int currentItem);
    }

    public interface IndicatorPagerAdapter {
        PagerAdapter b_();

        Indicator.IndicatorAdapter b();
    }

    public static abstract class IndicatorFragmentPagerAdapter implements IndicatorPagerAdapter {

        private PagerAdapter pagerAdapter;
        private Indicator.IndicatorAdapter indicatorAdapter = new Indicator.IndicatorAdapter() {
            @Override
            public int getCount() {
                return a();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return a(position, convertView, parent);
            }
        };

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            pagerAdapter = new FragmentPagerAdapter(fragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    return a(position);
                }

                @Override
                public int getCount() {
                    return a();
                }
            };
        }

        public abstract int a();

        public abstract View a(int position, View convertView, ViewGroup container);

        public abstract Fragment a(int position);

        @Override
        public PagerAdapter b_() {
            return pagerAdapter;
        }

        @Override
        public Indicator.IndicatorAdapter b() {
            return indicatorAdapter;
        }
    }
}
