/*
 * Carries one feed row of a running plan for egg-laying animals. It holds the breeding method,
 * feed item, split flag and unit, then planned, actual and deviation amounts, with a colour flag
 * for each deviation. Unlike PlanWaitFeedEmpty, it has a combined set and a female set of amounts
 * but no male set. All fields start as null and are only stored and returned; nothing here
 * computes a deviation or a colour. It implements Serializable without a serialVersionUID, so the
 * JVM derives one from the class shape, and adding or renaming a field stops older serialized
 * copies from being read back.
 */
package com.cytanex.user.farmerzai.empty;

import java.io.Serializable;

/**
 * 执行实时计划 --- 采食管理 -- 产蛋动物
 */
public class PlanWaitEggEmpty implements Serializable {
    private String BreedingMethods;                     // 饲养方式
    private String InputItemId;                         // 饲料ID
    private String InputItemName;                       // 饲料名称
    private String IsSplit;                             // 是否公母分饲1是0否
    private String Unit;                                // 单位
    private String TargetValue;                         // 饲喂(计划饲喂量)
    private String TargetFemaleValue;                   // 饲喂(计划母)
    private String PracticalValue;                      // 实际饲喂量
    private String PracticalFemaleValue;                // 实际母
    /**
     * Set independently of TargetValue and PracticalValue, and nothing recomputes it when either
     * changes, so the code that sets the amounts must also set this value and its colour flag.
     */
    private String DeviationValue;                      // 偏差率
    /**
     * Compare as text, for example "1".equals(getDeviationValueIsRed()); the field is null until
     * set, so calling equals on the returned value itself would throw NullPointerException.
     */
    private String DeviationValueIsRed;                 // 是否为红色（1红、0绿色）
    private String DeviationFemaleValue;                // 母的偏差度
    private String DeviationFemaleValueIsRed;           // 是否为红色（1红、0绿色）


    public String getBreedingMethods() {
        return BreedingMethods;
    }

    public void setBreedingMethods(String breedingMethods) {
        BreedingMethods = breedingMethods;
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

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public String getTargetValue() {
        return TargetValue;
    }

    public void setTargetValue(String targetValue) {
        TargetValue = targetValue;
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
