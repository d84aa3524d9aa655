/*
 * Assembles a player in a caller's FrameLayout: a black View filling the container, the playback
 * controls above it, and one ExoplayerWrapper shared by both. The constructor sets the start
 * position and the autoplay flag but does not open the video. Callers call prepare afterwards,
 * then use play, pause, stop and release through this class. Screens attach extra player
 * listeners, plus the episode and full screen callbacks, here.
 */
package com.galdeza.mobisode.mediaframework.layeredvideo;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galdeza.mobisode.mediaframework.exoplayerextensions.ExoplayerWrapper;
import com.galdeza.mobisode.mediaframework.exoplayerextensions.Video;
import com.galdeza.mobisode.model.ProgramItemDetail;

/**
 * The video surface and the playback controls in the given container, over one ExoplayerWrapper.
 */
public class SimpleVideoPlayer {

    private final ExoplayerWrapper exoplayerWrapper = new ExoplayerWrapper();
    private final PlaybackControlLayer playbackControlLayer;
    private final Video video;

    public SimpleVideoPlayer(Activity activity, FrameLayout container, Video video, String videoTitle, boolean autoplay,
                             int startPositionMs, PlaybackControlLayer.FullscreenCallback fullscreenCallback) {
        this.video = video;
        View surface = new View(activity);
        surface.setBackgroundColor(Color.BLACK);
        // The surface goes in first so that the controls, added next, draw above it.
        container.addView(surface, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The control layer registers as a listener here, before any listener passed to
        // addPlaybackListener, so it is told of each state change first.
        playbackControlLayer = new PlaybackControlLayer(container, exoplayerWrapper, videoTitle);
        playbackControlLayer.setFullscreenCallback(fullscreenCallback);
        // Position and autoplay are handed to the engine here, before prepare opens the video.
        exoplayerWrapper.seekTo(startPositionMs);
        exoplayerWrapper.setPlayWhenReady(autoplay);
    }

    public void addPlaybackListener(ExoplayerWrapper.Listener listener) {
        exoplayerWrapper.addListener(listener);
    }

    public void prepare() {
        exoplayerWrapper.prepare(video);
    }

    public void play() {
        exoplayerWrapper.setPlayWhenReady(true);
    }

    public void pause() {
        exoplayerWrapper.setPlayWhenReady(false);
    }

    public void stop() {
        exoplayerWrapper.stop();
    }

    public void release() {
        exoplayerWrapper.release();
    }

    public boolean isPlaying() {
        return exoplayerWrapper.isPlaying();
    }

    public int getCurrentPosition() {
        // Narrowed to int milliseconds, which holds positions up to 2,147,483,647 ms, about 24.8
        // days.
        return (int) exoplayerWrapper.getCurrentPosition();
    }

    public void setMuted(boolean muted) {
        // the stand-in engine plays no sound
    }

    public void setFullscreenCallback(PlaybackControlLayer.FullscreenCallback fullscreenCallback) {
        playbackControlLayer.setFullscreenCallback(fullscreenCallback);
    }

    /**
     * The control layer builds the episode list from the detail and makes the episode button
     * visible.
     */
    public void setSelectSeriesCallback(PlaybackControlLayer.SelectSeriesCallback callback, int currentPosition, ProgramItemDetail programItemDetail) {
        playbackControlLayer.setSelectSeriesCallback(callback, currentPosition, programItemDetail);
    }
}
