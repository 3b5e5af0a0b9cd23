package com.cytanex.user.farmerzai.empty;

/**
 * Holds an icon, a name and an id as Strings. The name is read and written only through getName
 * and setName.
 */
public class AddScaleEmpty {
    private String Icon;
    private String name;
    private String id;

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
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
