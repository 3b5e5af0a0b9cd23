/*
 * Layer record with an int Id, a layer id string and left and right layer names. It has the same
 * fields as DrinkPlaneTwoEmpty apart from RowIndex, and the two share no type.
 */
package com.cytanex.user.farmerzai.empty;

public class FarmerDetailsNameTwoEmpty {
	private String LayerRightName;
	private String LayerLeftName;
	private String LayerId;
	private int Id;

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
