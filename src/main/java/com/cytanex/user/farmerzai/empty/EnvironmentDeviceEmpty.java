/*
 * Summary record for one measurement over a date range. It holds the measurement id, name and
 * unit, a warning count, max, min and average, begin and end dates, and two lists for devices and
 * chart data. Every numeric-looking value is kept as a String, so callers parse or format it
 * themselves. Nothing here computes max, min or average from the lists.
 */
package com.cytanex.user.farmerzai.empty;

import java.util.ArrayList;

public class EnvironmentDeviceEmpty {
	private String MeasurementId;
	/**
	 * DeviceList and DataChars are raw ArrayLists, and their getters return the stored list
	 * itself, so changes made through a getter's result show up in this object.
	 */
	private ArrayList DeviceList;
	private ArrayList DataChars;
	private String MeasurementName;
	private String WarningTimes;
	private String DataMax;
	private String DataMin;
	private String DataAvg;
	private String BeginDate;
	private String EndDate;
	private String Unit;

	public String getMeasurementId() {
		return MeasurementId;
	}

	public void setMeasurementId(String measurementId) {
		this.MeasurementId = measurementId;
	}

	public ArrayList getDeviceList() {
		return DeviceList;
	}

	public void setDeviceList(ArrayList deviceList) {
		this.DeviceList = deviceList;
	}

	public String getMeasurementName() {
		return MeasurementName;
	}

	public void setMeasurementName(String measurementName) {
		this.MeasurementName = measurementName;
	}

	public String getWarningTimes() {
		return WarningTimes;
	}

	public void setWarningTimes(String warningTimes) {
		this.WarningTimes = warningTimes;
	}

	public String getDataMax() {
		return DataMax;
	}

	public void setDataMax(String dataMax) {
		this.DataMax = dataMax;
	}

	public String getDataMin() {
		return DataMin;
	}

	public void setDataMin(String dataMin) {
		this.DataMin = dataMin;
	}

	public String getDataAvg() {
		return DataAvg;
	}

	public void setDataAvg(String dataAvg) {
		this.DataAvg = dataAvg;
	}

	public String getUnit() {
		return Unit;
	}

	public void setUnit(String unit) {
		this.Unit = unit;
	}

	public String getBeginDate() {
		return BeginDate;
	}

	public void setBeginDate(String beginDate) {
		this.BeginDate = beginDate;
	}

	public String getEndDate() {
		return EndDate;
	}

	public void setEndDate(String endDate) {
		this.EndDate = endDate;
	}

	public ArrayList getDataChars() {
		return DataChars;
	}

	public void setDataChars(ArrayList dataChars) {
		this.DataChars = dataChars;
	}
}
