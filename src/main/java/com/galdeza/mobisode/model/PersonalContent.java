/*
 * Row of three strings fixed at construction, of which getters expose only name and content.
 */
package com.galdeza.mobisode.model;

public class PersonalContent {
    private String type;
    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public PersonalContent(String type, String name, String content) {
        this.type = type;
        this.name = name;
        this.content = content;
    }
}
