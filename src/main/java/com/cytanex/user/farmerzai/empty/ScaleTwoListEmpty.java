package com.cytanex.user.farmerzai.empty;

import java.io.Serializable;

/**
 * 栋舍 (子类别) of a ScaleTwoEmpty. Travels in intents inside it, so Serializable.
 */
public class ScaleTwoListEmpty implements Serializable {
    private String id;
    private String number1; // 名称
    private String number2 = ""; // 数量, "" for 0; new rows have none
    private String modeid; // 养殖方式 "0" 放牧, "1" 舍养
    private String isDevice = "false"; // "false" = no device bound; new rows have none

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getModeid() {
        return modeid;
    }

    public void setModeid(String modeid) {
        this.modeid = modeid;
    }

    public String getIsDevice() {
        return isDevice;
    }

    public void setIsDevice(String isDevice) {
        this.isDevice = isDevice;
    }
}
