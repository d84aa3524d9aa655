/*
 * One recommendation from getRecommends: an image URL, a name and an introduction text.
 */
package com.galdeza.mobisode.model;

public class Recommend {
    private String imgurl;
    private String name;
    private String introduction;

    public String getImgurl() {
        return imgurl;
    }

    public String getName() {
        return name;
    }

    public String getIntroduction() {
        return introduction;
    }
}
