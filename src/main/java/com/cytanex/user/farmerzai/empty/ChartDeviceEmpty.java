package com.cytanex.user.farmerzai.empty;

/**
 * One device of a chart group: a legend label that can be ticked.
 */
public class ChartDeviceEmpty {
    private String id;
    private String name;
    private String measurementId; // 测量类型, 逗号分隔
    private int position; // index in its list, kept as the label tag
    private boolean select;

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

    public String getMeasurementId() {
        return measurementId;
    }

    public void setMeasurementId(String measurementId) {
        this.measurementId = measurementId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
