/*
 * A serializable holder of one record's values: seven numbered text slots, an id, name, type and
 * state string, a raw list, an int, a float and an int stored in the field ImageView. Each
 * accessor only reads or replaces its own field, with no checks. Each value stays null or zero
 * until its setter is called.
 */
package com.cytanex.user.farmerzai.empty;

import java.io.Serializable;
import java.util.ArrayList;

public class UsuallyEmpty implements Serializable {


    /**
     * id, name and animaltype have package access, so classes in this package can read or write
     * them without going through the accessors.
     */
    String id;
    String name;
    String animaltype;
    private String state;
    private String usually1;
    private String usually2;
    private String usually3;
    private String usually4;
    private String usually5;
    private String usually6;
    private String usually7;
    /**
     * Raw ArrayList, so element types are unchecked; for Java serialization of this object to
     * succeed, its elements must also be serializable.
     */
    private ArrayList mylist;
    private int number;
    private float value;

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result show up in
     * this object.
     */
    public ArrayList getMylist() {
        return mylist;
    }

    public void setMylist(ArrayList mylist) {
        this.mylist = mylist;
    }

    public String getUsually7() {
        return usually7;
    }

    public void setUsually7(String usually7) {
        this.usually7 = usually7;
    }

    public String getUsually6() {
        return usually6;
    }

    public void setUsually6(String usually6) {
        this.usually6 = usually6;
    }

    public int getImageView() {
        return ImageView;
    }

    public void setImageView(int imageView) {
        ImageView = imageView;
    }

    /**
     * An int, not a view; the accessors above can use it even though it is declared after them.
     */
    private int ImageView;

    public String getUsually5() {
        return usually5;
    }

    public void setUsually5(String usually5) {
        this.usually5 = usually5;
    }

    public String getUsually2() {
        return usually2;
    }

    public void setUsually2(String usually2) {
        this.usually2 = usually2;
    }

    public String getUsually3() {
        return usually3;
    }

    public void setUsually3(String usually3) {
        this.usually3 = usually3;
    }

    public String getUsually4() {
        return usually4;
    }

    public void setUsually4(String usually4) {
        this.usually4 = usually4;
    }

    public String getUsually1() {
        return usually1;
    }

    public void setUsually1(String usually1) {
        this.usually1 = usually1;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAnimaltype() {
        return animaltype;
    }

    public void setAnimaltype(String animaltype) {
        this.animaltype = animaltype;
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
