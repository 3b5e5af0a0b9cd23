/*
 * Holds one province entry as three strings, cnname, adcode and citycode, each stored and returned
 * as given and null until set.
 */
package com.cytanex.user.farmerzai.empty;

/**
 * 省份.
 */
public class ProvinceEmpty {
    private String cnname;
    private String adcode;
    private String citycode;

    public String getCnname() {
        return cnname;
    }

    public void setCnname(String cnname) {
        this.cnname = cnname;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }
}
