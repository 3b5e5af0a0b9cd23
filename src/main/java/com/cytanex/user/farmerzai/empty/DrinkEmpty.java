/*
 * Carries the data for a water-intake view: y-axis bounds, male and female live readings with
 * targets and ranges, alarm and layout strings, several raw lists, and chart text for three time
 * windows. Each field has a plain getter and setter that store and return the value without
 * checking or copying. List getters therefore hand back the same list object the caller set.
 * Implementing Serializable lets Java serialization write the object, which succeeds only if every
 * non-null list element is itself serializable.
 */
package com.cytanex.user.farmerzai.empty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DrinkEmpty implements Serializable {
    /**
     * Both axis bounds default to 0, and nothing keeps ymin at or below ymax, so an unset pair
     * gives a zero-height range.
     */
    private int ymin;//y轴最小的数字
    private int ymax;//y轴最大的数字
    private String FarmRoomId;//栋Id
    private String DevcietId;//设备Id
    private String drink_average1;//公平均值
    private String drink_average2;//母平均值
    private String drink_dashchicken1;//公鸡只数
    private String drink_dashchicken2;//母鸡只数
    private String drink_dashwater1;//公目标
    private String drink_dashwater2;//母目标
    /**
     * The four bounds are ints while the live values are floats. Nothing here checks that a live
     * value lies within its bounds or that each min is at most its max.
     */
    private int drink_dashvalue1min;//公最小值
    private int drink_dashvalue1max;//公最大值
    private int drink_dashvalue2min;//母最小值
    private int drink_dashvalue2max;//母最大值
    /**
     * Float live values start at 0.0f, which cannot be told apart from a real zero reading.
     */
    private float drink_dashvalue;//公实时值
    private float drink_dashvalue2;//母实时值
    /**
     * konwtime is a separate String from time. Neither is parsed, compared or kept in step with
     * the other here.
     */
    private String konwtime;

    private String time;         //当前时间
    private String SingleOrDouble_Layout;//单公母混饮 双公母混饮
    private String drink_police;//报警数据
    private String drink_dash;//公母混饮（water）
    private String drink_farmer;//公
    private String drink_tung;//母
    private String ColIndex; //位置
    private String RowIndex;//位置
    private String DeviceName;//设备名称
    /**
     * The five raw ArrayLists carry no element type, and nothing ties their lengths together.
     * Pairing entry i of colorlist with entry i of valuelist only works if callers fill both in
     * the same order and size.
     */
    private ArrayList colorlist;
    private ArrayList valuelist;
    private ArrayList historylist;
    private ArrayList namelist;
    private ArrayList drinknamelist;

    private String select; //饮水曲线 最近一天 最近一周 最近一月
    private String selectdata;

    /**
     * Declared as List rather than ArrayList, so callers may set any List implementation, and the
     * getters return whatever was stored.
     */
    private List list1;
    private List list2;
    private List xData;


    /**
     * One chart String is kept for each of three windows. The holder does not choose among them
     * based on select, so the reader must pick the matching field.
     */
    private String drinkchart_data24;
    private String drinkchart_data7;
    private String drinkchart_data30;

    public String getSingleOrDouble_Layout() {
        return SingleOrDouble_Layout;
    }

    public void setSingleOrDouble_Layout(String singleOrDouble_Layout) {
        SingleOrDouble_Layout = singleOrDouble_Layout;
    }

    public ArrayList getDrinknamelist() {
        return drinknamelist;
    }

    public void setDrinknamelist(ArrayList drinknamelist) {
        this.drinknamelist = drinknamelist;
    }

    public ArrayList getNamelist() {
        return namelist;
    }

    public void setNamelist(ArrayList namelist) {
        this.namelist = namelist;
    }

    public ArrayList getColorlist() {
        return colorlist;
    }

    public void setColorlist(ArrayList colorlist) {
        this.colorlist = colorlist;
    }

    public ArrayList getValuelist() {
        return valuelist;
    }

    public void setValuelist(ArrayList valuelist) {
        this.valuelist = valuelist;
    }

    public ArrayList getHistorylist() {
        return historylist;
    }

    public void setHistorylist(ArrayList historylist) {
        this.historylist = historylist;
    }

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public String getKonwtime() {
        return konwtime;
    }

    public void setKonwtime(String konwtime) {
        this.konwtime = konwtime;
    }

    public String getColIndex() {
        return ColIndex;
    }

    public void setColIndex(String colIndex) {
        ColIndex = colIndex;
    }

    public String getRowIndex() {
        return RowIndex;
    }

    public void setRowIndex(String rowIndex) {
        RowIndex = rowIndex;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSelectdata() {
        return selectdata;
    }

    public void setSelectdata(String selectdata) {
        this.selectdata = selectdata;
    }


    public String getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(String deviceName) {
        DeviceName = deviceName;
    }

    /**
     * Named getxData rather than getXData, so JavaBeans introspection derives the property name
     * xData, matching the field.
     */
    public List getxData() {
        return xData;
    }

    public void setxData(List xData) {
        this.xData = xData;
    }

    public String getFarmRoomId() {
        return FarmRoomId;
    }

    public void setFarmRoomId(String farmRoomId) {
        FarmRoomId = farmRoomId;
    }

    /**
     * Returns the field under its existing spelling, DevcietId. Bean tools expose it as property
     * devcietId.
     */
    public String getDevcietId() {
        return DevcietId;
    }

    public void setDevcietId(String devcietId) {
        DevcietId = devcietId;
    }

    public int getYmin() {
        return ymin;
    }

    public void setYmin(int ymin) {
        this.ymin = ymin;
    }

    public int getYmax() {
        return ymax;
    }

    public void setYmax(int ymax) {
        this.ymax = ymax;
    }

    public List getList1() {
        return list1;
    }

    public void setList1(List list1) {
        this.list1 = list1;
    }

    public List getList2() {
        return list2;
    }

    public void setList2(List list2) {
        this.list2 = list2;
    }


    public String getDrink_farmer() {
        return drink_farmer;
    }

    public void setDrink_farmer(String drink_farmer) {
        this.drink_farmer = drink_farmer;
    }

    public String getDrink_tung() {
        return drink_tung;
    }

    public void setDrink_tung(String drink_tung) {
        this.drink_tung = drink_tung;
    }

    public String getDrink_police() {
        return drink_police;
    }

    public void setDrink_police(String drink_police) {
        this.drink_police = drink_police;
    }

    public String getDrink_dash() {
        return drink_dash;
    }

    public void setDrink_dash(String drink_dash) {
        this.drink_dash = drink_dash;
    }

    public float getDrink_dashvalue() {
        return drink_dashvalue;
    }

    /**
     * Stores any float, including negative or NaN, with no range check against the min and max
     * fields.
     */
    public void setDrink_dashvalue(float drink_dashvalue) {
        this.drink_dashvalue = drink_dashvalue;
    }

    public float getDrink_dashvalue2() {
        return drink_dashvalue2;
    }

    public void setDrink_dashvalue2(float drink_dashvalue2) {
        this.drink_dashvalue2 = drink_dashvalue2;
    }

    public int getDrink_dashvalue1min() {
        return drink_dashvalue1min;
    }

    public void setDrink_dashvalue1min(int drink_dashvalue1min) {
        this.drink_dashvalue1min = drink_dashvalue1min;
    }

    public int getDrink_dashvalue1max() {
        return drink_dashvalue1max;
    }

    public void setDrink_dashvalue1max(int drink_dashvalue1max) {
        this.drink_dashvalue1max = drink_dashvalue1max;
    }

    public int getDrink_dashvalue2min() {
        return drink_dashvalue2min;
    }

    public void setDrink_dashvalue2min(int drink_dashvalue2min) {
        this.drink_dashvalue2min = drink_dashvalue2min;
    }

    public int getDrink_dashvalue2max() {
        return drink_dashvalue2max;
    }

    public void setDrink_dashvalue2max(int drink_dashvalue2max) {
        this.drink_dashvalue2max = drink_dashvalue2max;
    }

    public String getDrink_dashwater1() {
        return drink_dashwater1;
    }

    public void setDrink_dashwater1(String drink_dashwater1) {
        this.drink_dashwater1 = drink_dashwater1;
    }

    public String getDrink_dashwater2() {
        return drink_dashwater2;
    }

    public void setDrink_dashwater2(String drink_dashwater2) {
        this.drink_dashwater2 = drink_dashwater2;
    }

    public String getDrink_dashchicken1() {
        return drink_dashchicken1;
    }

    public void setDrink_dashchicken1(String drink_dashchicken1) {
        this.drink_dashchicken1 = drink_dashchicken1;
    }

    public String getDrink_dashchicken2() {
        return drink_dashchicken2;
    }

    public void setDrink_dashchicken2(String drink_dashchicken2) {
        this.drink_dashchicken2 = drink_dashchicken2;
    }

    public String getDrink_average1() {
        return drink_average1;
    }

    public void setDrink_average1(String drink_average1) {
        this.drink_average1 = drink_average1;
    }

    public String getDrink_average2() {
        return drink_average2;
    }

    public void setDrink_average2(String drink_average2) {
        this.drink_average2 = drink_average2;
    }

    public String getDrinkchart_data24() {
        return drinkchart_data24;
    }

    public void setDrinkchart_data24(String drinkchart_data24) {
        this.drinkchart_data24 = drinkchart_data24;
    }

    public String getDrinkchart_data7() {
        return drinkchart_data7;
    }

    public void setDrinkchart_data7(String drinkchart_data7) {
        this.drinkchart_data7 = drinkchart_data7;
    }

    public String getDrinkchart_data30() {
        return drinkchart_data30;
    }

    public void setDrinkchart_data30(String drinkchart_data30) {
        this.drinkchart_data30 = drinkchart_data30;
    }

}
