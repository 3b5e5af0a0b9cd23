/*
 * Holds one row of an intake record as eight text fields, each with a plain getter and setter.
 * Nothing converts, validates or defaults them, so every field starts null.
 */
package com.cytanex.user.farmerzai.empty;

/**
 * 入栏记录的一行.
 */
public class InputHistoryEmpty {
    private String name;
    private String batchNumber;
    /**
     * male and female are separate strings, and nothing here checks that they are numbers. Any
     * arithmetic on them needs parsing by the caller.
     */
    private String male;
    private String female;
    private String phase;
    /**
     * date, week and eggweek are independent text, and setting date does not update week or
     * eggweek, so callers must keep them consistent.
     */
    private String date;
    private String week;
    private String eggweek;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public String getMale() {
        return male;
    }

    public void setMale(String male) {
        this.male = male;
    }

    public String getFemale() {
        return female;
    }

    public void setFemale(String female) {
        this.female = female;
    }

    public String getPhase() {
        return phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getEggweek() {
        return eggweek;
    }

    public void setEggweek(String eggweek) {
        this.eggweek = eggweek;
    }
}
