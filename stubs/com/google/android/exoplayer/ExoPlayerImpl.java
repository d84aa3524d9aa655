/*
 * Stand-in for ExoPlayer r1's engine (com.google.android.exoplayer.ExoPlayerImpl): no decoding or rendering.
 * The MediaClock runs while the player is ready and set to play, so the position advances only then.
 */
package com.google.android.exoplayer;

import java.util.ArrayList;
import java.util.List;

final class ExoPlayerImpl implements ExoPlayer {

    private final MediaClock clock = new MediaClock();
    private final List<Listener> listeners = new ArrayList<>();
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void prepare() {
        setState(playWhenReady, STATE_READY);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            setState(playWhenReady, playbackState);
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void seekTo(long positionMs) {
        clock.setTimeUs(positionMs * 1000);
    }

    @Override
    public long getCurrentPosition() {
        return clock.getTimeUs() / 1000;
    }

    @Override
    public void stop() {
        setState(playWhenReady, STATE_IDLE);
    }

    @Override
    public void release() {
        stop();
        listeners.clear();
    }

    private void setState(boolean playWhenReady, int playbackState) {
        this.playWhenReady = playWhenReady;
        this.playbackState = playbackState;
        if (playWhenReady && playbackState == STATE_READY) {
            clock.start();
        } else {
            clock.stop();
        }
        for (Listener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }
}
