/*
 * Wraps a SimpleVideoPlayer that draws into the given FrameLayout, and forwards the pause, play,
 * stop, mute, position, playing and release calls straight to it. The constructor builds and
 * prepares the player, attaches a playback listener and saves the container's layout params, then
 * installs a fullscreen callback. That callback is wrapped: after the caller is told, going
 * fullscreen stretches the container to MATCH_PARENT and returning puts the saved params back.
 * Series callbacks are handed to the player along with a position and program details.
 */
package com.galdeza.mobisode.ui.widget;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galdeza.mobisode.mediaframework.exoplayerextensions.ExoplayerWrapper;
import com.galdeza.mobisode.mediaframework.exoplayerextensions.Video;
import com.galdeza.mobisode.mediaframework.layeredvideo.PlaybackControlLayer;
import com.galdeza.mobisode.mediaframework.layeredvideo.SimpleVideoPlayer;
import com.galdeza.mobisode.mediaframework.layeredvideo.Util;
import com.galdeza.mobisode.model.ProgramItemDetail;

public class ImaPlayer {

    /**
     * Created once in the constructor and never reassigned, so every method here acts on that same
     * player, including after release().
     */
    private SimpleVideoPlayer player;

    private PlaybackControlLayer.FullscreenCallback fullscreenListener;
    private PlaybackControlLayer.SelectSeriesCallback seriesListener;

    private final ExoplayerWrapper.Listener emptyListener = new ExoplayerWrapper.Listener() {
        @Override
        public void onStateChanged(boolean playWhenReady, int playbackState) {

        }

        @Override
        public void onError(Exception ex) {

        }

        @Override
        public void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio) {

        }
    };
    /**
     * Registered in the constructor; its three handlers have empty bodies, so state changes,
     * errors and size changes stop here.
     */
    private final ExoplayerWrapper.Listener playerListener = new ExoplayerWrapper.Listener() {
        @Override
        public void onStateChanged(boolean playWhenReady, int playbackState) {

        }

        @Override
        public void onError(Exception ex) {

        }

        @Override
        public void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio) {

        }
    };
    private Activity activity;

    FrameLayout container;

    /**
     * Read once in the constructor; the fullscreen wrapper puts this object back on the container
     * when fullscreen ends.
     */
    ViewGroup.LayoutParams originalLayoutParams;

    /**
     * The params are saved before setFullscreenCallback runs, so they are ready before any
     * fullscreen change can be reported.
     */
    public ImaPlayer(Activity activity, FrameLayout container, Video video, String videoUrl, int seconds, PlaybackControlLayer.FullscreenCallback fullscreenListener) {
        this.activity = activity;
        this.container = container;
        player = new SimpleVideoPlayer(activity, container, video, videoUrl, false,  seconds, null);
        player.addPlaybackListener(playerListener);
        // The listener is added before prepare(), so it is in place when preparation starts.
        player.prepare();
        originalLayoutParams = container.getLayoutParams();
        setFullscreenCallback(fullscreenListener);
    }

    public void pausePlayback() {
        player.pause();
    }

    public void resumePlayback() {
        player.play();
    }

    /**
     * Each call replaces the stored wrapper and registers the new one with the player. callback
     * must not be null, because the wrapper calls it on every fullscreen change.
     */
    public void setFullscreenCallback(final PlaybackControlLayer.FullscreenCallback callback) {
        this.fullscreenListener = new PlaybackControlLayer.FullscreenCallback() {
            @Override
            public void onGoToFullscreen() {
                callback.onGoToFullscreen();
                container.setLayoutParams(Util.getLayoutParamsBasedOnParent(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            @Override
            public void onReturnFromFullscreen() {
                callback.onReturnFromFullscreen();
                // Undoes the MATCH_PARENT stretch by putting back the params saved in the
                // constructor.
                container.setLayoutParams(originalLayoutParams);
            }
        };
        // the player receives the wrapper above, which also resizes the container
        player.setFullscreenCallback(this.fullscreenListener);
    }

    /**
     * The wrapper kept in seriesListener forwards all three events to callback, while the player
     * is given callback itself together with currentPosition and programItemDetail.
     */
    public void setSelectSeriesCallback(final PlaybackControlLayer.SelectSeriesCallback callback, int currentPosition, ProgramItemDetail programItemDetail) {
        seriesListener = new PlaybackControlLayer.SelectSeriesCallback() {
            @Override
            public void onOpenSeries() {
                callback.onOpenSeries();
            }

            @Override
            public void onCloseSeries() {
                callback.onCloseSeries();
            }

            @Override
            public void onSeriesSelected(int position) {
                callback.onSeriesSelected(position);
            }
        };
        player.setSelectSeriesCallback(callback, currentPosition, programItemDetail);
    }

    public void release() {
        player.release();
    }

    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public void setMuted(boolean muted) {
        player.setMuted(muted);
    }

    public void stopPlayback() {
        player.stop();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

}
