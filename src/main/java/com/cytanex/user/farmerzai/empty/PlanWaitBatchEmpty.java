/*
 * Holds one batch row as strings with plain getters and setters; every field, including select,
 * starts as null, unlike PlanEmpty, where select starts as "".
 */
package com.cytanex.user.farmerzai.empty;

public class PlanWaitBatchEmpty {
    private String Details_Id;
    private String BreedingStock_Id;
    private String Phase;
    private String select;
    private String BreedingMethods;
    private String BatchNO;
    /**
     * MaleCnt, FemaleCnt and Cnt are independent strings: setting MaleCnt "3" and FemaleCnt "5"
     * leaves Cnt at whatever was set, so a Cnt of "7" is accepted; callers needing a total must
     * parse and add the values themselves.
     */
    private String MaleCnt;
    private String FemaleCnt;
    private String Cnt;

    public String getDetails_Id() {
        return Details_Id;
    }

    /**
     * Field names here mix capitals and underscores; each setter relies on the parameter's
     * lower-case first letter to assign the field without this.
     */
    public void setDetails_Id(String details_Id) {
        Details_Id = details_Id;
    }

    public String getBreedingStock_Id() {
        return BreedingStock_Id;
    }

    public void setBreedingStock_Id(String breedingStock_Id) {
        BreedingStock_Id = breedingStock_Id;
    }

    public String getPhase() {
        return Phase;
    }

    public void setPhase(String phase) {
        Phase = phase;
    }

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public String getBreedingMethods() {
        return BreedingMethods;
    }

    public void setBreedingMethods(String breedingMethods) {
        BreedingMethods = breedingMethods;
    }

    public String getBatchNO() {
        return BatchNO;
    }

    public void setBatchNO(String batchNO) {
        BatchNO = batchNO;
    }

    public String getMaleCnt() {
        return MaleCnt;
    }

    public void setMaleCnt(String maleCnt) {
        MaleCnt = maleCnt;
    }

    public String getFemaleCnt() {
        return FemaleCnt;
    }

    public void setFemaleCnt(String femaleCnt) {
        FemaleCnt = femaleCnt;
    }

    public String getCnt() {
        return Cnt;
    }

    public void setCnt(String cnt) {
        Cnt = cnt;
    }
}
