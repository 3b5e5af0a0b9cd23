/*
 * Per-device reading for one measurement: measurement and device ids, device name, value, unit,
 * collection time string and warning times, all Strings stored as given.
 */
package com.cytanex.user.farmerzai.empty;

public class EnvironmentDeviceEmpty2 {
	private String MeasurementId;
	private String DeviceId;
	private String DeviceName;
	private String Value;
	private String Unit;
	private String CollectTimeString;
	private String WarningTimes;

	public String getWarningTimes() {
		return WarningTimes;
	}

	public void setWarningTimes(String warningTimes) {
		// The assignment omits this., which works only because the parameter warningTimes differs
		// in case from the field WarningTimes. Renaming the parameter to match the field would
		// turn the line into a self-assignment.
		WarningTimes = warningTimes;
	}

	public String getMeasurementId() {
		return MeasurementId;
	}

	public void setMeasurementId(String measurementId) {
		this.MeasurementId = measurementId;
	}

	public String getDeviceId() {
		return DeviceId;
	}

	public void setDeviceId(String deviceId) {
		this.DeviceId = deviceId;
	}

	public String getDeviceName() {
		return DeviceName;
	}

	public void setDeviceName(String deviceName) {
		this.DeviceName = deviceName;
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

	public String getCollectTimeString() {
		return CollectTimeString;
	}

	public void setCollectTimeString(String collectTimeString) {
		this.CollectTimeString = collectTimeString;
	}
}
