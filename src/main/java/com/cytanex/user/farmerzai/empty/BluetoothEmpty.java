/*
 * Three String fields with plain accessors and no checks or conversions. Each field stays null
 * until it is set.
 */
package com.cytanex.user.farmerzai.empty;

/**
 * 蓝牙秤列表的一项.
 */
public class BluetoothEmpty {
    private String name; // 设备名称
    private String name2; // MAC 地址
    private String state; // "1" = 上次选中的秤

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName2() {
        return name2;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
