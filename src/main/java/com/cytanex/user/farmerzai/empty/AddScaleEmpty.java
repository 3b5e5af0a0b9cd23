package com.cytanex.user.farmerzai.empty;

/**
 * Holds an icon, a name and an id as Strings. The name is read and written only through getNmae
 * and setNmae.
 */
public class AddScaleEmpty {
    private String Icon;
    private String nmae;
    private String id;

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public String getNmae() {
        return nmae;
    }

    public void setNmae(String nmae) {
        this.nmae = nmae;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
