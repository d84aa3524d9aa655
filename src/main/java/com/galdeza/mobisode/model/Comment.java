/*
 * One comment in a CommentPage, holding its ids, the poster's avatar path and nick, the text, the
 * creation time as a string and a praise count.
 */
package com.galdeza.mobisode.model;

public class Comment {
    private String id;
    private String pid;
    private String facepath;
    private String nick;
    private String content;
    private String created_at;
    private int praise;

    public String getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public String getFacepath() {
        return facepath;
    }

    public String getNick() {
        return nick;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getPraise() {
        return praise;
    }

    /**
     * praise is the only field with a setter, so the shown count can change locally without a new
     * fetch.
     */
    public void setPraise(int praise) {
        this.praise = praise;
    }
}
