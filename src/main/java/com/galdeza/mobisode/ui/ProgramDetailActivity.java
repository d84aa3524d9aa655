/*
 * Plays one episode of a program and shows tabbed pages about it, with menu actions to favorite,
 * share and download. Opening an episode goes through play, which tears down any previous player
 * and saves history. An episode change can come from the player's series picker through
 * onSeriesSelected, or from an EventBus SelectSeriesEvent of type 4. Subclasses change the pages,
 * the tab titles and series behaviour by overriding getPageAdapter, getTitles and isSeries.
 */
package com.galdeza.mobisode.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.dao.History;
import com.galdeza.mobisode.mediaframework.exoplayerextensions.Video;
import com.galdeza.mobisode.mediaframework.layeredvideo.PlaybackControlLayer;
import com.galdeza.mobisode.model.ProgramItemDetail;
import com.galdeza.mobisode.model.SelectSeriesEvent;
import com.galdeza.mobisode.model.SeriesItem;
import com.galdeza.mobisode.ui.adapter.ProgramDetailPagerAdapter;
import com.galdeza.mobisode.ui.adapter.ProgramDetailTitleAdapter;
import com.galdeza.mobisode.ui.base.BackBaseActivity;
import com.galdeza.mobisode.ui.widget.ImaPlayer;
import com.galdeza.mobisode.ui.widget.SharePopupWindow;
import com.galdeza.mobisode.util.FavoriteUtil;
import com.galdeza.mobisode.util.HistoryUtil;
import com.galdeza.mobisode.util.UiUtils;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;

import java.util.Arrays;
import java.util.List;

import cn.sharesdk.framework.Platform;
import de.greenrobot.event.EventBus;

/**
 * 剧集详情界面：播放器，简介/剧集/评论，收藏、分享、下载
 */
public class ProgramDetailActivity extends BackBaseActivity implements PlaybackControlLayer.FullscreenCallback, PlaybackControlLayer.SelectSeriesCallback {

    /**
     * Read from the "program" extra; every later step assumes it is non-null.
     */
    protected ProgramItemDetail program;
    //当前播放的集
    protected int index;
    /**
     * Replaced by play on each episode change and released in onDestroy.
     */
    private ImaPlayer player;
    private FrameLayout playerLayout;
    /**
     * The frame's original layout params, kept so each new player starts at the normal,
     * non-fullscreen size.
     */
    private ViewGroup.LayoutParams playerParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // index defaults to episode 0 when the caller passes no "index" extra.
        program = (ProgramItemDetail) getIntent().getSerializableExtra("program");
        index = getIntent().getIntExtra("index", 0);

        setContentView(R.layout.activity_program_detail);
        setTitleText(program.getTitle());
        playerLayout = (FrameLayout) findViewById(R.id.video_frame);
        playerParams = playerLayout.getLayoutParams();

        IndicatorViewPager indicatorViewPager = new IndicatorViewPager((Indicator) findViewById(R.id.indicator), (ViewPager) findViewById(R.id.viewpager));
        indicatorViewPager.setIndicatorScrollBar(new ColorBar(this, getResources().getColor(R.color.tab_channel_text_2), UiUtils.dpToPx(this, 2)));
        // Pages and titles come from overridable methods, so a subclass can drop a page only if it
        // drops the matching title as well.
        indicatorViewPager.setAdapter(new IndicatorViewPager.IndicatorPagerAdapter() {
            @Override
            public PagerAdapter getPagerAdapter() {
                return getPageAdapter();
            }

            @Override
            public Indicator.IndicatorAdapter getIndicatorAdapter() {
                return new ProgramDetailTitleAdapter(getTitles());
            }
        });

        //从播放记录的位置继续播放
        History history = HistoryUtil.getHistoryByDramaNum(this, program.getMediaId(), index);
        // Resumes at the saved time when history exists for this program and episode, otherwise
        // from 0.
        play(index, history == null ? 0 : history.getHistoryTime());

