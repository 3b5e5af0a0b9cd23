/*
 * Holds one custom tag as three strings, id, name and value, stored and returned unchanged; each
 * is null until its setter runs.
 */
package com.cytanex.user.farmerzai.empty;

/**
 * 自定义标签: TagName and TagValue.
 */
public class SeeFarmerTwoEmpty {
    private String id;
    private String name;
    private String value;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
