/*
 * A plain holder for a device that can be picked while building a mode: id, name and farmRoomId as
 * text. The select flag starts false and records whether the user ticked the device.
 */
package com.cytanex.user.farmerzai.empty;

/**
 * A device that can be picked for a mode.
 */
public class CreateModeEmpty {
    private String id;
    private String name;
    private String farmRoomId;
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

    public String getFarmRoomId() {
        return farmRoomId;
    }

    public void setFarmRoomId(String farmRoomId) {
        this.farmRoomId = farmRoomId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
