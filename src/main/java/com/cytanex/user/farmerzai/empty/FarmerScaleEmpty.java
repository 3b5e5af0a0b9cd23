/*
 * Holds one farm-scale entry: a type with its id and two counts, all text, stored and returned
 * unchanged.
 */
package com.cytanex.user.farmerzai.empty;

import java.io.Serializable;

/**
 * 农场规模的一项. Travels in intents, so Serializable.
 */
public class FarmerScaleEmpty implements Serializable {
    /**
     * Because the class is Serializable, every field must be serializable too. The four String
     * fields are, but an added non-serializable field would make writing an instance throw
     * NotSerializableException.
     */
    private String type;
    private String typeid;
    private String number;
    private String number2;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumber2() {
        return number2;
    }

    public void setNumber2(String number2) {
        this.number2 = number2;
    }
}
