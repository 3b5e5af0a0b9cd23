/*
 * Chart data holder with a list of x-axis values, a list of line series and a chart name, each
 * stored and returned exactly as given.
 */
package com.cytanex.user.farmerzai.empty;

import java.util.List;

public class EartagChartEmpty {
	private List xdatalist;

	/**
	 * The setters accept raw lists, but the getters hand them back typed as String and
	 * EartagChart2Empty elements, so callers must fill them with those types.
	 */
	public List<String> getXdatalist() {
		return xdatalist;
	}

	public void setXdatalist(List xdatalist) {
		this.xdatalist = xdatalist;
	}

	private List linelist;
	private String listchart_name;

	public List<EartagChart2Empty> getLinelist() {
		return linelist;
	}

	public void setLinelist(List linelist) {
		this.linelist = linelist;
	}

	public String getListchart_name() {
		return listchart_name;
	}

	public void setListchart_name(String listchart_name) {
		this.listchart_name = listchart_name;
	}
}
