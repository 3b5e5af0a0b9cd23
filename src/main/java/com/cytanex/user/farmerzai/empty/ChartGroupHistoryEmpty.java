package com.cytanex.user.farmerzai.empty;

import java.util.ArrayList;

/**
 * A named group of history rows shown in a three-column grid.
 */
public class ChartGroupHistoryEmpty {
    private String name;
    private ArrayList<ChartHistoryEmpty> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<ChartHistoryEmpty> getList() {
        return list;
    }

    public void setList(ArrayList<ChartHistoryEmpty> list) {
        this.list = list;
    }
}
