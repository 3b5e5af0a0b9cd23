/*
 * Holds one vaccine or drug use record entirely as strings: name, mode and company each paired
 * with an id field, plus number, batch, dose days, dosing user, quantity, completion flag, plan
 * id, week number and state. Nothing is parsed or validated, so number-like values stay text until
 * a reader converts them.
 */
package com.cytanex.user.farmerzai.empty;

/**
 * 疫苗/药品使用记录.
 */
public class VaccineUseEmpty {
    private String id;
    /**
     * name and nameid are separate fields set independently, and so are mode/modeid and
     * company/companyid, so nothing here keeps a text and its id in step.
     */
    private String name;
    private String nameid;
    private String mode;
    private String modeid;
    private String company;
    private String companyid;
    private String number;
    private String bacthNO;
    private String doseDays;
    /**
     * doseUserId and doseUserName are likewise set independently of each other.
     */
    private String doseUserId;
    private String doseUserName;
    /**
     * Text like number above; no unit is stored alongside it.
     */
    private String dosingQuantity;
    /**
     * A string flag rather than a boolean, so it holds whatever the caller sets and is null when
     * unset.
     */
    private String isComplete;
    private String realTimePlan_Id;
    /**
     * weekNo is text, so comparing two values compares strings unless they are parsed first.
     */
    private String weekNo;
    private String state;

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

    public String getNameid() {
        return nameid;
    }

    public void setNameid(String nameid) {
        this.nameid = nameid;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getModeid() {
        return modeid;
    }

    public void setModeid(String modeid) {
        this.modeid = modeid;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getBacthNO() {
        return bacthNO;
    }

    public void setBacthNO(String bacthNO) {
        this.bacthNO = bacthNO;
    }

    public String getDoseDays() {
        return doseDays;
    }

    public void setDoseDays(String doseDays) {
        this.doseDays = doseDays;
    }

    public String getDoseUserId() {
        return doseUserId;
    }

    public void setDoseUserId(String doseUserId) {
        this.doseUserId = doseUserId;
    }

    public String getDoseUserName() {
        return doseUserName;
    }

    public void setDoseUserName(String doseUserName) {
        this.doseUserName = doseUserName;
    }

    public String getDosingQuantity() {
        return dosingQuantity;
    }

    public void setDosingQuantity(String dosingQuantity) {
        this.dosingQuantity = dosingQuantity;
    }

    public String getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(String isComplete) {
        this.isComplete = isComplete;
    }

    public String getRealTimePlan_Id() {
        return realTimePlan_Id;
    }

    public void setRealTimePlan_Id(String realTimePlan_Id) {
        this.realTimePlan_Id = realTimePlan_Id;
    }

    public String getWeekNo() {
        return weekNo;
    }

    public void setWeekNo(String weekNo) {
        this.weekNo = weekNo;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
