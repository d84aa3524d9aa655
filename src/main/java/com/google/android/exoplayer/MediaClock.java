package com.google.android.exoplayer;

import android.os.SystemClock;

/**
 * Tracks the progression of media time.
 */
/* package */ class MediaClock {

  private boolean started;
  private long timeUs;
  private long deltaUs;

  /**
   * Starts the clock. Does nothing if the clock is already started.
   */
  public void start() {
    if (!started) {
      started = true;
      deltaUs = elapsedRealtimeMinus(timeUs);
    }
  }

  /**
   * Stops the clock. Does nothing if the clock is already stopped.
   */
  public void stop() {
    if (started) {
      timeUs = elapsedRealtimeMinus(deltaUs);
      started = false;
    }
  }

  /**
   * @param timeUs Sets the media time.
   */
  public void setTimeUs(long timeUs) {
    this.timeUs = timeUs;
    deltaUs = elapsedRealtimeMinus(timeUs);
  }

  /**
   * @return The current media time in microseconds.
   */
  public long getTimeUs() {
    return started ? elapsedRealtimeMinus(deltaUs) : timeUs;
  }

  // Elapsed realtime in microseconds minus the given offset.
  private long elapsedRealtimeMinus(long offsetUs) {
    return SystemClock.elapsedRealtime() * 1000L - offsetUs;
  }

}
