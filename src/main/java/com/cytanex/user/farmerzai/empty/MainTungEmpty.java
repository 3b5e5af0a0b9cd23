package com.cytanex.user.farmerzai.empty;

/**
 * A house or device type tab. color "0" = not chosen.
 */
public class MainTungEmpty {
    private String name;
    private String color;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
