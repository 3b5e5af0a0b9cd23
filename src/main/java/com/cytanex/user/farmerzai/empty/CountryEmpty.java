/*
 * Mutable country entry with an id, English and Chinese names, a country code and a selection
 * flag, all set and read without checks; Strings start null and myselect false.
 */
package com.cytanex.user.farmerzai.empty;

public class CountryEmpty {
    private String id;
    private String EnglishName;
    private String ChineseName;
    private String CountryCode;
    private boolean myselect;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEnglishName() {
        return EnglishName;
    }

    public void setEnglishName(String englishName) {
        EnglishName = englishName;
    }

    public String getChineseName() {
        return ChineseName;
    }

    public void setChineseName(String chineseName) {
        ChineseName = chineseName;
    }

    public String getCountryCode() {
        return CountryCode;
    }

    public void setCountryCode(String countryCode) {
        CountryCode = countryCode;
    }

    public boolean isMyselect() {
        return myselect;
    }

    /**
     * Only changes this object's flag; nothing here clears the flag on other CountryEmpty objects.
     */
    public void setMyselect(boolean myselect) {
        this.myselect = myselect;
    }
}
