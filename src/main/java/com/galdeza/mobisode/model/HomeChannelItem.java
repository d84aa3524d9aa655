/*
 * One titled block of the home page, with its blockId and program list; programs has a setter, so
 * the list can be replaced after the page is parsed.
 */
package com.galdeza.mobisode.model;

import java.util.List;

public class HomeChannelItem {
    private String title;
    private String blockId;
    private List<ProgramItem> programs;

    public String getTitle() {
        return title;
    }

    public String getBlockId() {
        return blockId;
    }

    public List<ProgramItem> getPrograms() {
        return programs;
    }

    public void setPrograms(List<ProgramItem> programs) {
        this.programs = programs;
    }
}
