/*
 * Holds one selection of batch, stage and related text values, all Strings that start as null.
 * Each field has one accessor pair, with no derived values or checks.
 */
package com.cytanex.user.farmerzai.empty;

public class InputDayEmpty {
    /**
     * batchid and batch are separate fields with their own accessors, so setting one leaves the
     * other unchanged.
     */
    private String batchid;


    private String BreedingMethods;       //进雏方式
    private String BreedingStock_Details_Id;  //栏Id
    /**
     * male_hand, female_hand and hand are independent of each other; hand is not computed from the
     * other two.
     */
    private String male_hand;
    private String female_hand;
    private String hand;
    private String batch;
    private String stage;
    /**
     * select is kept as a String, not a boolean, so a caller compares its text rather than testing
     * it directly; it reads null until set.
     */
    private String select;
    public String getBreedingMethods() {
        return BreedingMethods;
    }
    public void setBreedingMethods(String breedingMethods) {
        BreedingMethods = breedingMethods;
    }
    public String getBreedingStock_Details_Id() {
        return BreedingStock_Details_Id;
    }

    public void setBreedingStock_Details_Id(String breedingStock_Details_Id) {
        BreedingStock_Details_Id = breedingStock_Details_Id;
    }

    public String getMale_hand() {
        return male_hand;
    }

    public void setMale_hand(String male_hand) {
        this.male_hand = male_hand;
    }

    public String getFemale_hand() {
        return female_hand;
    }

    public void setFemale_hand(String female_hand) {
        this.female_hand = female_hand;
    }
    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public String getHand() {
        return hand;
    }

    public void setHand(String hand) {
        this.hand = hand;
    }
    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public String getBatchid() {
        return batchid;
    }

    public void setBatchid(String batchid) {
        this.batchid = batchid;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }
}
