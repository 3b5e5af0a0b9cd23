/*
 * Holds one report list row: name, time and two strings male and famale, plus a select flag, all
 * behind plain accessors.
 */
package com.cytanex.user.farmerzai.empty;

/**
 * A row of the report list.
 */
public class ReportListEmpty2 {
    private String name;
    private String time;
    private String male;
    private String famale;
    /**
     * A primitive boolean, unlike the string flags elsewhere in this package, so it starts false
     * and can never be null.
     */
    private boolean select;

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

    public String getMale() {
        return male;
    }

    public void setMale(String male) {
        this.male = male;
    }

    public String getFamale() {
        return famale;
    }

    public void setFamale(String famale) {
        this.famale = famale;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
