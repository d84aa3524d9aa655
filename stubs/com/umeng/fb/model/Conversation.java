// Stand-in for Umeng feedback's Conversation: one feedback thread, known by its id.
package com.umeng.fb.model;

public class Conversation {

    private String id;

    public Conversation(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
