/*
 * Holds one feeding entry being edited in a real-time plan. It carries plan and week ids, the feed
 * item, amounts given either as one value or as male and female values, the unit, descriptions in
 * two languages and an accuracy range. Every String field starts as "" and both float bounds start
 * at 0.0f, so an unfilled instance reads as empty text and a range of 0 to 0. The class does no
 * validation and, unlike PlanWaitFeedEmpty, is not Serializable.
 */
package com.cytanex.user.farmerzai.empty;

/**
 * 实时计划数据管理---营养列表 - 饲喂
 */
public class PlanWaitEditFeedEmpty {

    private String Id = "";                     // 饲喂计划id
    private String RealTimePlan_Id = "";        // 实时计划id
    private String WeekNo = "";                 // 周数第N周
    /**
     * Nothing here ties this flag to the amounts: Value, MaleValue and FemaleValue can all be set
     * whatever IsSplit holds. Readers choose which to use by testing the flag, for example
     * "1".equals(getIsSplit()).
     */
    private String IsSplit = "";                // 是否公母分饲1是0否
    private String InputItemId = "";            // 饲料ID
    private String InputItemName = "";          // 饲料名称
    /**
     * The amount is held as text, so comparing it with MinValue or MaxValue needs Float.parseFloat
     * first, which throws on the default "".
     */
    private String Value = "";                  // 饲喂量
    private String MaleValue = "";              // 公
    private String FemaleValue = "";            // 母
    private String Unit = "";                   // 单位
    private String Describe = "";               // 说明
    private String DescribeEn = "";             // 英文说明

    // 备用字段
    private String InputItemNameEn = "";        // 饲料名称（英文）
    /**
     * These are primitive floats, so unlike the text fields they can never be null. The setters
     * store any float, NaN included, and the two bounds are not checked against each other.
     */
    private float MinValue;                     // 准确度区间下限
    private float MaxValue;                     // 准确度区间上限

    public float getMinValue() {
        return MinValue;
    }

    public void setMinValue(float minValue) {
        MinValue = minValue;
    }

    public float getMaxValue() {
        return MaxValue;
    }

    public void setMaxValue(float maxValue) {
        MaxValue = maxValue;
    }

    public String getInputItemNameEn() {
        return InputItemNameEn;
    }

    public void setInputItemNameEn(String inputItemNameEn) {
        InputItemNameEn = inputItemNameEn;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public String getRealTimePlan_Id() {
        return RealTimePlan_Id;
    }

    public void setRealTimePlan_Id(String realTimePlan_Id) {
        this.RealTimePlan_Id = realTimePlan_Id;
    }

    public String getWeekNo() {
        return WeekNo;
    }

    public void setWeekNo(String weekNo) {
        this.WeekNo = weekNo;
    }

    public String getIsSplit() {
        return IsSplit;
    }

    public void setIsSplit(String isSplit) {
        this.IsSplit = isSplit;
    }

    public String getInputItemId() {
        return InputItemId;
    }

    public void setInputItemId(String inputItemId) {
        this.InputItemId = inputItemId;
    }

    public String getInputItemName() {
        return InputItemName;
    }

    public void setInputItemName(String inputItemName) {
        this.InputItemName = inputItemName;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        this.Value = value;
    }

    public String getMaleValue() {
        return MaleValue;
    }

    public void setMaleValue(String maleValue) {
        this.MaleValue = maleValue;
    }

    public String getFemaleValue() {
        return FemaleValue;
    }

    public void setFemaleValue(String femaleValue) {
        this.FemaleValue = femaleValue;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        this.Unit = unit;
    }

    public String getDescribe() {
        return Describe;
    }

    public void setDescribe(String describe) {
        this.Describe = describe;
    }

    public String getDescribeEn() {
        return DescribeEn;
    }

    public void setDescribeEn(String describeEn) {
        this.DescribeEn = describeEn;
    }
}
