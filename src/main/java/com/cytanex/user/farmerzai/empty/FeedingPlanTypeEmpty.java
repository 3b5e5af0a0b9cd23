/*
 * Mutable holder pairing descriptive text (name, unit, item type, animal type, description) with a
 * boolean flag and a float minimum and maximum, exposed only through getters and setters.
 */
package com.cytanex.user.farmerzai.empty;

/*饲养计划类型*/
public class FeedingPlanTypeEmpty {

  private String Describe;
  private boolean date;

    public String getDescribe() {
        return Describe;
    }

    public void setDescribe(String describe) {
        Describe = describe;
    }

    /**
     * Named isDate rather than getDate, following the JavaBeans form for boolean properties; the
     * flag is false until setDate(true) is called.
     */
    public boolean isDate() {
    return date;
  }

  public void setDate(boolean date) {
    this.date = date;
  }

  private String Animaltype;
  private String Id;
  private String Name;
  private String Unit;
  private String ItemType;
  /**
   * Both bounds read 0.0 until set, and the setters store any float without comparing MinValue
   * against MaxValue.
   */
  private float MinValue;
  private float MaxValue;

  public String getAnimaltype() {
    return Animaltype;
  }

  public void setAnimaltype(String animaltype) {
    Animaltype = animaltype;
  }


  public String getId() {
    return Id;
  }
  public void setId(String id) {
    Id = id;
  }
  public String getName() {
    return Name;
  }
  public void setName(String name) {
    Name = name;
  }
  public String getUnit() {
    return Unit;
  }
  public void setUnit(String unit) {
    Unit = unit;
  }
  public String getItemType() {
    return ItemType;
  }
  public void setItemType(String itemType) {
    ItemType = itemType;
  }
  public float getMinValue() {
    return MinValue;
  }
  public void setMinValue(float minValue) {
    MinValue = minValue;
  }
  public float getMaxValue() {
    return MaxValue;
  }
  public void setMaxValue(float maxValue) {
    MaxValue = maxValue;
  }

}
