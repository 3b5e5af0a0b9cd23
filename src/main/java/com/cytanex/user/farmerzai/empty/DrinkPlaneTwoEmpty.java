/*
 * Mutable holder for one layer record, with string layer id, left and right layer names and row
 * index, plus an int Id, each read and written only through its own getter and setter with no
 * checks or defaults.
 */
package com.cytanex.user.farmerzai.empty;

public class DrinkPlaneTwoEmpty {
	private String LayerRightName;
	private String LayerLeftName;
	private String LayerId;
	/**
	 * Id is a primitive int, so an instance whose setter never ran reports 0, while the string
	 * fields report null.
	 */
	private int Id;
	private String RowIndex;

	public String getRowIndex() {
		return RowIndex;
	}

	public void setRowIndex(String rowIndex) {
		this.RowIndex = rowIndex;
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		this.Id = id;
	}

	public String getLayerId() {
		return LayerId;
	}

	public void setLayerId(String layerId) {
		this.LayerId = layerId;
	}

	public String getLayerRightName() {
		return LayerRightName;
	}

	public void setLayerRightName(String layerRightName) {
		this.LayerRightName = layerRightName;
	}

	public String getLayerLeftName() {
		return LayerLeftName;
	}

	public void setLayerLeftName(String layerLeftName) {
		this.LayerLeftName = layerLeftName;
	}
}
