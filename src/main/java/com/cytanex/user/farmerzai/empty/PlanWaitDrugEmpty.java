/*
 * Holds one medication entry of a real-time plan as plain text fields. These cover the plan and
 * week it belongs to, the medicine, dosage and unit, the application method and the completion
 * state. For the full view they also cover the batch number, quantity, days and the person who
 * dosed. Every field starts as an empty string, so a fresh instance returns "" rather than null
 * from each getter until a setter runs, while a setter given null stores null. No method validates
 * or converts, and each getter and setter touches only its own field, so the order of calls does
 * not matter.
 */
package com.cytanex.user.farmerzai.empty;

/**
 * 实体类：编辑实时计划框 - 用药
 */
public class PlanWaitDrugEmpty {

    /**
     * Initialising to "" here and on every field below lets callers concatenate or compare results
     * from an instance that was never filled without a null check.
     */
    private String Id = "";                 // 用药计划id
    private String RealTimePlan_Id = "";    // 实时计划id
    private String WeekNo = "";             // 周数第N周
    private String MedichineId = "";        // 药品ID
    private String MedichineName = "";      // 药品名称
    private String Dosage = "";             // 用量
    private String UnitId = "";             // 用药量单位ID
    private String UnitName = "";           // 单位名称
    private String ApplicationMethodId = "";// 用药方式ID
    private String ApplicationMethodName = "";// 用药方式名称
    /**
     * Completion is held as text, so a test for it compares strings, for example
     * "1".equals(getIsComplete()); an unset instance holds "", which fails a test for "1" and one
     * for "0" alike.
     */
    private String IsComplete = "";         // 是否完成(1完成，0未完成)
    private String CompleteTime = "";       // 完成时间

    // 添加全部查看实体类
    private String MedichineBacthNO = "";   // 药品批号
    /**
     * Kept apart from Dosage: each has its own setter, and writing one never changes the other.
     */
    private String DosingQuantity = "";     // 用量
    /**
     * A count of days stored as text, so any arithmetic needs a parse first, and Integer.parseInt
     * on the default "" throws NumberFormatException.
     */
    private String DoseDays = "";           // 用药天数
    private String DoseUserId = "";         // 用药人ID
    private String DoseUserName = "";       // 用药人姓名

    // 用药详情
    public String getMedichineBacthNO() {
        return MedichineBacthNO;
    }

    public void setMedichineBacthNO(String medichineBacthNO) {
        MedichineBacthNO = medichineBacthNO;
    }

    public String getDosingQuantity() {
        return DosingQuantity;
    }

    public void setDosingQuantity(String dosingQuantity) {
        DosingQuantity = dosingQuantity;
    }

    public String getDoseDays() {
        return DoseDays;
    }

    public void setDoseDays(String doseDays) {
        DoseDays = doseDays;
    }

    public String getDoseUserId() {
        return DoseUserId;
    }

    public void setDoseUserId(String doseUserId) {
        DoseUserId = doseUserId;
    }

    public String getDoseUserName() {
        return DoseUserName;
    }

    public void setDoseUserName(String doseUserName) {
        DoseUserName = doseUserName;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getRealTimePlan_Id() {
        return RealTimePlan_Id;
    }

    public void setRealTimePlan_Id(String realTimePlan_Id) {
        RealTimePlan_Id = realTimePlan_Id;
    }

    public String getWeekNo() {
        return WeekNo;
    }

    public void setWeekNo(String weekNo) {
        WeekNo = weekNo;
    }

    public String getMedichineId() {
        return MedichineId;
    }

    public void setMedichineId(String medichineId) {
        MedichineId = medichineId;
    }

    public String getMedichineName() {
        return MedichineName;
    }

    public void setMedichineName(String medichineName) {
        MedichineName = medichineName;
    }

    public String getDosage() {
        return Dosage;
    }

    public void setDosage(String dosage) {
        Dosage = dosage;
    }

    public String getUnitId() {
        return UnitId;
    }

    public void setUnitId(String unitId) {
        UnitId = unitId;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

    public String getApplicationMethodId() {
        return ApplicationMethodId;
    }

    public void setApplicationMethodId(String applicationMethodId) {
        ApplicationMethodId = applicationMethodId;
    }

    public String getApplicationMethodName() {
        return ApplicationMethodName;
    }

    public void setApplicationMethodName(String applicationMethodName) {
        ApplicationMethodName = applicationMethodName;
    }

    public String getIsComplete() {
        return IsComplete;
    }

    public void setIsComplete(String isComplete) {
        IsComplete = isComplete;
    }

    public String getCompleteTime() {
        return CompleteTime;
    }

    public void setCompleteTime(String completeTime) {
        CompleteTime = completeTime;
    }
}
