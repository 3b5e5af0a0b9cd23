/*
 * Holds one device's identity along with the farm and room it belongs to, as an id and a name
 * string for each. Each value is set and read on its own with no checks, so an id and its name can
 * disagree if only one of them is updated.
 */
package com.cytanex.user.farmerzai.empty;

public class EartagtypelistEmpty {
	private String DeviceId;
	private String DeviceName;
	private String FarmId;
	private String FarmName;
	private String FarmRoomId;
	private String FarmRoomName;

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

	public String getFarmId() {
		return FarmId;
	}

	public void setFarmId(String farmId) {
		this.FarmId = farmId;
	}

	public String getFarmName() {
		return FarmName;
	}

	public void setFarmName(String farmName) {
		this.FarmName = farmName;
	}

	public String getFarmRoomId() {
		return FarmRoomId;
	}

	public void setFarmRoomId(String farmRoomId) {
		this.FarmRoomId = farmRoomId;
	}

	public String getFarmRoomName() {
		return FarmRoomName;
	}

	public void setFarmRoomName(String farmRoomName) {
		this.FarmRoomName = farmRoomName;
	}
}
