/*
 * Groups a production-status record: a date range, the breeding stock id, growth phase, three
 * phase flags, a time value and a list of details. Every field starts as null, and the methods
 * only store and return references. The class is not Serializable.
 */
package com.cytanex.user.farmerzai.empty;

import java.util.ArrayList;

/**
 * 父实体：生产状态
 */
public class ProductRecordEmpty {

    private String BeginDate;                   // 开始时间
    private String EndDate;                     // 结束时间
    private String BreedingStock_Id;            // 种禽ID
    private String PoultryPhase;                // 生长阶段
    /**
     * The three phase flags are independent strings: nothing here keeps only one of them set or
     * ties them to PoultryPhase.
     */
    private String IsBroodTime;                 // 是否育雏期
    private String IsIncubationPeriod;          // 是否育成期
    private String IsLayEggs;                   // 是否产蛋期
    private String time;                        // 返回到详情中
    /**
     * This is a raw ArrayList, so elements are untyped and readers cast each one. The getter
     * returns the stored list itself, so adding to it changes this record.
     */
    private ArrayList Details;                  // 详情

    public String getBeginDate() {
        return BeginDate;
    }

    public void setBeginDate(String beginDate) {
        BeginDate = beginDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getBreedingStock_Id() {
        return BreedingStock_Id;
    }

    public void setBreedingStock_Id(String breedingStock_Id) {
        BreedingStock_Id = breedingStock_Id;
    }

    public String getPoultryPhase() {
        return PoultryPhase;
    }

    public void setPoultryPhase(String poultryPhase) {
        PoultryPhase = poultryPhase;
    }

    public String getIsBroodTime() {
        return IsBroodTime;
    }

    public void setIsBroodTime(String isBroodTime) {
        IsBroodTime = isBroodTime;
    }

    public String getIsIncubationPeriod() {
        return IsIncubationPeriod;
    }

    public void setIsIncubationPeriod(String isIncubationPeriod) {
        IsIncubationPeriod = isIncubationPeriod;
    }

    public String getIsLayEggs() {
        return IsLayEggs;
    }

    public void setIsLayEggs(String isLayEggs) {
        IsLayEggs = isLayEggs;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public ArrayList getDetails() {
        return Details;
    }

    public void setDetails(ArrayList details) {
        Details = details;
    }
}
