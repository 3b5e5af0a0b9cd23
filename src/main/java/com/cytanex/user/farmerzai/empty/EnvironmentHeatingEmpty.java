/*
 * One measurement entry with a type id, data name, collection time string, warning time, value,
 * unit and status, all held as Strings with no parsing or validation.
 */
package com.cytanex.user.farmerzai.empty;

public class EnvironmentHeatingEmpty {
	private String MeasurementTypeId;
	private String DataName;
	private String CollectTimeString;
	private String WarningTime;
	private String Value;
	private String Unit;
	private String Status;

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		// Status is assigned without this. because the parameter status differs in case from the
		// field Status. Giving the parameter the field's exact name would make this line a
		// self-assignment that leaves Status null.
		Status = status;
	}

	public String getValue() {
		return Value;
	}

	public void setValue(String value) {
		this.Value = value;
	}

	public String getUnit() {
		return Unit;
	}

	public void setUnit(String unit) {
		this.Unit = unit;
	}

	public String getMeasurementTypeId() {
		return MeasurementTypeId;
	}

	public void setMeasurementTypeId(String measurementTypeId) {
		this.MeasurementTypeId = measurementTypeId;
	}

	public String getDataName() {
		return DataName;
	}

	public void setDataName(String dataName) {
		this.DataName = dataName;
	}

	public String getCollectTimeString() {
		return CollectTimeString;
	}

	public void setCollectTimeString(String collectTimeString) {
		this.CollectTimeString = collectTimeString;
	}

	public String getWarningTime() {
		return WarningTime;
	}

	public void setWarningTime(String warningTime) {
		this.WarningTime = warningTime;
	}
}
