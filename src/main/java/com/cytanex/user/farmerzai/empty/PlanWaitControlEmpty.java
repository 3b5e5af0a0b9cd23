/*
 * Holds one row of target, practical and deviation values for an input item, each with a separate
 * Female variant, as strings with plain getters and setters. Every field starts as null and
 * nothing is computed between them.
 */
package com.cytanex.user.farmerzai.empty;

public class PlanWaitControlEmpty {
    private String BreedingMethods;
    private String InputItemId;
    private String InputItemName;
    /**
     * Unit is one string shared by the plain and Female values of this row; no conversion is
     * applied to any value.
     */
    private String Unit;
    /**
     * Target, practical and deviation values are stored independently: with TargetValue "100" and
     * PracticalValue "90", DeviationValue is not derived as "10" or "-10" but stays whatever the
     * caller set, so the caller must keep the three consistent, and the same goes for the Female
     * trio.
     */
    private String TargetValue;
    private String TargetFemaleValue;
    private String PracticalValue;
    private String PracticalFemaleValue;
    private String DeviationValue;
    private String DeviationFemaleValue;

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

    public String getDeviationFemaleValue() {
        return DeviationFemaleValue;
    }

    public void setDeviationFemaleValue(String deviationFemaleValue) {
        DeviationFemaleValue = deviationFemaleValue;
    }
}
