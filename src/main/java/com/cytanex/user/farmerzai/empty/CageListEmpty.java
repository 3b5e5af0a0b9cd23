/*
 * Mutable record of four String values for a cage (id, column side, layer id, name), set and read
 * through accessors with no checks; unset values are null.
 */
package com.cytanex.user.farmerzai.empty;

public class CageListEmpty {
    private String Id;
    private String ColSide;
    private String LayerId;
    private String CageName;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getColSide() {
        return ColSide;
    }

    /**
     * No check on colSide: any text, null included, is stored.
     */
    public void setColSide(String colSide) {
        ColSide = colSide;
    }

    public String getLayerId() {
        return LayerId;
    }

    public void setLayerId(String layerId) {
        LayerId = layerId;
    }

    public String getCageName() {
        return CageName;
    }

    public void setCageName(String cageName) {
        CageName = cageName;
    }
}
