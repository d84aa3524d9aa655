/*
 * Reply to the channel programs call: a page of ProgramItem plus next_cursor, an int like that
 * call's cursor query value.
 */
package com.galdeza.mobisode.model;

import java.util.List;

public class ChannelProgramPage extends ErrorMessage {
    private List<ProgramItem> programs;
    private int next_cursor;

    public List<ProgramItem> getPrograms() {
        return programs;
    }

    public int getNext_cursor() {
        return next_cursor;
    }
}
