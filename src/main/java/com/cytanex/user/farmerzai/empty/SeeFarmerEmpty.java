/*
 * Summarises one house type as text: its ids, name, breed text, total animal count and number of
 * houses. It is Serializable.
 */
package com.cytanex.user.farmerzai.empty;

import java.io.Serializable;

/**
 * 禽舍类型概况
 */
public class SeeFarmerEmpty implements Serializable{

    /**
     * These fields have package access, so classes in this package can bypass the setters. Each
     * starts as null, and this id field is separate from FarmRoomTypeId.
     */
    String id;
    String FarmRoomTypeId;          // 禽舍类型ID
    String FarmRoomTypeName;        // 禽舍类型名称
    String FarmRoomChildInfo;       // 品种名称
    /**
     * Both counts are strings, so summing them needs parsing first; joining them with +
     * concatenates the text instead, for example "12" + "3" gives "123".
     */
    String AnimalTotalCount;        // 动物总数
    String FarmRoomCount;           // 笼舍总数

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFarmRoomTypeId() {
        return FarmRoomTypeId;
    }

    public void setFarmRoomTypeId(String farmRoomTypeId) {
        FarmRoomTypeId = farmRoomTypeId;
    }

    public String getAnimalTotalCount() {
        return AnimalTotalCount;
    }

    public void setAnimalTotalCount(String animalTotalCount) {
        AnimalTotalCount = animalTotalCount;
    }

    public String getFarmRoomCount() {
        return FarmRoomCount;
    }

    public void setFarmRoomCount(String farmRoomCount) {
        FarmRoomCount = farmRoomCount;
    }

    public String getFarmRoomTypeName() {
        return FarmRoomTypeName;
    }

    public void setFarmRoomTypeName(String farmRoomTypeName) {
        FarmRoomTypeName = farmRoomTypeName;
    }

    public String getFarmRoomChildInfo() {
        return FarmRoomChildInfo;
    }

    public void setFarmRoomChildInfo(String farmRoomChildInfo) {
        FarmRoomChildInfo = farmRoomChildInfo;
    }
}
