/*
 * Holds one farm in the alarm pickers: an id and name, a search text, an ordering flag, boolean
 * selection and expansion states that start false, and its list of houses or devices.
 */
package com.cytanex.user.farmerzai.empty;

import java.util.ArrayList;

/**
 * A farm with its houses/devices in the alarm pickers.
 */
public class PoliceFarmerTungEmpty {
    private String id;
    private String name;
    private String shearname; // 搜索内容
    /**
     * The other String fields start null, so type is the only one that can be dereferenced without
     * a null check.
     */
    private String type = "0"; // IsOrderBy "0"/"1"; starts "0", callers compare it
    private boolean select;
    private boolean down; // 展开
    /**
     * tunglist starts null rather than empty, so iterating it before setTunglist throws
     * NullPointerException. The setter keeps the list by reference, so changes a caller makes to
     * that list show here.
     */
    private ArrayList<PoliceTungEmpty> tunglist;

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

    public String getShearname() {
        return shearname;
    }

    public void setShearname(String shearname) {
        this.shearname = shearname;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isDown() {
        return down;
    }

    public void setDown(boolean down) {
        this.down = down;
    }

    public ArrayList<PoliceTungEmpty> getTunglist() {
        return tunglist;
    }

    public void setTunglist(ArrayList<PoliceTungEmpty> tunglist) {
        this.tunglist = tunglist;
    }
}
