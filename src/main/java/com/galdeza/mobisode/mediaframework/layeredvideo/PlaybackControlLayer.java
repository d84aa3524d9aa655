/*
 * Builds playback controls in code inside a FrameLayout, above any views already in it, and keeps
 * them in step with an ExoplayerWrapper. The constructor adds a title at the top, a bottom bar
 * with play/pause, position, episode and full screen controls, and a hidden episode list on the
 * right, then registers itself as a player listener. Each state change relabels the play button
 * and restarts a once-a-second position refresh that runs while playing. Screens react through two
 * callbacks: FullscreenCallback for the full screen toggle, and SelectSeriesCallback for opening,
 * closing and picking from the episode list, which only appears after setSelectSeriesCallback.
 */
package com.galdeza.mobisode.mediaframework.layeredvideo;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galdeza.mobisode.mediaframework.exoplayerextensions.ExoplayerWrapper;
import com.galdeza.mobisode.model.ProgramItemDetail;
import com.galdeza.mobisode.model.SeriesItem;
import com.galdeza.mobisode.util.SystemTools;

import java.util.ArrayList;
import java.util.List;

/**
 * The title, play/pause, position, episode list and full screen controls over the video.
 */
public class PlaybackControlLayer implements ExoplayerWrapper.Listener {

    /**
     * Called when the full screen button flips the flag: onGoToFullscreen when it turns on,
     * onReturnFromFullscreen when it turns off. The layer itself changes no layout.
     */
    public interface FullscreenCallback {
        void onGoToFullscreen();

        void onReturnFromFullscreen();
    }

    /**
     * onOpenSeries or onCloseSeries follows each show or hide of the list. A pick calls
     * onSeriesSelected with the row index, which equals the index in the detail's series list, and
     * then onCloseSeries.
     */
    public interface SelectSeriesCallback {
        void onOpenSeries();

        void onCloseSeries();

        void onSeriesSelected(int position);
    }

    private final ExoplayerWrapper player;
    private final Button pauseButton;
    private final TextView positionView;
    private final Button seriesButton;
    private final ListView seriesList;
    private FullscreenCallback fullscreenCallback;
    private SelectSeriesCallback selectSeriesCallback;
    /**
     * Starts false and is flipped on each tap of the full screen button; nothing outside this
     * class sets it.
     */
    private boolean fullscreen;

    /**
     * Refreshes the position text and, while the player is playing, reposts itself one second
     * later; once playback stops, the chain ends after one final update.
     */
    private final Runnable updatePosition = new Runnable() {
        @Override
        public void run() {
            positionView.setText(SystemTools.formatTime((int) player.getCurrentPosition()));
            if (player.isPlaying()) {
                positionView.postDelayed(this, 1000);
            }
        }
    };

    public PlaybackControlLayer(FrameLayout container, ExoplayerWrapper player, String title) {
        this.player = player;
        Context context = container.getContext();

        TextView titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setText(title);
        // FrameLayout draws later children on top, so the title, bar and list sit over views added
        // to the container earlier.
        container.addView(titleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        pauseButton = new Button(context);
        pauseButton.setText("播放");
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles by the combined isPlaying test, so a tap while buffering with play
                // requested sets playWhenReady true again instead of pausing.
                player.setPlayWhenReady(!player.isPlaying());
            }
        });
        bar.addView(pauseButton);
        positionView = new TextView(context);
        positionView.setTextColor(Color.WHITE);
        positionView.setText("00:00");
        // Zero width with weight 1 lets the position text take all spare width, which pushes the
        // episode and full screen buttons to the right end.
        bar.addView(positionView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        seriesButton = new Button(context);
        seriesButton.setText("选集");
        // Hidden until setSelectSeriesCallback fills the list, so this button can never call
        // showSeries before selectSeriesCallback exists; each tap opens the list if it is not
        // visible and closes it otherwise.
        seriesButton.setVisibility(View.GONE);
        seriesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSeries(seriesList.getVisibility() != View.VISIBLE);
            }
        });
        bar.addView(seriesButton);
        final Button fullscreenButton = new Button(context);
        fullscreenButton.setText("全屏");
        fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag and label change before the callback runs, and fullscreenCallback must
                // be set before the first tap.
                fullscreen = !fullscreen;
                fullscreenButton.setText(fullscreen ? "退出全屏" : "全屏");
                if (fullscreen) {
                    fullscreenCallback.onGoToFullscreen();
                } else {
                    fullscreenCallback.onReturnFromFullscreen();
                }
            }
        });
        bar.addView(fullscreenButton);
        container.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        seriesList = new ListView(context);
        seriesList.setBackgroundColor(Color.WHITE);
        seriesList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        seriesList.setVisibility(View.GONE);
        seriesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The index is reported before the list hides, so onSeriesSelected always comes
                // before onCloseSeries.
                selectSeriesCallback.onSeriesSelected(position);
                showSeries(false);
            }
        });
        // The list fills the full height at the right edge and is as wide as its content.
        container.addView(seriesList, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT));

        // Registered last, after every view exists, because onStateChanged touches pauseButton and
        // positionView.
        player.addListener(this);
    }

    public void setFullscreenCallback(FullscreenCallback fullscreenCallback) {
        this.fullscreenCallback = fullscreenCallback;
    }

    /**
     * Fills the list with each SeriesItem's number in series order, checks currentPosition and
     * reveals the episode button. The detail's series list must not be null, since the loop walks
     * every item.
     */
    public void setSelectSeriesCallback(SelectSeriesCallback callback, int currentPosition, ProgramItemDetail programItemDetail) {
        selectSeriesCallback = callback;
        List<String> numbers = new ArrayList<>();
        for (SeriesItem item : programItemDetail.getSeries()) {
            numbers.add(item.getNumber());
        }
        // The activated layout draws the checked row differently, which marks the current episode.
        seriesList.setAdapter(new ArrayAdapter<>(seriesList.getContext(), android.R.layout.simple_list_item_activated_1, numbers));
        seriesList.setItemChecked(currentPosition, true);
        seriesButton.setVisibility(View.VISIBLE);
    }

    /**
     * Always reports to selectSeriesCallback, even when the list is already in the requested
     * state.
     */
    private void showSeries(boolean show) {
        seriesList.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            selectSeriesCallback.onOpenSeries();
        } else {
            selectSeriesCallback.onCloseSeries();
        }
    }

    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        // The label follows the combined isPlaying test rather than playWhenReady alone, so it
        // shows the play label while buffering.
        pauseButton.setText(player.isPlaying() ? "暂停" : "播放");
        // Removing the pending refresh first keeps exactly one repeating chain alive however many
        // state changes arrive; without it, each change would start another once-a-second loop.
        positionView.removeCallbacks(updatePosition);
        updatePosition.run();
    }

    @Override
    public void onError(Exception ex) {

    }

    @Override
    public void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio) {

    }
}
