/*
 * Holds three strings, tungname, type and chicktype, each with a getter and setter; all start null
 * and are stored as given.
 */
package com.cytanex.user.farmerzai.empty;

//tung的资料
public class TungListEmpty {
	private String tungname;
	private String type;
	private String chicktype;
	public String getTungname() {
		return tungname;
	}
	public void setTungname(String tungname) {
		this.tungname = tungname;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getChicktype() {
		return chicktype;
	}
	public void setChicktype(String chicktype) {
		this.chicktype = chicktype;
	}
	
	
	
	
}