        // Registered last, so a SelectSeriesEvent cannot reach onEvent before the first player
        // exists.
        EventBus.getDefault().register(this);
    }

    protected PagerAdapter getPageAdapter() {
        return new ProgramDetailPagerAdapter(getSupportFragmentManager(), program, index);
    }

    protected List<String> getTitles() {
        return Arrays.asList("简介", "剧集", "评论");
    }

    protected boolean isSeries() {
        return true;
    }

    /**
     * Order matters here. The old player is released and its views removed before the new one is
     * attached. The frame params are then restored and fullscreen is cleared, because the old
     * player may have enlarged the frame.
     */
    private void play(int position, int startTime) {
        if (player != null) {
            player.release();
            playerLayout.removeAllViews();
            //新播放器从非全屏开始
            playerLayout.setLayoutParams(playerParams);
            onReturnFromFullscreen();
        }
        index = position;
        SeriesItem item = program.getSeries().get(position);
        // A series title gets the episode number appended: program "X" with item number 3 gives "X
        // 第3集". Non-series screens show only the program title.
        player = new ImaPlayer(this, playerLayout, new Video(item.getMamVideoFlashUrl(), Video.VideoType.MP4),
                isSeries() ? program.getTitle() + " 第" + item.getNumber() + "集" : program.getTitle(), startTime, this);
        if (isSeries()) {
            player.setSelectSeriesCallback(this, position, program);
        }
        player.resumePlayback();
        // Writes the history entry as soon as the episode is opened, so even a brief view replaces
        // the program's history entry.
        saveHistory();
    }

    //每个节目只保留一条记录：最近的一集和位置
    private void saveHistory() {
        // Removing before adding keeps at most one entry per mediaId, holding the latest episode
        // index, timestamp and position.
        HistoryUtil.removeHistory(this, program.getMediaId());
        HistoryUtil.addHistory(this, program, index, System.currentTimeMillis(), player.getCurrentPosition());
    }

    public void onEvent(SelectSeriesEvent event) {
        // Only type 4 starts playback. This screen posts type 5 itself, and because that event
        // reaches this subscriber too, the type check keeps it from playing the episode a second
        // time.
        if (event.getType() == 4) {
            play(event.getPosition(), 0);
        }
    }

    @Override
    public void onSeriesSelected(int position) {
        // Picking the episode already playing does nothing. Any other pick plays it from the start
        // and posts type 5 with the position so other subscribers can follow the selection.
        if (position != index) {
            play(position, 0);
            SelectSeriesEvent event = new SelectSeriesEvent(5);
            event.setPosition(position);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onOpenSeries() {

    }

    @Override
    public void onCloseSeries() {

    }

    @Override
    public void onGoToFullscreen() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The title bar is hidden along with the status bar. onReturnFromFullscreen undoes both,
        // and play calls it whenever it replaces a player.
        getTitleBar().setVisibility(View.GONE);
    }

    @Override
    public void onReturnFromFullscreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getTitleBar().setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_program_detail, menu);
        // The title reflects the stored favorite state each time the menu is built.
        menu.findItem(R.id.action_favorite).setTitle(FavoriteUtil.isFavorite(this, program.getMediaId()) ? "取消收藏" : "收藏");
        // Download is shown only for series screens.
        menu.findItem(R.id.action_download).setVisible(isSeries());
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_favorite:
                if (FavoriteUtil.isFavorite(this, program.getMediaId())) {
                    FavoriteUtil.removeFavorite(this, program.getMediaId());
                } else {
                    FavoriteUtil.addFavorite(this, program);
                }
                // Rebuilds the menu so onCreateOptionsMenu re-reads the favorite state and flips
                // the title.
                invalidateOptionsMenu();
                return true;
            case R.id.action_share:
                // The popup is anchored to the player frame and shares the program as a web page
                // with its URL, description and poster.
                new SharePopupWindow(playerLayout, this, Platform.SHARE_WEBPAGE, program.getTitle(), program.getUrl(),
                        program.getDocDescription(), program.getMamPosterUrl());
                return true;
            case R.id.action_download:
                startActivity(new Intent(this, DetailDownloadActivity.class).putExtra("program", program));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.resumePlayback();
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.pausePlayback();
        // Saving on pause records the current playback position, so reopening the episode resumes
        // near where the user left.
        saveHistory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps EventBus from delivering events to the destroyed activity, and
        // releasing the player frees its playback resources.
        EventBus.getDefault().unregister(this);
        player.release();
    }
}
