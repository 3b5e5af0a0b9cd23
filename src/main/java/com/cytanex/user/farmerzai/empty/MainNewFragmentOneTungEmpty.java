/*
 * Holds per-tung figures: a name and an id, male, female, total and maximum counts as ints,
 * percentages as floats, a uniformity count with its share, and a show text. Each accessor reads
 * or writes only its own field, so nothing here keeps the figures consistent with one another.
 */
package com.cytanex.user.farmerzai.empty;

public class MainNewFragmentOneTungEmpty {
    private String tungname;
    private String tungid;
    /**
     * value is not computed from malevalue and femalevalue, and no check keeps it at or below
     * maxvalue. Setting malevalue to 30 and femalevalue to 70 leaves value at 0 until it is set
     * itself.
     */
    private int malevalue;
    private int femalevalue;
    private int value;
    private int maxvalue;
    /**
     * The percentages are stored, not derived from the counts. After changing a count, the caller
     * must also reset MalePercentum, FemaleCntPercentum or UnifyCntPercentum to match.
     */
    private float MalePercentum;
    private float FemaleCntPercentum;
    private String show;
    //均匀度
    private int UnifyCnt;//数量
    private float UnifyCntPercentum;//占比

    public int getUnifyCnt() {
        return UnifyCnt;
    }

    public void setUnifyCnt(int unifyCnt) {
        UnifyCnt = unifyCnt;
    }

    public float getUnifyCntPercentum() {
        return UnifyCntPercentum;
    }

    public void setUnifyCntPercentum(float unifyCntPercentum) {
        UnifyCntPercentum = unifyCntPercentum;
    }

    public String getTungid() {
        return tungid;
    }

    public void setTungid(String tungid) {
        this.tungid = tungid;
    }

    public String getTungname() {
        return tungname;
    }

    public void setTungname(String tungname) {
        this.tungname = tungname;
    }

    public int getMalevalue() {
        return malevalue;
    }

    public void setMalevalue(int malevalue) {
        this.malevalue = malevalue;
    }

    public int getFemalevalue() {
        return femalevalue;
    }

    public void setFemalevalue(int femalevalue) {
        this.femalevalue = femalevalue;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getMaxvalue() {
        return maxvalue;
    }

    public void setMaxvalue(int maxvalue) {
        this.maxvalue = maxvalue;
    }

    public float getMalePercentum() {
        return MalePercentum;
    }

    public void setMalePercentum(float malePercentum) {
        MalePercentum = malePercentum;
    }

    public float getFemaleCntPercentum() {
        return FemaleCntPercentum;
    }

    public void setFemaleCntPercentum(float femaleCntPercentum) {
        FemaleCntPercentum = femaleCntPercentum;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }
}
