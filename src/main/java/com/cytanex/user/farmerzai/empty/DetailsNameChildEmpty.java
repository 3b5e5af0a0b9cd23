/*
 * Pairs a left and right title with an id and a raw list, stored and returned unchanged by plain
 * accessors.
 */
package com.cytanex.user.farmerzai.empty;

import java.util.ArrayList;

public class DetailsNameChildEmpty {
    String titleleft;
    String titleright;
    String LayerId;
    ArrayList list;

    public String getLayerId() {
        return LayerId;
    }

    public void setLayerId(String layerId) {
        LayerId = layerId;
    }

    public String getTitleleft() {
        return titleleft;
    }

    public void setTitleleft(String titleleft) {
        this.titleleft = titleleft;
    }

    public String getTitleright() {
        return titleright;
    }

    public void setTitleright(String titleright) {
        this.titleright = titleright;
    }

    /**
     * Returns the very list that was set, not a copy, or null until setList runs.
     */
    public ArrayList getList() {
        return list;
    }

    public void setList(ArrayList list) {
        this.list = list;
    }
}
