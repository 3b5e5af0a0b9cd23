/*
 * Holds one condition of an alarm rule as text. It stores the condition, its value and unit as
 * both an id and display text, and how it joins the next condition. All fields start as null and
 * are stored and returned without checks.
 */
package com.cytanex.user.farmerzai.empty;

// 警报规则条件
public class PoliceConditionEmpty {

    private String Id;                      // 条件ID
    private String Condition;               // 条件
    private String Value;                   // 数值
    private String MultiUnit_Id;            // 计量单位Id
    private String MultiUnit_Text;          // 计量单位
    /**
     * AndOr and AndOrStr are separate fields, and setting one never updates the other, so whoever
     * fills a condition sets both, as with MultiUnit_Id and MultiUnit_Text.
     */
    private String AndOr;                   // 且/或
    private String AndOrStr;                // 且/或

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCondition() {
        return Condition;
    }

    public void setCondition(String condition) {
        Condition = condition;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public String getMultiUnit_Id() {
        return MultiUnit_Id;
    }

    public void setMultiUnit_Id(String multiUnit_Id) {
        MultiUnit_Id = multiUnit_Id;
    }

    public String getMultiUnit_Text() {
        return MultiUnit_Text;
    }

    public void setMultiUnit_Text(String multiUnit_Text) {
        MultiUnit_Text = multiUnit_Text;
    }

    public String getAndOr() {
        return AndOr;
    }

    public void setAndOr(String andOr) {
        AndOr = andOr;
    }

    public String getAndOrStr() {
        return AndOrStr;
    }

    public void setAndOrStr(String andOrStr) {
        AndOrStr = andOrStr;
    }
}
