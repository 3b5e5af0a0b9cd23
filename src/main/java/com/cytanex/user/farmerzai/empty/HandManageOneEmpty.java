/*
 * Mutable holder of breeding-method, number, stage-number and total text fields, separate male and
 * female totals, an int count and a boolean flag, with getters and setters only.
 */
package com.cytanex.user.farmerzai.empty;

public class HandManageOneEmpty {
    private String BreedingMethods;
    private String number;
    private String numberid; //阶段的编号
    /**
     * Total, maleTotal and femaleTotal are separate strings, and nothing here keeps Total equal to
     * the sum of the other two.
     */
    private String Total;

    private String maleTotal;
    private String femaleTotal;
    /**
     * count reads 0 and WithBatchOMerger reads false until they are set, so a new object reports
     * the flag as not set.
     */
    private int count;
    private boolean WithBatchOMerger; //判断出来的阶段是否含有  跟手臂，或者合栏的批次 含有true

    public String getNumberid() {
        return numberid;
    }

    public void setNumberid(String numberid) {
        this.numberid = numberid;
    }

    /**
     * A boolean getter in the is-prefix form, so bean tools derive the property name from
     * isWithBatchOMerger.
     */
    public boolean isWithBatchOMerger() {
        return WithBatchOMerger;
    }

    public void setWithBatchOMerger(boolean withBatchOMerger) {
        WithBatchOMerger = withBatchOMerger;
    }

    public int getCount() {
        return count;
    }
    public void setCount(int count) {
        this.count = count;
    }
    public String getBreedingMethods() {
        return BreedingMethods;
    }
    public void setBreedingMethods(String breedingMethods) {
        BreedingMethods = breedingMethods;
    }
    public String getNumber() {
        return number;
    }
    public void setNumber(String number) {
        this.number = number;
    }
    public String getTotal() {
        return Total;
    }
    public void setTotal(String total) {
        Total = total;
    }
    public String getMaleTotal() {
        return maleTotal;
    }
    public void setMaleTotal(String maleTotal) {
        this.maleTotal = maleTotal;
    }
    public String getFemaleTotal() {
        return femaleTotal;
    }
    public void setFemaleTotal(String femaleTotal) {
        this.femaleTotal = femaleTotal;
    }

}
