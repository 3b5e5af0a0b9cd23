/*
 * Carries one production record detail as three strings: a name, a select flag kept as text rather
 * than a boolean, and the detail id, all set and read without checks.
 */
package com.cytanex.user.farmerzai.empty;

/**
 * A detail of a production record. select "1" = chosen.
 */
public class ProductRecordChildEmpty {
    private String name;
    private String select;
    private String detail_Id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public String getDetail_Id() {
        return detail_Id;
    }

    public void setDetail_Id(String detail_Id) {
        this.detail_Id = detail_Id;
    }
}
