/*
 * Record for one area entry: details, farm, farm room, organisation, order and group ids, a total
 * area count, creation time, number, name and id, all stored as Strings without checks.
 */
package com.cytanex.user.farmerzai.empty;

public class FarmerFlatChildEmpty {
	private String DetailsId;
	private String FarmId;
	private String FarmRoomId;
	private String TotalAreasCnt;
	private String OrgId;
	private String CreateTime;
	private String OrderId;
	private String GroupId;
	private String Number;
	/**
	 * name and id are lower-case fields separate from the capitalised ones. id in particular is
	 * distinct from DetailsId, FarmId and the other ids, so setting one never fills another.
	 */
	private String name;
	private String id;

	public String getFarmId() {
		return FarmId;
	}

	public void setFarmId(String farmId) {
		// This setter and the FarmRoomId one assign by bare name, which reaches the field only
		// because the parameter differs from it in case.
		FarmId = farmId;
	}

	public String getFarmRoomId() {
		return FarmRoomId;
	}

	public void setFarmRoomId(String farmRoomId) {
		FarmRoomId = farmRoomId;
	}

	public String getDetailsId() {
		return DetailsId;
	}

	public void setDetailsId(String detailsId) {
		this.DetailsId = detailsId;
	}

	public String getTotalAreasCnt() {
		return TotalAreasCnt;
	}

	public void setTotalAreasCnt(String totalAreasCnt) {
		this.TotalAreasCnt = totalAreasCnt;
	}

	public String getOrgId() {
		return OrgId;
	}

	public void setOrgId(String orgId) {
		this.OrgId = orgId;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		this.CreateTime = createTime;
	}

	public String getOrderId() {
		return OrderId;
	}

	public void setOrderId(String orderId) {
		this.OrderId = orderId;
	}

	public String getNumber() {
		return Number;
	}

	public void setNumber(String number) {
		this.Number = number;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGroupId() {
		return GroupId;
	}

	public void setGroupId(String groupId) {
		this.GroupId = groupId;
	}
}
