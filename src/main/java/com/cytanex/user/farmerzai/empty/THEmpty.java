/*
 * Holds nine string values, among them an id, a start and an end time, and farmer and tung ids and
 * names, as a serializable bean with plain getters and setters.
 */
package com.cytanex.user.farmerzai.empty;

import java.io.Serializable;

public class THEmpty implements Serializable {
	/**
	 * All fields start as empty strings, so getters give "" and not null until set; the times are
	 * kept as text and are not parsed or compared here.
	 */
	private String id ="";
	private String starttime="";
	private String endtime="";
	
	private String farmerid="";
	private String tungid="";
	private String farmername="";
	private String tungname="";
	private String ExistDevice="";
	/**
	 * devicelist is held as one String rather than a collection, and this class does not split or
	 * check it.
	 */
	private String devicelist="";
	
	
	public String getDevicelist() {
		return devicelist;
	}
	public void setDevicelist(String devicelist) {
		this.devicelist = devicelist;
	}
	public String getExistDevice() {
		return ExistDevice;
	}
	public void setExistDevice(String existDevice) {
		ExistDevice = existDevice;
	}
	public String getFarmerid() {
		return farmerid;
	}
	public void setFarmerid(String farmerid) {
		this.farmerid = farmerid;
	}
	public String getTungid() {
		return tungid;
	}
	public void setTungid(String tungid) {
		this.tungid = tungid;
	}
	public String getFarmername() {
		return farmername;
	}
	public void setFarmername(String farmername) {
		this.farmername = farmername;
	}
	public String getTungname() {
		return tungname;
	}
	public void setTungname(String tungname) {
		this.tungname = tungname;
	}

	



	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getStarttime() {
		return starttime;
	}
	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}
	public String getEndtime() {
		return endtime;
	}
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	
	
}
