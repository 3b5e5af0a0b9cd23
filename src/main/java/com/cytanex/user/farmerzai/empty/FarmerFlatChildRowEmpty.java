/*
 * Row record keyed by Id, with farm, farm room and details ids, a row name, a total area count,
 * organisation id, creation time, order id and a keep-edit value, all Strings.
 */
package com.cytanex.user.farmerzai.empty;

public class FarmerFlatChildRowEmpty {
	private String Id;
	private String FarmId;
	private String FarmRoomId;
	private String DetailsId;
	private String RowName;
	private String TotalAreasCnt;
	private String OrgId;
	private String CreateTime;
	private String OrderId;
	/**
	 * keepEdit is a String here, while FarmerDetailsNameEmpty and FarmerFlatChildTwoEmpty hold it
	 * as a boolean, so values do not carry across these types without conversion.
	 */
	private String keepEdit;

	public String getKeepEdit() {
		return keepEdit;
	}

	public void setKeepEdit(String keepEdit) {
		this.keepEdit = keepEdit;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		// The Id, FarmId and FarmRoomId setters assign by bare name, which reaches each field only
		// because the parameter differs from it in case.
		Id = id;
	}

	public String getFarmId() {
		return FarmId;
	}

	public void setFarmId(String farmId) {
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

	public String getRowName() {
		return RowName;
	}

	public void setRowName(String rowName) {
		this.RowName = rowName;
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
}
