package com.google.android.exoplayer;

import android.os.SystemClock;

/**
 * Tracks the progression of media time.
 */
/* package */ class MediaClock {

  private boolean started;
  private long referenceTimeUs;
  private long referenceTimeMs;

  /**
   * Starts the clock. Does nothing if the clock is already started.
   */
  public void start() {
    if (!started) {
      started = true;
      referenceTimeMs = positionMs(referenceTimeUs);
    }
  }

  /**
   * Stops the clock. Does nothing if the clock is already stopped.
   */
  public void stop() {
    if (started) {
      referenceTimeUs = positionMs(referenceTimeMs);
      started = false;
    }
  }

  /**
   * @param timeUs Sets the media time.
   */
  public void setTimeUs(long timeUs) {
    referenceTimeUs = timeUs;
    referenceTimeMs = positionMs(timeUs);
  }

  /**
   * @return The current media time in microseconds.
   */
  public long getTimeUs() {
    return started ? positionMs(referenceTimeMs) : referenceTimeUs;
  }

  // Elapsed realtime in microseconds minus the given offset.
  private long positionMs(long offsetUs) {
    return SystemClock.elapsedRealtime() * 1000L - offsetUs;
  }

}
