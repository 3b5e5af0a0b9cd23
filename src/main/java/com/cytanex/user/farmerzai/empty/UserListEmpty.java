/*
 * Holds one row of user data, such as id, name, contact details, department, role, farm, user type
 * and active state, as twelve strings with getters and setters.
 */
package com.cytanex.user.farmerzai.empty;

//用户列面
public class UserListEmpty {

	
	/**
	 * The fields have no access modifier, so other classes in this package can read and write them
	 * directly, bypassing the setters; all start null.
	 */
	String Id;
	String No;
	String UserSerialNum;
	String FullName;
	String PhoneNum;
	String Email;
	String DeptName;
	String RoleName;
	String FarmName;
	/**
	 * IsActive and IsActiveStr are two separate strings; setting one does not update the other, so
	 * a caller changing the state must set both to keep them matching.
	 */
	String IsActive;
	String UserType;
	String IsActiveStr;
	
	
	public String getUserType() {
		return UserType;
	}
	public void setUserType(String userType) {
		UserType = userType;
	}
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getNo() {
		return No;
	}
	public void setNo(String no) {
		No = no;
	}
	public String getUserSerialNum() {
		return UserSerialNum;
	}
	public void setUserSerialNum(String userSerialNum) {
		UserSerialNum = userSerialNum;
	}
	public String getFullName() {
		return FullName;
	}
	public void setFullName(String fullName) {
		FullName = fullName;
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
	public String getDeptName() {
		return DeptName;
	}
	public void setDeptName(String deptName) {
		DeptName = deptName;
	}
	public String getRoleName() {
		return RoleName;
	}
	public void setRoleName(String roleName) {
		RoleName = roleName;
	}
	public String getFarmName() {
		return FarmName;
	}
	public void setFarmName(String farmName) {
		FarmName = farmName;
	}
	public String getIsActive() {
		return IsActive;
	}
	public void setIsActive(String isActive) {
		IsActive = isActive;
	}
	public String getIsActiveStr() {
		return IsActiveStr;
	}
	public void setIsActiveStr(String isActiveStr) {
		IsActiveStr = isActiveStr;
	}
	
	
}
