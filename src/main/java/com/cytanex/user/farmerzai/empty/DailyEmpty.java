/*
 * Holds one daily record as plain mutable state: head counts, age, summary weights, feed, water,
 * health inputs, egg values, ids and male and female target and actual figures. Each value has its
 * own getter and setter that return or store it exactly as given. No method computes, converts or
 * checks anything, so any link between fields holds only if the code filling the object keeps it.
 * Amounts and their units are separate strings that a reader must pair up. The int counts start at
 * 0, the booleans at false, and every String field at null until its setter runs.
 */
package com.cytanex.user.farmerzai.empty;

/**
 * Several ideas appear in more than one field with no link between them. Weight, for example,
 * shows up in cockweight, henweight, daily_weight, daily_weights, maleRealWeight and
 * feMaleRealWeight. Updating one of them leaves the others as they were.
 */
public class DailyEmpty {
    private String name;
    /**
     * No setter recomputes total from cocktotal and hentotal. If the three are meant to agree, for
     * example 120 and 380 giving 500, the caller must set total after changing either part.
     */
    private int total;
    private int cocktotal;
    private int hentotal;
    /**
     * Age is kept as text rather than a number, so sorting or arithmetic on it needs parsing by
     * the caller. An unset age reads back as null, not as zero.
     */
    private String age;
    private String average;
    private String remark;

    /**
     * The building name is held apart from FarmRoomId, and nothing here keeps the name and the id
     * in step.
     */
    private String tung; //栋名称
    private String time;
    /**
     * isShow returns false for a freshly built object until setShow(true) is called.
     */
    private boolean show;
    private String cockweight;
    private String henweight;
    private String feed;
    private String drink;
    private String immune;
    private String drug;
    private String additive;
    /**
     * Deaths exist in two forms: cockdeath and hendeath as Strings, and DeadMaleCnt, DeadFemaleCnt
     * and daily_death_number as ints. None is derived from another, so each must be set on its
     * own.
     */
    private String cockdeath;
    private String hendeath;
    /**
     * Any int is accepted, and the class gives no meaning to particular values. It reads 0 until
     * setChickOrLayer runs.
     */
    private int chickOrLayer;
    private boolean dailyYesOrNo;

    /**
     * Twelve separate egg Strings, each with its own getter and setter. None is summed, compared
     * or checked against another, so a total across them has to be built by the caller.
     */
    private String daily_egg11;
    private String daily_egg10;
    private String daily_egg9;
    private String daily_egg8;
    private String daily_egg61;
    private String daily_egg6;
    private String daily_egg51;
    private String daily_egg5;
    private String daily_egg41;
    private String daily_egg4;
    private String daily_egg3;
    private String daily_egg1;

    /**
     * Because the field name starts with a capital letter, its setter assigns it without this. The
     * lowercase parameter weightUnit differs in case and does not shadow the field. FeedUnit,
     * DrinkUnit and the capitalised id fields below follow the same pattern.
     */
    private String WeightUnit;

    /**
     * daily_weight and daily_weights are independent fields. Setting one does not fill or clear
     * the other.
     */
    private String daily_weight;


    private String daily_weights;


    private String FeedUnit;


    private String daily_feed;


    private String daily_feeds;


    private String DrinkUnit;


    private String daily_drink;


    private String daily_drinks;


    private String daily_additive;


    private String daily_drug;


    private String daily_immune;


    private String daily_mark;

    /**
     * Being an int, this count reads 0 both when no deaths were recorded and when it was never
     * set, so callers cannot tell the two apart from the value alone.
     */
    private int daily_death_number;// 当天死亡数量

    private String VarietiesId;   //品种Id
    private String FarmRoomId;   //栋Id
    /**
     * Several farm ids share one String field, so any joining or splitting format is left entirely
     * to the code that writes and reads it.
     */
    private String FarmIds;   //养殖场Ids
    private String ReportTimeString; //报表time
    private String FarmName;  //养殖场名字


    /**
     * Target and actual values are stored side by side as Strings. No difference, ratio or pass
     * mark between them is computed here.
     */
    private String maleTargetWeight; //公 目标体重
    private String maleRealWeight;   //公 实际体重
    private String maleTargetFeed;   //公 目标料量
    private String maleRealFeed;     //公 实际料量
    private String maleTargetDrink; //公 目标水量
    private String maleRealDrink;   //公 实际水量


