package com.cytanex.user.farmerzai.empty;

/**
 * An entry of the two-state picker. image is the flag "0"/"1".
 */
public class DoublePublicEmpty {
    private String id;
    private String name;
    private String image; // "1" 选中, "0" 未选中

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
