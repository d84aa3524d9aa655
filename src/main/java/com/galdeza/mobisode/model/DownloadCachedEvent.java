/*
 * Event object carrying one edit-state flag, which is fixed at construction and read through
 * getEditState.
 */
package com.galdeza.mobisode.model;

public class DownloadCachedEvent {
    private boolean editState;

    public DownloadCachedEvent(boolean editState) {
        this.editState = editState;
    }

    public boolean getEditState() {
        return editState;
    }
}