    private String feMaleTargetWeight; //母 目标体重
    private String feMaleRealWeight;   //母 实际体重
    private String feMaleTargetFeed;   //母 目标料量
    private String feMaleRealFeed;     //母 实际料量
    private String feMaleTargetDrink; //母 目标水量
    private String feMaleRealDrink;   //母 实际水量


    /**
     * The male and female units are separate from the shared WeightUnit, FeedUnit and DrinkUnit.
     * Nothing keeps them consistent, so a value should be read with the unit field of its own sex.
     */
    private String maleWeightUnit; //公 体重单位
    private String feMaleWeightUnit; //母 体重单位

    private String maleFeedUnit; //公 料量单位
    private String feMaleFeedUnit; //母 料量单位

    private String maleDrinkUnit; //公 水量单位
    private String feMaleDrinkUnit; //母 水量单位

    /**
     * 公 死亡数量
     */
    private int DeadMaleCnt;
    /**
     * 母 死亡数量
     */
    private int DeadFemaleCnt;



    public int getDeadMaleCnt() {
        return DeadMaleCnt;
    }

    /**
     * The parameter differs from the capitalised field only by case, so the plain assignment
     * reaches the field without this.
     */
    public void setDeadMaleCnt(int deadMaleCnt) {
        DeadMaleCnt = deadMaleCnt;
    }

    public int getDeadFemaleCnt() {
        return DeadFemaleCnt;
    }

    public void setDeadFemaleCnt(int deadFemaleCnt) {
        DeadFemaleCnt = deadFemaleCnt;
    }

    public String getMaleTargetWeight() {
        return maleTargetWeight;
    }

    public void setMaleTargetWeight(String maleTargetWeight) {
        this.maleTargetWeight = maleTargetWeight;
    }

    public String getMaleRealWeight() {
        return maleRealWeight;
    }

    public void setMaleRealWeight(String maleRealWeight) {
        this.maleRealWeight = maleRealWeight;
    }

    public String getMaleTargetFeed() {
        return maleTargetFeed;
    }

    public void setMaleTargetFeed(String maleTargetFeed) {
        this.maleTargetFeed = maleTargetFeed;
    }

    public String getMaleRealFeed() {
        return maleRealFeed;
    }

    public void setMaleRealFeed(String maleRealFeed) {
        this.maleRealFeed = maleRealFeed;
    }

    public String getMaleTargetDrink() {
        return maleTargetDrink;
    }

    public void setMaleTargetDrink(String maleTargetDrink) {
        this.maleTargetDrink = maleTargetDrink;
    }

    public String getMaleRealDrink() {
        return maleRealDrink;
    }

    public void setMaleRealDrink(String maleRealDrink) {
        this.maleRealDrink = maleRealDrink;
    }

    public String getFeMaleTargetWeight() {
        return feMaleTargetWeight;
    }

    public void setFeMaleTargetWeight(String feMaleTargetWeight) {
        this.feMaleTargetWeight = feMaleTargetWeight;
    }

    public String getFeMaleRealWeight() {
        return feMaleRealWeight;
    }

    public void setFeMaleRealWeight(String feMaleRealWeight) {
        this.feMaleRealWeight = feMaleRealWeight;
    }

    public String getFeMaleTargetFeed() {
        return feMaleTargetFeed;
    }

    public void setFeMaleTargetFeed(String feMaleTargetFeed) {
        this.feMaleTargetFeed = feMaleTargetFeed;
    }

    public String getFeMaleRealFeed() {
        return feMaleRealFeed;
    }

    public void setFeMaleRealFeed(String feMaleRealFeed) {
        this.feMaleRealFeed = feMaleRealFeed;
    }

    public String getFeMaleTargetDrink() {
        return feMaleTargetDrink;
    }

    public void setFeMaleTargetDrink(String feMaleTargetDrink) {
        this.feMaleTargetDrink = feMaleTargetDrink;
    }

    public String getFeMaleRealDrink() {
        return feMaleRealDrink;
    }

    public void setFeMaleRealDrink(String feMaleRealDrink) {
        this.feMaleRealDrink = feMaleRealDrink;
    }

    public String getMaleWeightUnit() {
        return maleWeightUnit;
    }

    public void setMaleWeightUnit(String maleWeightUnit) {
        this.maleWeightUnit = maleWeightUnit;
    }

