/*
 * Carries a set of signup values as one serializable bean of twelve string fields, each with a
 * getter and a setter that store and return the value as given, with no checks or trimming.
 */
package com.cytanex.user.farmerzai.empty;

import java.io.Serializable;

/**
 * Every field is a String, which is itself Serializable, so the whole object can go through Java
 * serialization without extra handling.
 */
public class SignupValueEmpty implements Serializable{
	/**
	 * Each field starts as an empty string, so a getter returns "" rather than null for anything
	 * not yet set; a setter given null does store null.
	 */
	private String PhoneNum="";
    private String Email="";
    private String OTP="";
    private String PassWord="";
    private String FullName="";
    private String ConsuType="";
    private String ComName="";
    private String ComAddress="";
    private String ComContact="";
    private String ZipCode="";
    private String Remark="";
    private String ComAPPDomain="";
 
    
    
    
    
	/**
	 * Setters replace the value outright; nothing here keeps one field in step with another.
	 */
	public String getComAPPDomain() {
		return ComAPPDomain;
	}
	public void setComAPPDomain(String comAPPDomain) {
		ComAPPDomain = comAPPDomain;
	}
	public String getPhoneNum() {
		return PhoneNum;
	}
	public void setPhoneNum(String phoneNum) {
		PhoneNum = phoneNum;
	}
	public String getEmail() {
		return Email;
	}
	public void setEmail(String email) {
		Email = email;
	}
	public String getOTP() {
		return OTP;
	}
	public void setOTP(String oTP) {
		OTP = oTP;
	}
	public String getPassWord() {
		return PassWord;
	}
	public void setPassWord(String passWord) {
		PassWord = passWord;
	}
	public String getFullName() {
		return FullName;
	}
	public void setFullName(String fullName) {
		FullName = fullName;
	}
	public String getConsuType() {
		return ConsuType;
	}
	public void setConsuType(String consuType) {
		ConsuType = consuType;
	}
	public String getComName() {
		return ComName;
	}
	public void setComName(String comName) {
		ComName = comName;
	}
	public String getComAddress() {
		return ComAddress;
	}
	public void setComAddress(String comAddress) {
		ComAddress = comAddress;
	}
	public String getComContact() {
		return ComContact;
	}
	public void setComContact(String comContact) {
		ComContact = comContact;
	}
	public String getZipCode() {
		return ZipCode;
	}
	public void setZipCode(String zipCode) {
		ZipCode = zipCode;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	
	
}
