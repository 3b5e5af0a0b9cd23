/*
 * Stores one row of the diagnosis record list as seven strings: number, three result fields, time
 * and two type fields, with plain getters and setters and no parsing.
 */
package com.cytanex.user.farmerzai.empty;

/**
 * 诊断记录的一行. result, result1 and result2 hold comma-separated tags.
 */
public class RecordEmpty {
    private String number;
    /**
     * Stored whole; nothing here splits the tags, so readers split on commas themselves, and an
     * unset field is null rather than empty.
     */
    private String result;
    private String result1;
    private String result2;
    /**
     * Kept as a string, so no date format is checked or parsed here.
     */
    private String time;
    private String type;
    private String type2;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResult1() {
        return result1;
    }

    public void setResult1(String result1) {
        this.result1 = result1;
    }

    public String getResult2() {
        return result2;
    }

    public void setResult2(String result2) {
        this.result2 = result2;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType2() {
        return type2;
    }

    public void setType2(String type2) {
        this.type2 = type2;
    }
}
