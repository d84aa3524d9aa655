/*
 * Event object carrying one edit-state flag fixed at construction, in the same shape as
 * DownloadCachedEvent.
 */
package com.galdeza.mobisode.model;

public class DownloadCachingEvent {
    private boolean editState;

    public DownloadCachingEvent(boolean editState) {
        this.editState = editState;
    }

    public boolean getEditState() {
        return editState;
    }
}
