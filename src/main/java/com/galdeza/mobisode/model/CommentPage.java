/*
 * Reply to the comment list call: the comments plus two int counters, total_columns and
 * next_cursor, with the error fields inherited from ErrorMessage.
 */
package com.galdeza.mobisode.model;

import java.util.List;

public class CommentPage extends ErrorMessage {
    private List<Comment> comments;
    private int total_columns;
    private int next_cursor;

    public List<Comment> getComments() {
        return comments;
    }

    public int getTotal_columns() {
        return total_columns;
    }

    public int getNext_cursor() {
        return next_cursor;
    }
}
