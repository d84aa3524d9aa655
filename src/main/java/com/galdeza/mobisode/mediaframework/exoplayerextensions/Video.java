/*
 * Immutable description of a video to open: its URL and a type, of which MP4 is the only value.
 */
package com.galdeza.mobisode.mediaframework.exoplayerextensions;

public class Video {

    public enum VideoType {
        MP4
    }

    private final String url;
    private final VideoType videoType;

    public Video(String url, VideoType videoType) {
        this.url = url;
        this.videoType = videoType;
    }

    public String getUrl() {
        return url;
    }
}
