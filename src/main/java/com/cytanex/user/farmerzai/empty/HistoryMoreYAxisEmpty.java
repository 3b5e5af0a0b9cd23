/*
 * Describes one measurement type's axis: an id and a name, a unit, a colour held as an int, and a
 * float range given by MinValue and MaxValue. All of these are set and read through plain
 * accessors.
 */
package com.cytanex.user.farmerzai.empty;

public class HistoryMoreYAxisEmpty {
    private String MeasurementTypeId;
    /**
     * The range is not checked: nothing keeps MinValue at or below MaxValue. Both start at 0.0f,
     * so an untouched object has a zero-width range, and color likewise reads 0 until set.
     */
    private float MaxValue;
    private float MinValue;
    private int color;
    private String MeasurementTypeName;
    private String Unit;
    public String getMeasurementTypeId() {
        return MeasurementTypeId;
    }

    public void setMeasurementTypeId(String measurementTypeId) {
        MeasurementTypeId = measurementTypeId;
    }

    public float getMaxValue() {
        return MaxValue;
    }

    public void setMaxValue(float maxValue) {
        MaxValue = maxValue;
    }

    public float getMinValue() {
        return MinValue;
    }

    public void setMinValue(float minValue) {
        MinValue = minValue;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getMeasurementTypeName() {
        return MeasurementTypeName;
    }

    public void setMeasurementTypeName(String measurementTypeName) {
        MeasurementTypeName = measurementTypeName;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }
}
