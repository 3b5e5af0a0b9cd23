/*
 * Holds one plan item as ten text fields. The display texts company and vaccines sit beside
 * companyid and vaccinesid, and because their setters run independently, nothing keeps a name and
 * its id in step. Every field is null until set, and none is parsed or checked.
 */
package com.cytanex.user.farmerzai.empty;

/**
 * 计划中的一项 (疫苗/药品): 剂量, 单位, 方式.
 */
public class FeedingPlanChildEmpty {
    private String id;
    private String name;
    /**
     * The dose is text, so an empty or non-numeric value passes through unchanged; parsing it is
     * the caller's job.
     */
    private String number; // 剂量
    private String company; // 单位
    private String companyid;
    private String vaccines; // 使用方式
    private String vaccinesid;
    /**
     * editOrLook, animaltype and many are free text here, and this class enforces no set of
     * allowed values for them.
     */
    private String editOrLook;
    private String animaltype;
    private String many;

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

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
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

    public String getVaccines() {
        return vaccines;
    }

    public void setVaccines(String vaccines) {
        this.vaccines = vaccines;
    }

    public String getVaccinesid() {
        return vaccinesid;
    }

    public void setVaccinesid(String vaccinesid) {
        this.vaccinesid = vaccinesid;
    }

    public String getEditOrLook() {
        return editOrLook;
    }

    public void setEditOrLook(String editOrLook) {
        this.editOrLook = editOrLook;
    }

    public String getAnimaltype() {
        return animaltype;
    }

    public void setAnimaltype(String animaltype) {
        this.animaltype = animaltype;
    }

    public String getMany() {
        return many;
    }

    public void setMany(String many) {
        this.many = many;
    }
}
