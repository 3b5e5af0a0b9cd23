/*
 * Serializable holder pairing an ear tag number with an electronic ear tag number, together with
 * room id and name, pen, sex and stage strings. It has no logic, and every field stays null until
 * its setter runs.
 */
package com.cytanex.user.farmerzai.empty;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape, and
 * adding, removing or renaming a field changes it, which stops previously serialized instances
 * from being read back.
 */
public class EarEctronEmpty implements Serializable {
	private String EarTagNO;
	private String ElectronicEarTagNO;
	private String FarmRoomId;//猪舍编号
	private String FarmRoomName;//猪舍名称
	private String Many;//栏位
	private String MaleOrFemale;//公母猪
	private String stage;//个体阶段

	public String getStage() {
		return stage;
	}

	public void setStage(String stage) {
		this.stage = stage;
	}

	public String getMaleOrFemale() {
		return MaleOrFemale;
	}

	public void setMaleOrFemale(String maleOrFemale) {
		this.MaleOrFemale = maleOrFemale;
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

	public String getMany() {
		return Many;
	}

	public void setMany(String many) {
		this.Many = many;
	}

	public String getEarTagNO() {
		return EarTagNO;
	}

	public void setEarTagNO(String earTagNO) {
		this.EarTagNO = earTagNO;
	}

	public String getElectronicEarTagNO() {
		return ElectronicEarTagNO;
	}

	public void setElectronicEarTagNO(String electronicEarTagNO) {
		this.ElectronicEarTagNO = electronicEarTagNO;
	}
}
