/*
 * Reply to the channel call: the channel and year lists of ChannelItem, with the error fields
 * inherited from ErrorMessage.
 */
package com.galdeza.mobisode.model;

import java.util.List;

public class ChannelPage extends ErrorMessage {
    private List<ChannelItem> channels;
    private List<ChannelItem> years;

    public List<ChannelItem> getChannels() {
        return channels;
    }

    public List<ChannelItem> getYears() {
        return years;
    }
}
