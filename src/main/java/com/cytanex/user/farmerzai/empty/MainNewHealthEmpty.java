/*
 * Holds a tung's name and id with an average, a maximum and a minimum value, all as Strings set
 * and read through plain accessors.
 */
package com.cytanex.user.farmerzai.empty;

public class MainNewHealthEmpty {
    private String tungname;
    private String tungid;
    /**
     * The three values are text, so comparing them as strings orders "9" after "10"; parse them to
     * numbers before finding a range or checking the average lies between min and max.
     */
    private String avevalue;
    private String maxvalue;
    private String minvalue;

    public String getMaxvalue() {
        return maxvalue;
    }

    public void setMaxvalue(String maxvalue) {
        this.maxvalue = maxvalue;
    }

    public String getAvevalue() {
        return avevalue;
    }

    public void setAvevalue(String avevalue) {
        this.avevalue = avevalue;
    }

    public String getMinvalue() {
        return minvalue;
    }

    public void setMinvalue(String minvalue) {
        this.minvalue = minvalue;
    }

    public String getTungname() {
        return tungname;
    }

    public void setTungname(String tungname) {
        this.tungname = tungname;
    }

    public String getTungid() {
        return tungid;
    }

    public void setTungid(String tungid) {
        this.tungid = tungid;
    }
}
