/*
 * Reply to the home call: the banner programs and a list of HomeChannelItem blocks, with
 * ErrorMessage's error fields.
 */
package com.galdeza.mobisode.model;

import java.util.List;

public class HomePage extends ErrorMessage {
    private List<ProgramItem> banner;
    private List<HomeChannelItem> channel;

    public List<ProgramItem> getBanner() {
        return banner;
    }

    public List<HomeChannelItem> getChannel() {
        return channel;
    }
}
