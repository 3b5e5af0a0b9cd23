/*
 * Holds one house or device entry with an id, a name, a tungid and a boolean selection that starts
 * false. Its accessors store and return values unchanged.
 */
package com.cytanex.user.farmerzai.empty;

/**
 * A house or device under a farm in the pickers.
 */
public class PoliceTungEmpty {
    private String id;
    private String name;
    /**
     * id and tungid are separate texts, and nothing here relates them to each other or to the
     * parent farm's id.
     */
    private String tungid;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTungid() {
        return tungid;
    }

    public void setTungid(String tungid) {
        this.tungid = tungid;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
