/*
 * Mutable record whose every field is a String with a matching getter and setter and no other
 * logic, so numbers, dates and flags arrive and leave as text and any parsing or comparison is up
 * to the caller. Each field stays null until its setter is called. The setters accept null or any
 * text without checks. The order of setter calls does not matter because no field depends on
 * another.
 */
package com.cytanex.user.farmerzai.empty;

/*
 *养殖模式表--.
 */
public class FeedingModeListEmpty {
 /**
  * Capitalized fields such as this one are assigned in their setters without "this." because the
  * parameter name differs only in case; renaming a parameter to match the field exactly would make
  * the assignment write to the parameter instead.
  */
 private String Id;
 private String farmerid;
 private String FarmName;
 private String tungid;
 private String FarmRoomName;
 private String VarietiesId;
 private String VarietiesName;
 private String CreateTimeString;
 private String modename;
 private String eggWeek;
 private String Phase;
 /**
  * date2 is stored independently of date, and nothing here links the two or keeps them in order.
  */
 private String date2;
 private String name;
 private String week;
 private String batchNumber;
 private String comNumber;
 private String motherNumber;
 private String  datetype;//用来区分月龄 周龄 天龄的标记
 private String date;//时间
 private String IsExist;
 private String BreedingType;

  public String getIsExist() {
    return IsExist;
  }

  public void setIsExist(String isExist) {
    IsExist = isExist;
  }

  public String getBreedingType() {
    return BreedingType;
  }

  public void setBreedingType(String breedingType) {
    BreedingType = breedingType;
  }

  public String getFarmerid() {
    return farmerid;
  }

  public void setFarmerid(String farmerid) {
    this.farmerid = farmerid;
  }

  public String getFarmName() {
    return FarmName;
  }

  public void setFarmName(String farmName) {
    FarmName = farmName;
  }

  public String getTungid() {
    return tungid;
  }

  public void setTungid(String tungid) {
    this.tungid = tungid;
  }

  public String getFarmRoomName() {
    return FarmRoomName;
  }

  public void setFarmRoomName(String farmRoomName) {
    FarmRoomName = farmRoomName;
  }

  public String getVarietiesId() {
    return VarietiesId;
  }

  public void setVarietiesId(String varietiesId) {
    VarietiesId = varietiesId;
  }

  public String getVarietiesName() {
    return VarietiesName;
  }

  public void setVarietiesName(String varietiesName) {
    VarietiesName = varietiesName;
  }

  public String getCreateTimeString() {
    return CreateTimeString;
  }

  public void setCreateTimeString(String createTimeString) {
    CreateTimeString = createTimeString;
  }

  public String getModename() {
    return modename;
  }

  public void setModename(String modename) {
    this.modename = modename;
  }

  public String getEggWeek() {
    return eggWeek;
  }

  public void setEggWeek(String eggWeek) {
    this.eggWeek = eggWeek;
  }

  public String getPhase() {
    return Phase;
  }

  public void setPhase(String phase) {
    Phase = phase;
  }

  public String getDate2() {
    return date2;
  }

  public void setDate2(String date2) {
    this.date2 = date2;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getWeek() {
    return week;
  }

  public void setWeek(String week) {
    this.week = week;
  }

  public String getBatchNumber() {
    return batchNumber;
  }

  public void setBatchNumber(String batchNumber) {
    this.batchNumber = batchNumber;
  }

  public String getComNumber() {
    return comNumber;
  }

  public void setComNumber(String comNumber) {
    this.comNumber = comNumber;
  }

  public String getMotherNumber() {
    return motherNumber;
  }

  public void setMotherNumber(String motherNumber) {
    this.motherNumber = motherNumber;
  }

  public String getDatetype() {
    return datetype;
  }

  public void setDatetype(String datetype) {
    this.datetype = datetype;
  }

  public String getDate() {
    return date;
  }

  public void setDate(String date) {
    this.date = date;
  }

  /**
   * Returns whatever was last passed to setSelect, or null if setSelect was never called.
   */
  public String getSelect() {
    return select;
  }

  public void setSelect(String select) {
    this.select = select;
  }

  /**
   * Declared after its accessors; Java lets methods use a field declared below them, so moving
   * this line changes nothing.
   */
  private String select;
  public String getId() {
    return Id;
  }
  public void setId(String id) {
    Id = id;
  }
}
