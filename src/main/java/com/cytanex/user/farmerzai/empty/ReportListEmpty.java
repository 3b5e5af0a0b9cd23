/*
 * Holds one collected record row as text: message number, id, farm and house ids, collection time,
 * status, selection and sync state.
 */
package com.cytanex.user.farmerzai.empty;

// 记录
public class ReportListEmpty {

    /**
     * These fields have package access, so any class in this package can read or write them
     * directly without the setters. All start as null.
     */
    String No;                      // 消息id
    String Id;                      // id
    String FarmName;                // 场区名称
    String FarmId;                  // 场区ID
    String FarmRoomId;              // 禽舍ID
    String FarmRoomColId;           // 禽舍栏ID
    String CollectTime;             // 采集时间
    String state;                   // 状态
    /**
     * Selection is stored as text, so a list toggling its checkbox writes "1" or "0" and tests
     * with "1".equals(getSelect()), which also treats null as unselected.
     */
    String select;                  // 多选框是否要选中（1为选中 0为不选中）
    /**
     * The sync state is a separate string from state, and neither setter touches the other field.
     */
    String syn;                     // 同步状态

    public String getSyn() {
        return syn;
    }

    public void setSyn(String syn) {
        this.syn = syn;
    }

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getNo() {
        return No;
    }

    public void setNo(String no) {
        No = no;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getFarmName() {
        return FarmName;
    }

    public void setFarmName(String farmName) {
        FarmName = farmName;
    }

    public String getFarmId() {
        return FarmId;
    }

    public void setFarmId(String farmId) {
        FarmId = farmId;
    }

    public String getFarmRoomId() {
        return FarmRoomId;
    }

    public void setFarmRoomId(String farmRoomId) {
        FarmRoomId = farmRoomId;
    }

    public String getFarmRoomColId() {
        return FarmRoomColId;
    }

    public void setFarmRoomColId(String farmRoomColId) {
        FarmRoomColId = farmRoomColId;
    }

    public String getCollectTime() {
        return CollectTime;
    }

    public void setCollectTime(String collectTime) {
        CollectTime = collectTime;
    }
}
