package com.cytanex.user.farmerzai.empty;

/**
 * A data tab of the home page. select "0" = not chosen.
 */
public class MainNewFragmentOneDataEmpty {
    private String name;
    private String select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }
}
