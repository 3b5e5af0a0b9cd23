/*
 * Holds one calendar cell: day, month and year as ints, a position index, and three text flags for
 * selection, week selection and month membership.
 */
package com.cytanex.user.farmerzai.empty;

/**
 * One day cell of the plan calendar.
 */
public class PlanWaitDayEmpty {
    private int name; // 日
    /**
     * month and year are plain ints with no range check. This class fixes neither whether month
     * counts from 0 or from 1, nor any bounds.
     */
    private int month;
    private int year;
    /**
     * index is separate from the date fields, and nothing keeps it in step with them.
     */
    private int index;
    private String select; // "1" 选中
    private String select2; // "1" 选中的周
    private String textcolor; // "0" 不在本月

    public int getName() {
        return name;
    }

    public void setName(int name) {
        this.name = name;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public String getSelect2() {
        return select2;
    }

    public void setSelect2(String select2) {
        this.select2 = select2;
    }

    public String getTextcolor() {
        return textcolor;
    }

    public void setTextcolor(String textcolor) {
        this.textcolor = textcolor;
    }
}
