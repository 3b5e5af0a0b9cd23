/*
 * Holds one row of the alarm list: id, title, creation time, house name, recipient name and a tick
 * state, all as text that starts as null, with plain get and set methods.
 */
package com.cytanex.user.farmerzai.empty;

// 警报列表
public class PoliceEmpty {
    private String Id;                      // 警报ID
    private String PlanName;                // 标题
    private String CreateTime;              // 创建时间
    private String FarmRoomName;            // 禽舍名称
    private String SetUserName;             // 发送给某人的姓名
    /**
     * The tick state is text, not boolean, so code toggling it writes "1" or "0" and reads it with
     * "1".equals(getShow()), which also treats the initial null as unticked.
     */
    private String show;                    // 是否打勾（0为不打勾1为打勾）

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getPlanName() {
        return PlanName;
    }

    public void setPlanName(String planName) {
        PlanName = planName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getFarmRoomName() {
        return FarmRoomName;
    }

    public void setFarmRoomName(String farmRoomName) {
        FarmRoomName = farmRoomName;
    }

    public String getSetUserName() {
        return SetUserName;
    }

    public void setSetUserName(String setUserName) {
        SetUserName = setUserName;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }
}
