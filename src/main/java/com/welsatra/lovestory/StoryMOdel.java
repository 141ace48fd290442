/*
 * Holds one story record in plain mutable fields filled through setters, with nothing validated or
 * derived, so a getter returns exactly what was set, or null (0 for the id) before that. The
 * favorite flag is text, not a boolean: the tests read "1" after the box is ticked and "0" after
 * it is cleared, so callers must compare strings.
 */
package com.welsatra.lovestory;

/**
 * One row of the master table: a story with its texts and its favorite flag ("1" or "0").
 */
public class StoryMOdel {
    /**
     * In the shipped list the ids run from 1 to 18, in row order.
     */
    private int id;
    private String title;
    private String details;
    private String subdetails1;
    private String subdetails2;
    private String location;
    private String image;
    private String isfavorite;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getSubdetails1() {
        return subdetails1;
    }

    public void setSubdetails1(String subdetails1) {
        this.subdetails1 = subdetails1;
    }

    public void setSubdetails2(String subdetails2) {
        this.subdetails2 = subdetails2;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIsfavorite() {
        return isfavorite;
    }

    public void setIsfavorite(String isfavorite) {
        this.isfavorite = isfavorite;
    }
}
