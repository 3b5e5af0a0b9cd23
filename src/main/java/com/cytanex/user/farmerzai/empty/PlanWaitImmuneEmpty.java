/*
 * Holds one vaccination entry of a real-time plan as text. It covers plan and week, vaccine,
 * dosage and unit, the vaccination method and the completion state. For the full view it also
 * covers vaccine batch, quantity, days and the person who dosed. It has the same shape as
 * PlanWaitDrugEmpty, with the medicine fields replaced by vaccine fields. Each field starts as an
 * empty string, so getters return "" instead of null until set, while a setter given null stores
 * null; no method checks or converts a value.
 */
package com.cytanex.user.farmerzai.empty;

/**
 * 执行实时计划 --- 用药防疫 -- 防疫
 */
public class PlanWaitImmuneEmpty {

    /**
     * The "" default on this and every following field means an instance that was built but never
     * filled can be shown or concatenated without null checks.
     */
    private String Id = "";                 // 防疫计划id
    private String RealTimePlan_Id = "";    // 实时计划id
    private String WeekNo = "";             // 周数第N周
    private String VaccineId = "";          // 疫苗ID
    private String VaccineName = "";        // 疫苗名称
    private String Dosage = "";             // 用量
    private String UnitId = "";             // 用药量单位ID
    private String UnitName = "";           // 单位名称
    private String ApplicationMethodId = "";// 接种方式ID
    private String ApplicationMethodName = "";// 接种方式名称
    /**
     * Completion is held as text, so check it with "1".equals(getIsComplete()); the default ""
     * fails a test for "1" and one for "0" alike.
     */
    private String IsComplete = "";         // 是否完成(1完成，0未完成)
    /**
     * Not tied to IsComplete: setting one leaves the other as it was, so a caller marking the
     * entry done sets both.
     */
    private String CompleteTime = "";       // 完成时间

    // 添加全部查看实体类
    private String VaccineBacthNO = "";     // 疫苗批号
    /**
     * Separate from Dosage; the two have their own setters and never change each other.
     */
    private String DosingQuantity = "";     // 用量
    private String DoseDays = "";           // 用药天数
    private String DoseUserId = "";         // 用药人ID
    private String DoseUserName = "";       // 用药人姓名

    // 用药详情
    public String getVaccineBacthNO() {
        return VaccineBacthNO;
    }

    public void setVaccineBacthNO(String vaccineBacthNO) {
        VaccineBacthNO = vaccineBacthNO;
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

    public String getVaccineId() {
        return VaccineId;
    }

    public void setVaccineId(String vaccineId) {
        VaccineId = vaccineId;
    }

    public String getVaccineName() {
        return VaccineName;
    }

    public void setVaccineName(String vaccineName) {
        VaccineName = vaccineName;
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
