/*
 * Holder for a name, tung, cage, returned id, a grouped list and an edit-mode string, all null
 * until set.
 */
package com.cytanex.user.farmerzai.empty;

import java.util.ArrayList;

public class FarmerDetailsEmpty {

	private String name;
	private String tung;
	private String cage;
	private String nameid;//返回的id
	private ArrayList Twolist;//分组
	private String seeOrEdit;//查看是否为编辑进入

	public String getSeeOrEdit() {
		return seeOrEdit;
	}

	public void setSeeOrEdit(String seeOrEdit) {
		this.seeOrEdit = seeOrEdit;
	}

	/**
	 * The raw Twolist set below is returned typed as ArrayList of FarmerDetailsChildEmpty, so
	 * callers must fill it with elements of that type.
	 */
	public ArrayList<FarmerDetailsChildEmpty> getTwolist() {
		return Twolist;
	}

	public void setTwolist(ArrayList twolist) {
		Twolist = twolist;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTung() {
		return tung;
	}

	public void setTung(String tung) {
		this.tung = tung;
	}

	public String getCage() {
		return cage;
	}

	public void setCage(String cage) {
		this.cage = cage;
	}

	public String getNameid() {
		return nameid;
	}

	public void setNameid(String nameid) {
		this.nameid = nameid;
	}
}
