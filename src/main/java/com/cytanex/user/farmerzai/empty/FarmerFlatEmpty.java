/*
 * Room summary with an id, room id and name, and column and line area counts held as Strings, so
 * the counts need parsing before any arithmetic.
 */
package com.cytanex.user.farmerzai.empty;

public class FarmerFlatEmpty {
	private String id;
	private String FarmRoomId;
	private String FarmRoomName;
	private String ColumnAreaCnt;
	private String LineAreasCnt;

	public String getFarmRoomId() {
		return FarmRoomId;
	}

	public void setFarmRoomId(String farmRoomId) {
		// Assigns by bare name, which reaches FarmRoomId only because the parameter farmRoomId
		// differs from it in case.
		FarmRoomId = farmRoomId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFarmRoomName() {
		return FarmRoomName;
	}

	public void setFarmRoomName(String farmRoomName) {
		this.FarmRoomName = farmRoomName;
	}

	public String getColumnAreaCnt() {
		return ColumnAreaCnt;
	}

	public void setColumnAreaCnt(String columnAreaCnt) {
		this.ColumnAreaCnt = columnAreaCnt;
	}

	public String getLineAreasCnt() {
		return LineAreasCnt;
	}

	public void setLineAreasCnt(String lineAreasCnt) {
		this.LineAreasCnt = lineAreasCnt;
	}
}
