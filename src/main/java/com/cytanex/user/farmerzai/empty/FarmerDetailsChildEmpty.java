/*
 * Holds one house of a farm layout group. The name and its id, three counts and a detail id are
 * all text, set and returned unchanged with no parsing or range checks.
 */
package com.cytanex.user.farmerzai.empty;

/**
 * One house of a farm layout group: rows, layers and cages as text.
 */
public class FarmerDetailsChildEmpty {
    private String name;
    private String nameid;
    /**
     * The counts stay strings, so "0", an empty string or non-numeric text is stored as given.
     * Code that multiplies columns, layers and cages must parse them first.
     */
    private String number1; // 列数
    private String number2; // 层数
    private String number3; // 笼数
    /**
     * detailId has no default, so a fresh instance holds null, which is distinct from "0".
     */
    private String detailId; // "0" = 新增

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameid() {
        return nameid;
    }

    public void setNameid(String nameid) {
        this.nameid = nameid;
    }

    public String getNumber1() {
        return number1;
    }

    public void setNumber1(String number1) {
        this.number1 = number1;
    }

    public String getNumber2() {
        return number2;
    }

    public void setNumber2(String number2) {
        this.number2 = number2;
    }

    public String getNumber3() {
        return number3;
    }

    public void setNumber3(String number3) {
        this.number3 = number3;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }
}
