/*
 * Holds one row of the first drawer list as four text fields with plain accessors.
 */
package com.cytanex.user.farmerzai.empty;

/**
 * A row of the first drawer list. color is "#RRGGBB".
 */
public class MainDrawerOneEmpty {
    /**
     * The colour is stored as any text without checking its form, so code that turns it into a
     * colour must handle a malformed or null value.
     */
    private String color;
    private String name;
    private String time;
    /**
     * proportion is text too; nothing here parses it or bounds it.
     */
    private String proportion;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }
}
