/*
 * Column entry with a name, column name, id, an int column number and a boolean keep-edit flag. An
 * unset instance reports col 0 and keepEdit false rather than null.
 */
package com.cytanex.user.farmerzai.empty;

public class FarmerFlatChildTwoEmpty {
	private String name;
	private String col_name;
	private String id;
	private int col;
	private boolean keepEdit;

	public int getCol() {
		return col;
	}

	public void setCol(int col) {
		this.col = col;
	}

	public boolean isKeepEdit() {
		return keepEdit;
	}

	public void setKeepEdit(boolean keepEdit) {
		this.keepEdit = keepEdit;
	}

	public String getCol_name() {
		return col_name;
	}

	public void setCol_name(String col_name) {
		this.col_name = col_name;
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
}
