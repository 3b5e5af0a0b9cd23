/*
 * Holds one diagnosis question with an id, name, QuestionType, a state flag and a JSONArray of
 * answers, each set and returned without conversion.
 */
package com.cytanex.user.farmerzai.empty;

import org.json.JSONArray;

/**
 * 诊断问题 (left list). firstAnswer holds its answers, or its sub questions for QuestionType "5".
 */
public class Usually1Empty {
    private String id;
    private String name;
    private String QuestionType;
    private String state; // "1" 选中
    private JSONArray firstAnswer;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQuestionType() {
        return QuestionType;
    }

    public void setQuestionType(String QuestionType) {
        this.QuestionType = QuestionType;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public JSONArray getFirstAnswer() {
        return firstAnswer;
    }

    /**
     * Keeps the caller's array itself rather than a copy, so later edits made through either
     * reference show up in both.
     */
    public void setFirstAnswer(JSONArray firstAnswer) {
        this.firstAnswer = firstAnswer;
    }
}
