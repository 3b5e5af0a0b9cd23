/*
 * Mutable record holding a place, a time, variety, phase and total text, an int day count, batch
 * name, breeding method, mark, operation, two tung values, a reason and a basis, plus a raw list
 * of batches. All fields except Day and batchList are Strings, and the class has no logic beyond
 * getters and setters.
 */
package com.cytanex.user.farmerzai.empty;

import java.util.ArrayList;

public class HandManageHistroyEmpty {
    private String address;
    private String time;
    private String Varieties;
    private String Phase;
    private String Total;
    /**
     * The only numeric field. It reads 0 until setDay is called, so 0 cannot tell an unset day
     * from a real zero.
     */
    private int Day;
    private String BatchName;
    private String BreedingMethods;
    private String Mark;
    private String Operation;
        /**
         * tung1 and tung2 are set separately, and nothing here relates them to each other.
         */
        private String tung1;
        private String tung2;
        private String reason;
        private String basis;
       /**
        * Raw ArrayList that is null until setBatchList is called. Its elements come back as
        * Object, and getBatchList returns the stored list itself, so changes made through it show
        * in this object.
        */
       private ArrayList batchList;

    public ArrayList getBatchList() {
        return batchList;
    }

    public void setBatchList(ArrayList batchList) {
        this.batchList = batchList;
    }

    public int getDay() {
        return Day;
    }

    public void setDay(int day) {
        Day = day;
    }

    public String getAddress() {
        return address;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    public String getTime() {
        return time;
    }
    public void setTime(String time) {
        this.time = time;
    }
    public String getVarieties() {
        return Varieties;
    }
    public void setVarieties(String varieties) {
        Varieties = varieties;
    }
    public String getPhase() {
        return Phase;
    }
    public void setPhase(String phase) {
        Phase = phase;
    }
    public String getTotal() {
        return Total;
    }
    public void setTotal(String total) {
        Total = total;
    }
    public String getBatchName() {
        return BatchName;
    }
    public void setBatchName(String batchName) {
        BatchName = batchName;
    }
    public String getBreedingMethods() {
        return BreedingMethods;
    }
    public void setBreedingMethods(String breedingMethods) {
        BreedingMethods = breedingMethods;
    }
    public String getMark() {
        return Mark;
    }
    public void setMark(String mark) {
        Mark = mark;
    }
    public String getOperation() {
        return Operation;
    }
    public void setOperation(String operation) {
        Operation = operation;
    }
    public String getTung1() {
        return tung1;
    }
    public void setTung1(String tung1) {
        this.tung1 = tung1;
    }
    public String getTung2() {
        return tung2;
    }
    public void setTung2(String tung2) {
        this.tung2 = tung2;
    }
    public String getReason() {
        return reason;
    }
    public void setReason(String reason) {
        this.reason = reason;
    }
    public String getBasis() {
        return basis;
    }
    public void setBasis(String basis) {
        this.basis = basis;
    }

}
