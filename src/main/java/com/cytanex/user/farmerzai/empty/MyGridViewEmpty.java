/*
 * Holds one grid cell's data as plain fields with getters and setters: text IDs and a name, two
 * int image values, top and left offsets, a mode string and a LinearLayout. No method checks or
 * converts anything, so every unset String and the layout read back as null, and every unset int
 * reads back as 0.
 */
package com.cytanex.user.farmerzai.empty;

import android.widget.LinearLayout;

public class MyGridViewEmpty {
    private String id; //风情定义的ID
    private int draptypeimgid; //风情定义的IMG图片ID
    private String draptypeid; //传感器类型id
    private String name; //传感器名称
    private int draptypeimg; //图片ID
    private int top; //距顶部宽度
    private int left; //距左边宽度
    /**
     * Holds a reference to a live LinearLayout; the setter stores it as given, so this object
     * shares the layout with whatever view hierarchy owns it.
     */
    private LinearLayout gridlayout;

    private String policeselect; //风情模式
    public String getPoliceselect() {
        return policeselect;
    }

    public void setPoliceselect(String policeselect) {
        this.policeselect = policeselect;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getDraptypeimgid() {
        return draptypeimgid;
    }

    public void setDraptypeimgid(int draptypeimgid) {
        this.draptypeimgid = draptypeimgid;
    }

    public String getDraptypeid() {
        return draptypeid;
    }

    public void setDraptypeid(String draptypeid) {
        this.draptypeid = draptypeid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDraptypeimg() {
        return draptypeimg;
    }

    public void setDraptypeimg(int draptypeimg) {
        this.draptypeimg = draptypeimg;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public LinearLayout getGridlayout() {
        return gridlayout;
    }

    public void setGridlayout(LinearLayout gridlayout) {
        this.gridlayout = gridlayout;
    }
}
