/*
 * A plain holder for one weighing record: weight, time and status code as text, plus an int
 * sequence number.
 */
package com.cytanex.user.farmerzai.empty;

/**
 * 称重记录的一行.
 */
public class ContentEmpty {
    private String weight;
    private String time;
    private String state; // WeightStandard "0".."3"
    /**
     * no is 0 until set, and the class puts no range on it.
     */
    private int no; // 序号

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }
}
