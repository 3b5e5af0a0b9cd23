/*
 * Holds one house shown for manual entry on the home screen: id, icon, name, number text, house
 * type id, total animal count and a list of child entries. It is Serializable, and all fields
 * start as null.
 */
package com.cytanex.user.farmerzai.empty;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 首页手动输入 --子实体
 */
public class ScaleTwoEmpty implements Serializable{

    private String Id;
    private String Icon;                    // 图标
    private String name;                    // 禽舍名称
    private String number;                  // 品种名称
    private String FarmRoomTypeId;          // 禽舍类型ID
    /**
     * The count is kept as text, so arithmetic needs Integer.parseInt, which throws on null or
     * non-numeric values.
     */
    private String AnimalTotalCount;        // 该禽舍的动物总数
    /**
     * This ArrayList holds the child categories (ScaleTwoListEmpty). Every element
     * must be serializable for this object to serialize.
     */
    private ArrayList twolist;              // 子类别数组


    public String getFarmRoomTypeId() {
        return FarmRoomTypeId;
    }

    public void setFarmRoomTypeId(String farmRoomTypeId) {
        FarmRoomTypeId = farmRoomTypeId;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getAnimalTotalCount() {
        return AnimalTotalCount;
    }

    public void setAnimalTotalCount(String animalTotalCount) {
        AnimalTotalCount = animalTotalCount;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    /**
     * The field is a raw ArrayList, so this typed return compiles with an unchecked conversion,
     * and the setter accepts any list. Reading an element of another type as ScaleTwoListEmpty
     * throws ClassCastException at the caller.
     */
    public ArrayList<ScaleTwoListEmpty> getTwolist() {
        return twolist;
    }

    public void setTwolist(ArrayList twolist) {
        this.twolist = twolist;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
