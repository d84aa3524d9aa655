/*
 * Event object whose int type is fixed at construction, while its int position starts at 0 and can
 * be set afterwards.
 */
package com.galdeza.mobisode.model;

public class SelectSeriesEvent {
    private int type;
    private int position;

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public SelectSeriesEvent(int type) {
        this.type = type;
    }
}
