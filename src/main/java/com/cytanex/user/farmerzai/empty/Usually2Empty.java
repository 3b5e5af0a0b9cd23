/*
 * Holds one question or answer option as read by Usually2Adapter: an id, a display name, answer
 * and question types, a select flag and, for grouped questions, the raw JSON array of options. All
 * fields start null.
 */
package com.cytanex.user.farmerzai.empty;

import org.json.JSONArray;

public class Usually2Empty {
	
	private String id;
	private String name;//顯示内容
	private String AnswerType;//問題格式
	private String QuestionType;//child 格式
	private String state;
	/**
	 * Keeps the JSON array itself; Usually2Adapter reads Id, AnswerName and AnswerType from each
	 * element when QuestionType is "5".
	 */
	private JSONArray firstAnswer2;
	private String QuestionType2;
	
	/**
	 * Holds "0" or "1" as text; Usually2Adapter calls equals on it, so it must be set before the
	 * row is drawn.
	 */
	private  String select;//選中or不選中
	
	
	
	
	public String getQuestionType2() {
		return QuestionType2;
	}
	public void setQuestionType2(String questionType2) {
		QuestionType2 = questionType2;
	}
	public String getSelect() {
		return select;
	}
	public void setSelect(String select) {
		this.select = select;
	}
	public String getQuestionType() {
		return QuestionType;
	}
	public void setQuestionType(String questionType) {
		QuestionType = questionType;
	}
	public JSONArray getFirstAnswer2() {
		return firstAnswer2;
	}
	public void setFirstAnswer2(JSONArray firstAnswer2) {
		this.firstAnswer2 = firstAnswer2;
	}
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
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getAnswerType() {
		return AnswerType;
	}
	public void setAnswerType(String answerType) {
		AnswerType = answerType;
	}
	
	
	
}
