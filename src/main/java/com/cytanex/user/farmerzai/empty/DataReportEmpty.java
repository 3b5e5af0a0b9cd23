/*
 * Holds one weekly-report row as eight String fields with plain accessors. Nothing is parsed, so
 * week and year stay text and cannot be compared as numbers here.
 */
package com.cytanex.user.farmerzai.empty;

/**
 * 周报列表的一行. All values are text as the server sends them.
 */
public class DataReportEmpty {
    /**
     * Every field starts null, and the setters accept null or empty text without complaint.
     */
    private String id;
    private String week;
    private String year;
    private String time;
    /**
     * startDate, endDate and their String counterparts are stored separately and never derived
     * from each other here. A caller must set each field it later reads.
     */
    private String startDate;
    private String endDate;
    private String startDateString;
    private String endDateString;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStartDateString() {
        return startDateString;
    }

    public void setStartDateString(String startDateString) {
        this.startDateString = startDateString;
    }

    public String getEndDateString() {
        return endDateString;
    }

    public void setEndDateString(String endDateString) {
        this.endDateString = endDateString;
    }
}