    public String getFeMaleWeightUnit() {
        return feMaleWeightUnit;
    }

    public void setFeMaleWeightUnit(String feMaleWeightUnit) {
        this.feMaleWeightUnit = feMaleWeightUnit;
    }

    public String getMaleFeedUnit() {
        return maleFeedUnit;
    }

    public void setMaleFeedUnit(String maleFeedUnit) {
        this.maleFeedUnit = maleFeedUnit;
    }

    public String getFeMaleFeedUnit() {
        return feMaleFeedUnit;
    }

    public void setFeMaleFeedUnit(String feMaleFeedUnit) {
        this.feMaleFeedUnit = feMaleFeedUnit;
    }

    public String getMaleDrinkUnit() {
        return maleDrinkUnit;
    }

    public void setMaleDrinkUnit(String maleDrinkUnit) {
        this.maleDrinkUnit = maleDrinkUnit;
    }

    public String getFeMaleDrinkUnit() {
        return feMaleDrinkUnit;
    }

    public void setFeMaleDrinkUnit(String feMaleDrinkUnit) {
        this.feMaleDrinkUnit = feMaleDrinkUnit;
    }





    public String getFarmName() {
        return FarmName;
    }

    public void setFarmName(String farmName) {
        FarmName = farmName;
    }

    public String getReportTimeString() {
        return ReportTimeString;
    }

    public void setReportTimeString(String reportTimeString) {
        ReportTimeString = reportTimeString;
    }

    public String getFarmIds() {
        return FarmIds;
    }

    public void setFarmIds(String farmIds) {
        FarmIds = farmIds;
    }

    public String getFarmRoomId() {
        return FarmRoomId;
    }

    public void setFarmRoomId(String farmRoomId) {
        FarmRoomId = farmRoomId;
    }

    public String getVarietiesId() {
        return VarietiesId;
    }

    public void setVarietiesId(String varietiesId) {
        VarietiesId = varietiesId;
    }

    public int getDaily_death_number() {
        return daily_death_number;
    }

    public void setDaily_death_number(int daily_death_number) {
        this.daily_death_number = daily_death_number;
    }

    public String getDaily_mark() {
        return daily_mark;
    }

    public void setDaily_mark(String daily_mark) {
        this.daily_mark = daily_mark;
    }

    public String getDaily_immune() {
        return daily_immune;
    }

    public void setDaily_immune(String daily_immune) {
        this.daily_immune = daily_immune;
    }

    public String getDaily_drug() {
        return daily_drug;
    }

    public void setDaily_drug(String daily_drug) {
        this.daily_drug = daily_drug;
    }

    public String getDaily_additive() {
        return daily_additive;
    }

    public void setDaily_additive(String daily_additive) {
        this.daily_additive = daily_additive;
    }

    public String getDaily_drinks() {
        return daily_drinks;
    }

    public void setDaily_drinks(String daily_drinks) {
        this.daily_drinks = daily_drinks;
    }

    public String getDaily_drink() {
        return daily_drink;
    }

    public void setDaily_drink(String daily_drink) {
        this.daily_drink = daily_drink;
    }

    public String getDrinkUnit() {
        return DrinkUnit;
    }

    public void setDrinkUnit(String drinkUnit) {
        DrinkUnit = drinkUnit;
    }

    public String getDaily_feeds() {
        return daily_feeds;
    }

    public void setDaily_feeds(String daily_feeds) {
        this.daily_feeds = daily_feeds;
    }

    public String getDaily_feed() {
        return daily_feed;
    }

    public void setDaily_feed(String daily_feed) {
        this.daily_feed = daily_feed;
    }

    public String getFeedUnit() {
        return FeedUnit;
    }

    public void setFeedUnit(String feedUnit) {
        FeedUnit = feedUnit;
    }

    public String getWeightUnit() {
        return WeightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        WeightUnit = weightUnit;
    }

    public String getDaily_weights() {
        return daily_weights;
    }

    public void setDaily_weights(String daily_weights) {
        this.daily_weights = daily_weights;
    }

    public String getDaily_weight() {
        return daily_weight;
    }

    public void setDaily_weight(String daily_weight) {
        this.daily_weight = daily_weight;
    }

    public String getDaily_egg1() {
        return daily_egg1;
    }

    public void setDaily_egg1(String daily_egg1) {
        this.daily_egg1 = daily_egg1;
    }

