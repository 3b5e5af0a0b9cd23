package com.cytanex.user.farmerzai.empty;

/**
 * A name and a count shown in the grid dialog.
 */
public class MyGridViewDialogEmpty {
    private String name;
    private String number;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
