/*
 * One episode of a ProgramItemDetail: three video URL strings, the number shown in the episode
 * list, and an int type that has a setter, so it can change after parsing. It is Serializable so
 * that a serialized detail can include its episodes.
 */
package com.galdeza.mobisode.model;

import java.io.Serializable;

public class SeriesItem implements Serializable {
    private String mamVideoFlashLUrl;
    private String mamVideoFlashHUrl;
    private String mamVideoFlashUrl;
    private String number;
    private int type;

    public String getMamVideoFlashLUrl() {
        return mamVideoFlashLUrl;
    }

    public String getMamVideoFlashHUrl() {
        return mamVideoFlashHUrl;
    }

    public String getMamVideoFlashUrl() {
        return mamVideoFlashUrl;
    }

    public String getNumber() {
        return number;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
