/*
 * Full program record returned by getProgramDetail: identifiers, title, poster, URL, column name,
 * categories, actors, director, air time, description and the list of episodes. It inherits
 * ErrorMessage's code and message, and every field is read-only. SeriesItem is Serializable as
 * well, since serializing this object also writes each element of series.
 */
package com.galdeza.mobisode.model;

import java.io.Serializable;
import java.util.List;

public class ProgramItemDetail extends ErrorMessage implements Serializable {
    private String type;
    private String mediaId;
    private String title;
    private String mamPosterUrl;
    private String docID;
    private String url;
    private String cmsColumnName;
    private String categorys;
    private String mamActors;
    private String mamDirector;
    private String mamAirTime;
    private String docDescription;
    /**
     * PlaybackControlLayer lists these in order, so a row index chosen there is also an index into
     * this list.
     */
    private List<SeriesItem> series;

    public String getType() {
        return type;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getTitle() {
        return title;
    }

    public String getMamPosterUrl() {
        return mamPosterUrl;
    }

    public String getDocID() {
        return docID;
    }

    public String getUrl() {
        return url;
    }

    public String getCmsColumnName() {
        return cmsColumnName;
    }

    public String getCategorys() {
        return categorys;
    }

    public String getMamActors() {
        return mamActors;
    }

    public String getMamDirector() {
        return mamDirector;
    }

    public String getMamAirTime() {
        return mamAirTime;
    }

    public String getDocDescription() {
        return docDescription;
    }

    public List<SeriesItem> getSeries() {
        return series;
    }
}
