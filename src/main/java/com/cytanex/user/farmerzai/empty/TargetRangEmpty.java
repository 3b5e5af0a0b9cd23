/*
 * Holds one input item's id and name with an upper and a lower float limit and an EditLook flag,
 * as a bean with plain getters and setters.
 */
package com.cytanex.user.farmerzai.empty;

public class TargetRangEmpty {

    /**
     * No field has an initial value: the strings start null, both limits 0.0f and EditLook false;
     * the two limits are stored independently.
     */
    private String InputItemId;
    private String InputItemName;
    private float Limit;
    private float LowerLimit;
    private boolean EditLook;
    
	public String getInputItemId() {
		return InputItemId;
	}
	public void setInputItemId(String inputItemId) {
		InputItemId = inputItemId;
	}
	public String getInputItemName() {
		return InputItemName;
	}
	public void setInputItemName(String inputItemName) {
		InputItemName = inputItemName;
	}
	public float getLimit() {
		return Limit;
	}
	public void setLimit(float limit) {
		Limit = limit;
	}
	public float getLowerLimit() {
		return LowerLimit;
	}
	public void setLowerLimit(float lowerLimit) {
		LowerLimit = lowerLimit;
	}
	public boolean isEditLook() {
		return EditLook;
	}
	public void setEditLook(boolean editLook) {
		EditLook = editLook;
	}
    
    
}
