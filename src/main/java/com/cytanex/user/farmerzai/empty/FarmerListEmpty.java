/*
 * List row for one farm entry: activation id and activation text, a title number, ids, name,
 * province, scale, type, person, an authority flag and a select value. All are Strings with no
 * defaults or validation.
 */
package com.cytanex.user.farmerzai.empty;

public class FarmerListEmpty {
	private String farmeractivationid;
	private String item_titlenumber;
	/**
	 * id and farmerid are separate fields, so setting one never changes the other.
	 */
	private String id;
	private String farmername;
	private String farmerid;
	private String farmerprovince;
	private String farmerscale;
	private String farmertype;
	private String farmerperson;
	private String farmeractivation;
	/**
	 * IsHaveAuth and select are held as Strings, so an unset row reports null rather than a false
	 * or unselected state, and any check on them has to handle null.
	 */
	private String IsHaveAuth;//是否有权限
	private String select;

	public String getSelect() {
		return select;
	}

	public void setSelect(String select) {
		this.select = select;
	}

	public String getIsHaveAuth() {
		return IsHaveAuth;
	}

	public void setIsHaveAuth(String isHaveAuth) {
		// Assigns by bare name, reaching IsHaveAuth only because the parameter isHaveAuth differs
		// from it in case.
		IsHaveAuth = isHaveAuth;
	}

	public String getItem_titlenumber() {
		return item_titlenumber;
	}

	public void setItem_titlenumber(String item_titlenumber) {
		this.item_titlenumber = item_titlenumber;
	}

	public String getFarmeractivationid() {

		return farmeractivationid;
	}

	public void setFarmeractivationid(String farmeractivationid) {
		this.farmeractivationid = farmeractivationid;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFarmerid() {
		return farmerid;
	}

	public void setFarmerid(String farmerid) {
		this.farmerid = farmerid;
	}

	public String getFarmername() {
		return farmername;
	}

	public void setFarmername(String farmername) {
		this.farmername = farmername;
	}

	public String getFarmerprovince() {
		return farmerprovince;
	}

	public void setFarmerprovince(String farmerprovince) {
		this.farmerprovince = farmerprovince;
	}

	public String getFarmerscale() {
		return farmerscale;
	}

	public void setFarmerscale(String farmerscale) {
		this.farmerscale = farmerscale;
	}

	public String getFarmertype() {
		return farmertype;
	}

	public void setFarmertype(String farmertype) {
		this.farmertype = farmertype;
	}

	public String getFarmerperson() {
		return farmerperson;
	}

	public void setFarmerperson(String farmerperson) {
		this.farmerperson = farmerperson;
	}

	public String getFarmeractivation() {
		return farmeractivation;
	}

	public void setFarmeractivation(String farmeractivation) {
		this.farmeractivation = farmeractivation;
	}
}
