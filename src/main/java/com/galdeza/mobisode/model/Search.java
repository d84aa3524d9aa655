/*
 * One search result or hot word: a title plus mediaId and docID strings.
 */
package com.galdeza.mobisode.model;

public class Search {
    private String title;
    private String mediaId;
    private String docID;

    public String getTitle() {
        return title;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getDocID() {
        return docID;
    }
}
