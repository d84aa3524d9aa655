/*
 * A channel or year entry of ChannelPage: a cid string and a display title.
 */
package com.galdeza.mobisode.model;

public class ChannelItem {
    private String cid;
    private String title;

    public String getCid() {
        return cid;
    }

    public String getTitle() {
        return title;
    }
}
