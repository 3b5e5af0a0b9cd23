/*
 * Mutable holder of seven String fields (identifier, unit, names in two forms, a value and upper
 * and lower limits), with one getter and setter each and no logic.
 */
package com.cytanex.user.farmerzai.empty;

/*
 *饲养表--.
 */
public class FeedingTableChildEmpty {
    private String Id;
    private String Unit;
    private String Name;
    private String NameEn;
    /**
     * Value, LimitValue and LowerLimitValue are all text, so checking a value against its limits
     * needs each one parsed first, and parsing fails on null or non-numeric text.
     */
    private String Value;
    private String LimitValue;
    private String LowerLimitValue;
    public String getId() {
        return Id;
    }
    public void setId(String id) {
        Id = id;
    }
    public String getName() {
        return Name;
    }
    public void setName(String name) {
        Name = name;
    }
    public String getNameEn() {
        return NameEn;
    }
    public void setNameEn(String nameEn) {
        NameEn = nameEn;
    }
    public String getUnit() {
        return Unit;
    }
    public void setUnit(String unit) {
        Unit = unit;
    }
    public String getValue() {
        return Value;
    }
    public void setValue(String value) {
        Value = value;
    }
    public String getLimitValue() {
        return LimitValue;
    }
    public void setLimitValue(String limitValue) {
        LimitValue = limitValue;
    }
    public String getLowerLimitValue() {
        return LowerLimitValue;
    }
    public void setLowerLimitValue(String lowerLimitValue) {
        LowerLimitValue = lowerLimitValue;
    }

}
