/*
 * Pairs a DayNo string with a raw list. getMylist returns the stored list itself, so changes to
 * that list show through this object.
 */
package com.cytanex.user.farmerzai.empty;

import java.util.ArrayList;

public class FeedingTableEmpty {
    private String DayNo;
    private ArrayList mylist;
    public String getDayNo() {
        return DayNo;
    }
    public void setDayNo(String dayNo) {
        DayNo = dayNo;
    }
    public ArrayList getMylist() {
        return mylist;
    }
    public void setMylist(ArrayList mylist) {
        this.mylist = mylist;
    }

}
