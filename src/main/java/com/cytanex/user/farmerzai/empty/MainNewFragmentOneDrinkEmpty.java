/*
 * Holds names for two readings plus a tungname, a line value and a maximum as floats for each
 * reading, and a show value as text. The accessors only store and return these values.
 */
package com.cytanex.user.farmerzai.empty;

public class MainNewFragmentOneDrinkEmpty {
    private String drinkname;
    private String feedname;
    private String tungname;
    /**
     * The line and max floats start at 0.0f and are not checked against each other, so a line set
     * above its maximum is kept as given.
     */
    private float drinkline;
    private float feedline;
    private float drinkmax;
    private float feedmax;
    /**
     * show is a String rather than a boolean, so callers compare its text; it reads null until
     * set.
     */
    private String show;

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public String getDrinkname() {
        return drinkname;
    }

    public void setDrinkname(String drinkname) {
        this.drinkname = drinkname;
    }

    public String getFeedname() {
        return feedname;
    }

    public void setFeedname(String feedname) {
        this.feedname = feedname;
    }

    public String getTungname() {
        return tungname;
    }

    public void setTungname(String tungname) {
        this.tungname = tungname;
    }

    public float getDrinkline() {
        return drinkline;
    }

    public void setDrinkline(float drinkline) {
        this.drinkline = drinkline;
    }

    public float getFeedline() {
        return feedline;
    }

    public void setFeedline(float feedline) {
        this.feedline = feedline;
    }

    public float getDrinkmax() {
        return drinkmax;
    }

    public void setDrinkmax(float drinkmax) {
        this.drinkmax = drinkmax;
    }

    public float getFeedmax() {
        return feedmax;
    }

    public void setFeedmax(float feedmax) {
        this.feedmax = feedmax;
    }

}
