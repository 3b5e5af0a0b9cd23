/*
 * Carries one feed row of a running plan: the feed item, split flag and unit, then planned, actual
 * and deviation amounts in three forms. Those forms are a combined one and one each for male and
 * female, with a colour flag beside every deviation. A reader picks the combined set or the male
 * and female sets according to the IsSplit value. All fields start as null, and the methods only
 * store and return them. The class is Serializable with no declared serialVersionUID, so any
 * change to its fields changes the derived id and stops copies serialized before the change from
 * being read back.
 */
package com.cytanex.user.farmerzai.empty;

import java.io.Serializable;

/**
 * 执行实时计划 --- 采食管理 -- 饲喂
 */
public class PlanWaitFeedEmpty implements Serializable {

    private String InputItemId;                         // 饲料ID
    private String InputItemName;                       // 饲料名称
    /**
     * The class does not link this flag to the amount fields, so any of them can be set whatever
     * it holds. Code reading a row must test it, for example with "1".equals(getIsSplit()).
     */
    private String IsSplit;                             // 是否公母分饲1是0否
    private String Unit;                                // 单位
    /**
     * Target, practical and deviation fields are independent strings, so any numeric comparison
     * needs parsing first, and a null or non-numeric value makes Double.parseDouble throw.
     */
    private String TargetValue;                         // 饲喂(不分公母:计划饲喂量)
    private String TargetMaleValue;                     // 饲喂(公)
    private String TargetFemaleValue;                   // 饲喂(母)
    private String PracticalValue;                      // 实际饲喂量
    private String PracticalMaleValue;                  // 实际公
    private String PracticalFemaleValue;                // 实际母
    /**
     * Not derived from the target and practical values: changing either leaves this value and its
     * colour flag as they were until they are set again.
     */
    private String DeviationValue;                      // 偏差率
    private String DeviationValueIsRed;                 // 是否为红色（1红、0绿色）
    /**
     * The male and female deviations each carry their own colour flag, so the two halves of a
     * split row can differ, for example one flag "1" and the other "0".
     */
    private String DeviationMaleValue;                  // 公的偏差度
    private String DeviationMaleValueIsRed;             // 是否为红色（1红、0绿色）
    private String DeviationFemaleValue;                // 母的偏差度
    private String DeviationFemaleValueIsRed;           // 是否为红色（1红、0绿色）


    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public String getInputItemId() {
        return InputItemId;
    }

    public void setInputItemId(String inputItemId) {
        InputItemId = inputItemId;
    }

    public String getInputItemName() {
        return InputItemName;
    }

    public void setInputItemName(String inputItemName) {
        InputItemName = inputItemName;
    }

    public String getIsSplit() {
        return IsSplit;
    }

    public void setIsSplit(String isSplit) {
        IsSplit = isSplit;
    }

    public String getTargetValue() {
        return TargetValue;
    }

    public void setTargetValue(String targetValue) {
        TargetValue = targetValue;
    }

    public String getTargetMaleValue() {
        return TargetMaleValue;
    }

    public void setTargetMaleValue(String targetMaleValue) {
        TargetMaleValue = targetMaleValue;
    }

    public String getTargetFemaleValue() {
        return TargetFemaleValue;
    }

    public void setTargetFemaleValue(String targetFemaleValue) {
        TargetFemaleValue = targetFemaleValue;
    }

    public String getPracticalValue() {
        return PracticalValue;
    }

    public void setPracticalValue(String practicalValue) {
        PracticalValue = practicalValue;
    }

    public String getPracticalMaleValue() {
        return PracticalMaleValue;
    }

    public void setPracticalMaleValue(String practicalMaleValue) {
        PracticalMaleValue = practicalMaleValue;
    }

    public String getPracticalFemaleValue() {
        return PracticalFemaleValue;
    }

    public void setPracticalFemaleValue(String practicalFemaleValue) {
        PracticalFemaleValue = practicalFemaleValue;
    }

    public String getDeviationValue() {
        return DeviationValue;
    }

    public void setDeviationValue(String deviationValue) {
        DeviationValue = deviationValue;
    }

    public String getDeviationValueIsRed() {
        return DeviationValueIsRed;
    }

    public void setDeviationValueIsRed(String deviationValueIsRed) {
        DeviationValueIsRed = deviationValueIsRed;
    }

    public String getDeviationMaleValue() {
        return DeviationMaleValue;
    }

    public void setDeviationMaleValue(String deviationMaleValue) {
        DeviationMaleValue = deviationMaleValue;
    }

    public String getDeviationMaleValueIsRed() {
        return DeviationMaleValueIsRed;
    }

    public void setDeviationMaleValueIsRed(String deviationMaleValueIsRed) {
        DeviationMaleValueIsRed = deviationMaleValueIsRed;
    }

    public String getDeviationFemaleValue() {
        return DeviationFemaleValue;
    }

    public void setDeviationFemaleValue(String deviationFemaleValue) {
        DeviationFemaleValue = deviationFemaleValue;
    }

    public String getDeviationFemaleValueIsRed() {
        return DeviationFemaleValueIsRed;
    }

    public void setDeviationFemaleValueIsRed(String deviationFemaleValueIsRed) {
        DeviationFemaleValueIsRed = deviationFemaleValueIsRed;
    }
}