    public String getDaily_egg3() {
        return daily_egg3;
    }

    public void setDaily_egg3(String daily_egg3) {
        this.daily_egg3 = daily_egg3;
    }

    public String getDaily_egg4() {
        return daily_egg4;
    }

    public void setDaily_egg4(String daily_egg4) {
        this.daily_egg4 = daily_egg4;
    }

    public String getDaily_egg41() {
        return daily_egg41;
    }

    public void setDaily_egg41(String daily_egg41) {
        this.daily_egg41 = daily_egg41;
    }

    public String getDaily_egg5() {
        return daily_egg5;
    }

    public void setDaily_egg5(String daily_egg5) {
        this.daily_egg5 = daily_egg5;
    }

    public String getDaily_egg51() {
        return daily_egg51;
    }

    public void setDaily_egg51(String daily_egg51) {
        this.daily_egg51 = daily_egg51;
    }

    public String getDaily_egg6() {
        return daily_egg6;
    }

    public void setDaily_egg6(String daily_egg6) {
        this.daily_egg6 = daily_egg6;
    }

    public String getDaily_egg61() {
        return daily_egg61;
    }

    public void setDaily_egg61(String daily_egg61) {
        this.daily_egg61 = daily_egg61;
    }

    public String getDaily_egg8() {
        return daily_egg8;
    }

    public void setDaily_egg8(String daily_egg8) {
        this.daily_egg8 = daily_egg8;
    }

    public String getDaily_egg9() {
        return daily_egg9;
    }

    public void setDaily_egg9(String daily_egg9) {
        this.daily_egg9 = daily_egg9;
    }

    public String getDaily_egg10() {
        return daily_egg10;
    }

    public void setDaily_egg10(String daily_egg10) {
        this.daily_egg10 = daily_egg10;
    }

    public String getDaily_egg11() {
        return daily_egg11;
    }

    public void setDaily_egg11(String daily_egg11) {
        this.daily_egg11 = daily_egg11;
    }

    public String getCockdeath() {
        return cockdeath;
    }

    public void setCockdeath(String cockdeath) {
        this.cockdeath = cockdeath;
    }

    public String getHendeath() {
        return hendeath;
    }

    public void setHendeath(String hendeath) {
        this.hendeath = hendeath;
    }


    /**
     * Boolean properties use the is prefix, so JavaBeans tools see this as property dailyYesOrNo.
     */
    public boolean isDailyYesOrNo() {
        return dailyYesOrNo;
    }

    public void setDailyYesOrNo(boolean dailyYesOrNo) {
        this.dailyYesOrNo = dailyYesOrNo;
    }

    public int getChickOrLayer() {
        return chickOrLayer;
    }

    public void setChickOrLayer(int chickOrLayer) {
        this.chickOrLayer = chickOrLayer;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTung() {
        return tung;
    }

    public void setTung(String tung) {
        this.tung = tung;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Any int is stored, including a negative one. No check against cocktotal or hentotal happens
     * here.
     */
    public void setTotal(int total) {
        this.total = total;
    }

    public int getCocktotal() {
        return cocktotal;
    }

    public void setCocktotal(int cocktotal) {
        this.cocktotal = cocktotal;
    }

    public int getHentotal() {
        return hentotal;
    }

    public void setHentotal(int hentotal) {
        this.hentotal = hentotal;
    }

    public String getAverage() {
        return average;
    }

    /**
     * The average is stored as supplied and is never calculated from the weights or counts in this
     * object.
     */
    public void setAverage(String average) {
        this.average = average;
    }

    public String getCockweight() {
        return cockweight;
    }

    public void setCockweight(String cockweight) {
        this.cockweight = cockweight;
    }

    public String getHenweight() {
        return henweight;
    }

    public void setHenweight(String henweight) {
        this.henweight = henweight;
    }

    public String getFeed() {
        return feed;
    }

    public void setFeed(String feed) {
        this.feed = feed;
    }

    public String getDrink() {
        return drink;
    }

    public void setDrink(String drink) {
        this.drink = drink;
    }

    public String getImmune() {
        return immune;
    }

    public void setImmune(String immune) {
        this.immune = immune;
    }

    public String getDrug() {
        return drug;
    }

    public void setDrug(String drug) {
        this.drug = drug;
    }

    public String getAdditive() {
        return additive;
    }

    public void setAdditive(String additive) {
        this.additive = additive;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }




}
