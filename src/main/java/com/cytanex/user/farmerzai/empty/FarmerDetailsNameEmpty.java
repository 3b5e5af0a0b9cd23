/*
 * Editable column entry holding old main, left and right names, a column id, a layer count, a
 * keep-edit flag and a modified marker, plus single, three text strings and an untyped list.
 * Fields start as null, false or 0 until set, and nothing here keeps them consistent with each
 * other.
 */
package com.cytanex.user.farmerzai.empty;

import java.util.ArrayList;

public class FarmerDetailsNameEmpty {

	private String OldColMainName;
	private String OldColLeftName;
	private String OldColRightName;
	private String ColId;
	private boolean keepEdit;
	private int CageCnt; //层数
	/**
	 * IsModifyed holds the marker as a String, so an unset instance has null, which is neither of
	 * the two values noted beside it.
	 */
	private String IsModifyed;//没有修改为0 修改了为1

	private String single;//栏位唯一
	private String text1;//名字1
	private String text2;//哺乳时间
	private String text3;//断奶时间
	/**
	 * list is a raw ArrayList with no element type, so the compiler does not check what callers
	 * put in it or take out of it.
	 */
	private ArrayList list;

	public int getCageCnt() {
		return CageCnt;
	}

	public void setCageCnt(int cageCnt) {
		CageCnt = cageCnt;
	}

	public String getIsModifyed() {
		return IsModifyed;
	}

	public void setIsModifyed(String isModifyed) {
		IsModifyed = isModifyed;
	}

	public String getOldColMainName() {
		return OldColMainName;
	}

	public void setOldColMainName(String oldColMainName) {
		OldColMainName = oldColMainName;
	}

	public String getOldColLeftName() {
		return OldColLeftName;
	}

	public void setOldColLeftName(String oldColLeftName) {
		OldColLeftName = oldColLeftName;
	}

	public String getOldColRightName() {
		return OldColRightName;
	}

	public void setOldColRightName(String oldColRightName) {
		OldColRightName = oldColRightName;
	}

	public String getColId() {
		return ColId;
	}

	public void setColId(String colId) {
		ColId = colId;
	}

	public boolean isKeepEdit() {
		return keepEdit;
	}

	public void setKeepEdit(boolean keepEdit) {
		this.keepEdit = keepEdit;
	}

	public String getSingle() {
		return single;
	}

	public void setSingle(String single) {
		this.single = single;
	}

	public String getText1() {
		return text1;
	}

	public void setText1(String text1) {
		this.text1 = text1;
	}

	public String getText2() {
		return text2;
	}

	public void setText2(String text2) {
		this.text2 = text2;
	}

	public String getText3() {
		return text3;
	}

	public void setText3(String text3) {
		this.text3 = text3;
	}

	public ArrayList getList() {
		return list;
	}

	public void setList(ArrayList list) {
		this.list = list;
	}
}
