/*
 * Stand-in for ExoPlayer r1's engine (com.google.android.exoplayer.ExoPlayerImpl): no decoding or rendering.
 * prepare opens the source off the main thread, as the real engine's playback thread does: a readable local
 * file, or an http address that answers 2xx, makes the player ready; otherwise it stays idle and its
 * listeners hear of the error. Both answers come on the main thread.
 * The MediaClock runs while the player is ready and set to play, so the position advances only then.
 */
package com.google.android.exoplayer;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

final class ExoPlayerImpl implements ExoPlayer {

    private final MediaClock clock = new MediaClock();
    private final List<Listener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void prepare(final String uri) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ExoPlaybackException error = open(uri);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (error == null) {
                            setState(playWhenReady, STATE_READY);
                        } else {
                            for (Listener listener : listeners) {
                                listener.onPlayerError(error);
                            }
                        }
                    }
                });
            }
        }, "ExoPlayerImplInternal:Handler").start();
    }

    private static ExoPlaybackException open(String uri) {
        try {
            if (uri.startsWith("http")) {
                HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
                connection.setRequestProperty("Range", "bytes=0-0");
                int code = connection.getResponseCode();
                connection.disconnect();
                if (code / 100 != 2) {
                    throw new IOException("HTTP " + code + ": " + uri);
                }
            } else if (!new File(uri).canRead()) {
                throw new FileNotFoundException(uri);
            }
            return null;
        } catch (Exception e) {
            return new ExoPlaybackException(e);
        }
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
