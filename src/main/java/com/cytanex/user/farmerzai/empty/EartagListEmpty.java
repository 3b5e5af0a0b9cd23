/*
 * Flat string holder for one ear tag entry: Bluetooth number, tag number, id, gateway and alarm
 * time, plus otherid, brand and model. Every field is a String, is null until set, and is stored
 * without any checks.
 */
package com.cytanex.user.farmerzai.empty;

public class EartagListEmpty {
	private String BluetoothNo;//蓝牙号
	private String No;//耳标编号
	private String Id;//Id
	private String gateway;//网关号
	private String policetimes;//报警时间

	/**
	 * These three fields have no labels. Like the fields above, each is stored exactly as passed,
	 * including null.
	 */
	private String otherid;
	private String brand;
	private String model;

	public String getBluetoothNo() {
		return BluetoothNo;
	}

	public void setBluetoothNo(String bluetoothNo) {
		this.BluetoothNo = bluetoothNo;
	}

	public String getNo() {
		return No;
	}

	public void setNo(String no) {
		this.No = no;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		this.Id = id;
	}

	public String getGateway() {
		return gateway;
	}

	public void setGateway(String gateway) {
		this.gateway = gateway;
	}

	public String getPolicetimes() {
		return policetimes;
	}

	public void setPolicetimes(String policetimes) {
		this.policetimes = policetimes;
	}

	public String getOtherid() {
		return otherid;
	}

	public void setOtherid(String otherid) {
		this.otherid = otherid;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}
}
