/*
 * Plain holder for one table row: an input item's id, its name and a second name field, two
 * target/actual pairs and a unit. Every value is a String that starts null, so a caller comparing
 * target and actual must parse them first.
 */
package com.cytanex.user.farmerzai.empty;

public class VideoTwoDeviceTableEmpty {
private String InputItemId;
private String InputItemName;
private String InputItemNameEn;
/**
 * Target pairs with Actual, and Target2 with Actual2; the class keeps all four independent and
 * never checks them against each other.
 */
private String Target;
private String Actual;
private String Target2;
private String Actual2;
private String Unit;

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public String getActual2() {
        return Actual2;
    }

    public void setActual2(String actual2) {
        Actual2 = actual2;
    }

    public String getTarget2() {
        return Target2;
    }

    public void setTarget2(String target2) {
        Target2 = target2;
    }



    public String getInputItemId() {
        return InputItemId;
    }

    public void setInputItemId(String inputItemId) {
        InputItemId = inputItemId;
    }

    public String getInputItemName() {
        return InputItemName;
    }

    public void setInputItemName(String inputItemName) {
        InputItemName = inputItemName;
    }

    public String getInputItemNameEn() {
        return InputItemNameEn;
    }

    public void setInputItemNameEn(String inputItemNameEn) {
        InputItemNameEn = inputItemNameEn;
    }

    public String getActual() {
        return Actual;
    }

    public void setActual(String actual) {
        Actual = actual;
    }

    public String getTarget() {
        return Target;
    }

    public void setTarget(String target) {
        Target = target;
    }



}
