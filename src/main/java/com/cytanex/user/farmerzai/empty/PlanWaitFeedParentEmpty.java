/*
 * Wraps a running plan's request: a progress list, the detail id, batch, breeding-method text and
 * an input flag, each stored and returned unchanged.
 */
package com.cytanex.user.farmerzai.empty;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 父实体：执行实时计划
 */
public class PlanWaitFeedParentEmpty implements Serializable {

    /**
     * This is a raw ArrayList, so element types are unchecked. The getter hands out the same list
     * object, so changes made through it show in this instance, and serialization succeeds only if
     * every element is Serializable.
     */
    private ArrayList RateOfProgresses;              // 任务完成情况
    private String Detail_Id;                        // 请求的数据id
    private String batchNo;                          // 批次
    private String BreedingMethods;                  // 饲养方式说明
    private String IsInput;                          // 是否传入


    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getBreedingMethods() {
        return BreedingMethods;
    }

    public void setBreedingMethods(String breedingMethods) {
        BreedingMethods = breedingMethods;
    }

    public String getIsInput() {
        return IsInput;
    }

    public void setIsInput(String isInput) {
        IsInput = isInput;
    }

    public String getDetail_Id() {
        return Detail_Id;
    }

    public void setDetail_Id(String detail_Id) {
        Detail_Id = detail_Id;
    }

    public ArrayList getRateOfProgresses() {
        return RateOfProgresses;
    }

    public void setRateOfProgresses(ArrayList rateOfProgresses) {
        RateOfProgresses = rateOfProgresses;
    }
}
