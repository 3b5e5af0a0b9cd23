/*
 * Describes one device on the house map with string ids, data text, image address and name, and an
 * int location, all read and written through plain accessors.
 */
package com.cytanex.user.farmerzai.empty;

/**
 * A device placed on the house map.
 */
public class TungHomeControlEmpty {
    private String id;
    private String dataid;
    private String dataStr;
    private String imgurl;
    /**
     * Defaults to 0 when never set, so an unplaced device cannot be told apart from one set to
     * position 0.
     */
    private int location; // 位置
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDataid() {
        return dataid;
    }

    public void setDataid(String dataid) {
        this.dataid = dataid;
    }

    public String getDataStr() {
        return dataStr;
    }

    public void setDataStr(String dataStr) {
        this.dataStr = dataStr;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
