/*
 * A program summary used in the home, banner, block and channel listings: title, mediaId, image,
 * category text and description, all read-only once parsed.
 */
package com.galdeza.mobisode.model;

public class ProgramItem {
    private String title;
    private String mediaId;
    private String img;
    private String categorys;
    private String description;

    public String getTitle() {
        return title;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getImg() {
        return img;
    }

    public String getCategorys() {
        return categorys;
    }

    public String getDescription() {
        return description;
    }
}
