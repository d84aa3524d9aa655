/*
 * Builds a seemingly endless image carousel of programs. setData stores the list, makes one dot
 * per program and gives the ViewPager an adapter reporting Integer.MAX_VALUE pages, each mapped
 * back to a program by modulo. scrollToNext advances one page when called from outside.
 * dispatchTouchEvent pauses that while a finger is down and turns a quick, short tap into opening
 * the shown program. BannerPageListener reads programs, indicators and titleView directly to
 * update the dots and title.
 */
package com.galdeza.mobisode.ui.view;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.model.ProgramItem;
import com.galdeza.mobisode.ui.base.BasePagerAdapter;
import com.galdeza.mobisode.util.ActivityJumper;
import com.galdeza.mobisode.util.UiUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class BannerView extends RelativeLayout {

    /**
     * Static, so every BannerView shares one down time; the up handler compares against it to
     * detect a quick tap.
     */
    private static long lastTouchTime = 0;

    /**
     * 节目数据列表
     */
    List<ProgramItem> programs;

    private ViewPager viewPager;
    private BannerAdapter adapter;
    private LinearLayout indicatorLayout;
    ImageView[] indicators;
    private LinearLayout.LayoutParams indicatorParams;
    TextView titleView;

    private float downX = 0;
    private boolean touching = false;
    /**
     * 是否允许自动滚动,手指点击会停止自动滚动,点击结束恢复自滚
     */
    private boolean autoScrollEnabled = true;

    private String cid;

    private ViewPager.SimpleOnPageChangeListener pageListener = new BannerPageListener(this);

    /**
     * After a touch turns auto-scroll off, the first call made once the finger is up only turns it
     * back on without moving, so the page advances on the call after that. With no adapter or a
     * single program nothing moves.
     */
    public void scrollToNext() {
        if (!autoScrollEnabled) {
            if (!touching) {
                autoScrollEnabled = true;
            }
        } else if (viewPager != null && adapter != null && adapter.getList().size() > 1) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }

    public BannerView(Context context) {
        this(context, null);
    }


    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    /**
     * Only observes touches; every event still goes to super, so the ViewPager keeps handling
     * swipes.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchTime = System.currentTimeMillis();
                downX = ev.getX();
                touching = true;
                autoScrollEnabled = false;
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                // Skips tap handling when setData has not yet created the adapter.
                if (adapter != null && viewPager != null && adapter.getCount() > viewPager.getCurrentItem()) {
                    long clickMilis = System.currentTimeMillis();
                    // 短按且横向移动不大时视为点击
                    if (lastTouchTime + 110 >= clickMilis && Math.abs(ev.getX() - downX) < 50) {
                        // The tap opens the program on the current page; with 4 programs and
                        // current item 502, index is 502 % 4 = 2.
                        int index = viewPager.getCurrentItem() % programs.size();
                        ProgramItem program = programs.get(index);
                        ActivityJumper.openProgramById(getContext(), program.getMediaId(), 0);
                    }
                }
                break;
            // A cancel clears touching but leaves autoScrollEnabled false, so the next
            // scrollToNext call re-enables scrolling instead of moving.
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The pager width is the shorter screen side and its height is half of that, so 1080x1920
     * gives 1080x540 in either orientation. Dots are 5 dp squares with 5 dp side margins.
     */
    private void initView() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int min = Math.min(metrics.widthPixels, metrics.heightPixels);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.view_banner, this);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.getLayoutParams().width = min;
        viewPager.getLayoutParams().height = min/2;
        indicatorLayout = (LinearLayout) findViewById(R.id.viewGroup);
        titleView = (TextView) findViewById(R.id.title);
        int size = UiUtils.dpToPx(getContext(), 5);
        indicatorParams = new LinearLayout.LayoutParams(size, size);
        indicatorParams.setMargins(size, 0, size, 0);
    }

    /**
     * Starts at 500 rounded down to a multiple of the list size so that the first page shows
     * program 0; with 3 programs that is 500 - 2 = 498, and 498 % 3 = 0. A null or empty list only
     * shrinks the pager to 1 px and leaves earlier data in place.
     */
    public void setData(List<ProgramItem> bannerData) {
        if (bannerData != null && bannerData.size() > 0) {
            this.programs = bannerData;
            titleView.setText(programs.get(0).getTitle());
            createIndicators(programs.size());
            viewPager.setAdapter(adapter = new BannerAdapter(programs));
            viewPager.setOnPageChangeListener(pageListener);
            viewPager.setCurrentItem(500 - 500 % (programs.size()));
        } else {
            viewPager.getLayoutParams().height = 1;
        }
    }

    /**
     * Clears dots left from an earlier setData and highlights dot 0 to match the starting page.
     */
    private void createIndicators(int size) {
        indicators = new ImageView[size];
        indicatorLayout.removeAllViews();
        for (int i = 0; i < size; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setLayoutParams(indicatorParams);
            indicators[i] = dot;
            indicators[i].setBackgroundColor(getResources().getColor(i == 0 ? R.color.color_banner_tag : android.R.color.darker_gray));
            indicatorLayout.addView(dot);
        }
    }

    /**
     * With a non-empty list, getCount reports Integer.MAX_VALUE, so the user can swipe a long way
     * in either direction from the start near page 500.
     */
    private class BannerAdapter extends BasePagerAdapter<ProgramItem> {

        public BannerAdapter(List<ProgramItem> programs) {
            super(programs);
        }

        @Override
        public int getCount() {
            return getList() != null && getList().size() > 0 ? Integer.MAX_VALUE : 0;
        }

        @Override
        public View createItemView(ViewGroup parent, int position) {
            // Indexes the outer programs field, which setData also handed to this adapter, using
            // the adapter list's size as the modulus.
            int index = position % getList().size();
            ProgramItem program = programs.get(index);
            SimpleDraweeView view = new SimpleDraweeView(getContext());
            view.setBackgroundResource(R.drawable.view_pager_bg);
            view.setAspectRatio(1.846F);
            view.setImageURI(Uri.parse(program.getImg()));
            return view;
        }
    }
}
