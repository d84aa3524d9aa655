/*
 * Owns one ExoPlayer and fans its callbacks out to any number of registered listeners, such as the
 * playback controls. The wrapper registers itself with the engine in its constructor, so engine
 * state changes and errors arrive here and are forwarded in registration order. Callers open a
 * Video with prepare and then drive playback through the setters. isPlaying combines the engine's
 * play request flag with its state.
 */
package com.galdeza.mobisode.mediaframework.exoplayerextensions;

import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.ExoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the engine, hands it the video to open and passes its state changes and errors on to the listeners.
 */
public class ExoplayerWrapper implements ExoPlayer.Listener {

    public interface Listener {
        void onStateChanged(boolean playWhenReady, int playbackState);

        void onError(Exception ex);

        void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio);
    }

    private final ExoPlayer player = ExoPlayer.Factory.newInstance();
    /**
     * Listeners are called in the order they were added. The list has no duplicate check, so a
     * listener added twice gets every event twice.
     */
    private final List<Listener> listeners = new ArrayList<>();

    public ExoplayerWrapper() {
        player.addListener(this);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void prepare(Video video) {
        player.prepare(video.getUrl());
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
    }

    public boolean isPlaying() {
        // Returns true only when playback is requested and the engine is ready. For example,
        // playWhenReady true in STATE_READY gives true, while playWhenReady true in any other
        // state, or false in STATE_READY, gives false.
        return player.getPlayWhenReady() && player.getPlaybackState() == ExoPlayer.STATE_READY;
    }

    public void seekTo(long positionMs) {
        player.seekTo(positionMs);
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public void stop() {
        player.stop();
    }

    public void release() {
        player.release();
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        for (Listener listener : listeners) {
            listener.onStateChanged(playWhenReady, playbackState);
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // The ExoPlaybackException is passed on as a plain Exception.
        for (Listener listener : listeners) {
            listener.onError(error);
        }
    }
}
