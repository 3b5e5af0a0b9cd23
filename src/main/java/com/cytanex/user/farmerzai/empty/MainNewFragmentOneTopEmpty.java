package com.cytanex.user.farmerzai.empty;

/**
 * A top entry of the home page: name and drawable id.
 */
public class MainNewFragmentOneTopEmpty {
    private String name;
    private int image; // drawable id

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
