/*
 * Serializable pair of a name and a raw ArrayList kept by reference; serializing fails unless each
 * zerolist element is itself serializable.
 */
package com.cytanex.user.farmerzai.empty;

import java.io.Serializable;
import java.util.ArrayList;

public class ChartHistoryZeroEmpty implements Serializable {
    private String name;
    private ArrayList zerolist;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList getZerolist() {
        return zerolist;
    }

    public void setZerolist(ArrayList zerolist) {
        this.zerolist = zerolist;
    }
}
