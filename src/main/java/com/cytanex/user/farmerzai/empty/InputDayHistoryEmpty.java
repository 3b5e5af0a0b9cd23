/*
 * Carries one day's entry for a pen (栏) and batch: identifiers, day age and phase, intake and
 * environment readings, egg counts and weights, and who last updated the entry with its entry
 * date. Most readings are Strings split into overall, male and female variants, while the three
 * egg counts are ints. Every field is package-private, so other classes in this package can read
 * or change them without using the accessors. Each accessor pair touches only its own field, and
 * no value is derived from another inside the class.
 */
package com.cytanex.user.farmerzai.empty;

public class InputDayHistoryEmpty {
    String Id;
    String BreedingStock_Details_Id;  //栏Id
    String BreedingStock_Id;          //批次号id
    /**
     * BatchNO and BreedingMethods start as the empty string rather than null, so an unset value
     * passes a null check; a caller testing for "not set" must also test isEmpty().
     */
    String BatchNO =""; //批次号
    String Batch_Id;
    String BreedingMethods = ""; //进雏方式
    /**
     * WithEquipment is text that defaults to "false". Boolean.parseBoolean returns false for it
     * until it is set, and also for any text other than a case-insensitive "true".
     */
    String WithEquipment =  "false";  //是否输入器械

    /**
     * These accessors come before Oxygen's declaration, which Java permits; the field has no
     * initialiser, so it reads null until set.
     */
    public String getOxygen() {
        return Oxygen;
    }

    public void setOxygen(String oxygen) {
        Oxygen = oxygen;
    }

    String Oxygen;
    /**
     * DayAge and Phase are text, so sorting entries by DayAge as strings puts "10" before "9";
     * parse them to numbers first when ordering.
     */
    String DayAge;
    String Phase;
    /**
     * Each intake, weight and uniformity reading has an overall field plus separate Male and
     * Female fields. The overall value is stored, not summed: setting WaterIntakeMale to "3" and
     * WaterIntakeFemale to "4" leaves WaterIntake null until it is set as well.
     */
    String WaterIntake;       //耗水量
    String WaterIntakeMale;   //公耗水
    String WaterIntakeFemale; //母耗水
    String FeedIntake;         //耗料
    String FeedIntakeMale;
    String FeedIntakeFemale;
    String IndoorTemperature;   //室温
    String Weight;              //均重
    String WeightMale;
    String WeightFemale;
    String Uniformity;          //均匀度
    String UniformityMale;
    String UniformityFemale;
    /**
     * LastUpdateName and EntryDateString are plain text; the date is neither parsed nor validated
     * here.
     */
    String LastUpdateName;      //更新的人员
    String EntryDateString;    //输入日期


    public String getWithEquipment() {
        return WithEquipment;
    }

    public void setWithEquipment(String withEquipment) {
        WithEquipment = withEquipment;
    }

    public String getDataSources() {
        return DataSources;
    }

    public void setDataSources(String dataSources) {
        DataSources = dataSources;
    }

    /**
     * Unlike WithEquipment, DataSources has no default and reads null until set.
     */
    String DataSources;
    String Humidity;            //湿度
    String CarbonDioxide;       //二氧化碳
    String Light;               //照明
    String Ammonia;             //ammonia
    String NegativePressure;
    String WindSpeed;           //风速
    String TotalEggWeight;      //总蛋重
    /**
     * The three egg counts are primitive ints that start at 0, so an entry whose counts were never
     * set cannot be told apart from one that recorded zero eggs. Nothing keeps QualifiedEgg plus
     * EliminateEgg equal to TotalEggs: 100 total, 95 qualified and 3 eliminated are stored exactly
     * as given.
     */
    int TotalEggs;              //总蛋数
    int QualifiedEgg;           //合格蛋
    int EliminateEgg;
    /**
     * AverageEggWeight and PercentOfPass are stored strings, not computed from TotalEggWeight and
     * the counts. A caller that changes those inputs must update these two as well.
     */
    String AverageEggWeight;   //平均蛋重
    String PercentOfPass;       //健康率
    String tungname;

    public String getTungname() {
        return tungname;
    }

    public void setTungname(String tungname) {
        this.tungname = tungname;
    }

    public String getHumidity() {
        return Humidity;
    }

    public void setHumidity(String humidity) {
        Humidity = humidity;
    }

    public String getCarbonDioxide() {
        return CarbonDioxide;
    }

    public void setCarbonDioxide(String carbonDioxide) {
        CarbonDioxide = carbonDioxide;
    }

    public String getLight() {
        return Light;
    }

    public void setLight(String light) {
        Light = light;
    }

    public String getAmmonia() {
        return Ammonia;
    }

    public void setAmmonia(String ammonia) {
        Ammonia = ammonia;
    }

    public String getNegativePressure() {
        return NegativePressure;
    }

    public void setNegativePressure(String negativePressure) {
        NegativePressure = negativePressure;
    }

    public String getWindSpeed() {
        return WindSpeed;
    }

    public void setWindSpeed(String windSpeed) {
        WindSpeed = windSpeed;
    }

    public String getTotalEggWeight() {
        return TotalEggWeight;
    }

    public void setTotalEggWeight(String totalEggWeight) {
        TotalEggWeight = totalEggWeight;
    }

    public int getTotalEggs() {
        return TotalEggs;
    }

    public void setTotalEggs(int totalEggs) {
        TotalEggs = totalEggs;
    }

    public int getQualifiedEgg() {
        return QualifiedEgg;
    }

    public void setQualifiedEgg(int qualifiedEgg) {
        QualifiedEgg = qualifiedEgg;
    }

    public int getEliminateEgg() {
        return EliminateEgg;
    }

    public void setEliminateEgg(int eliminateEgg) {
        EliminateEgg = eliminateEgg;
    }

    public String getAverageEggWeight() {
        return AverageEggWeight;
    }

    public void setAverageEggWeight(String averageEggWeight) {
        AverageEggWeight = averageEggWeight;
    }

    public String getPercentOfPass() {
        return PercentOfPass;
    }

    public void setPercentOfPass(String percentOfPass) {
        PercentOfPass = percentOfPass;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getEntryDateString() {
        return EntryDateString;
    }

    public void setEntryDateString(String entryDateString) {
        EntryDateString = entryDateString;
    }

    public String getLastUpdateName() {
        return LastUpdateName;
    }

    public void setLastUpdateName(String lastUpdateName) {
        LastUpdateName = lastUpdateName;
    }

    public String getPhase() {
        return Phase;
    }

    public void setPhase(String phase) {
        Phase = phase;
    }

    public String getDayAge() {
        return DayAge;
    }

    public void setDayAge(String dayAge) {
        DayAge = dayAge;
    }

    public String getBatchNO() {
        return BatchNO;
    }

    public void setBatchNO(String batchNO) {
        BatchNO = batchNO;
    }

    public String getBatch_Id() {
        return Batch_Id;
    }

    public void setBatch_Id(String batch_Id) {
        Batch_Id = batch_Id;
    }

    public String getBreedingMethods() {
        return BreedingMethods;
    }

    public void setBreedingMethods(String breedingMethods) {
        BreedingMethods = breedingMethods;
    }

    public String getBreedingStock_Id() {
        return BreedingStock_Id;
    }

    public void setBreedingStock_Id(String breedingStock_Id) {
        BreedingStock_Id = breedingStock_Id;
    }

    public String getBreedingStock_Details_Id() {
        return BreedingStock_Details_Id;
    }

    public void setBreedingStock_Details_Id(String breedingStock_Details_Id) {
        BreedingStock_Details_Id = breedingStock_Details_Id;
    }

    public String getWaterIntake() {
        return WaterIntake;
    }

    public void setWaterIntake(String waterIntake) {
        WaterIntake = waterIntake;
    }

    public String getWaterIntakeMale() {
        return WaterIntakeMale;
    }

    public void setWaterIntakeMale(String waterIntakeMale) {
        WaterIntakeMale = waterIntakeMale;
    }

    public String getWaterIntakeFemale() {
        return WaterIntakeFemale;
    }

    public void setWaterIntakeFemale(String waterIntakeFemale) {
        WaterIntakeFemale = waterIntakeFemale;
    }

    public String getFeedIntake() {
        return FeedIntake;
    }

    public void setFeedIntake(String feedIntake) {
        FeedIntake = feedIntake;
    }

    public String getFeedIntakeMale() {
        return FeedIntakeMale;
    }

    public void setFeedIntakeMale(String feedIntakeMale) {
        FeedIntakeMale = feedIntakeMale;
    }

    public String getFeedIntakeFemale() {
        return FeedIntakeFemale;
    }

    public void setFeedIntakeFemale(String feedIntakeFemale) {
        FeedIntakeFemale = feedIntakeFemale;
    }

    public String getIndoorTemperature() {
        return IndoorTemperature;
    }

    public void setIndoorTemperature(String indoorTemperature) {
        IndoorTemperature = indoorTemperature;
    }

    public String getWeight() {
        return Weight;
    }

    public void setWeight(String weight) {
        Weight = weight;
    }

    public String getWeightMale() {
        return WeightMale;
    }

    public void setWeightMale(String weightMale) {
        WeightMale = weightMale;
    }

    public String getWeightFemale() {
        return WeightFemale;
    }

    public void setWeightFemale(String weightFemale) {
        WeightFemale = weightFemale;
    }

    public String getUniformity() {
        return Uniformity;
    }

    public void setUniformity(String uniformity) {
        Uniformity = uniformity;
    }

    public String getUniformityMale() {
        return UniformityMale;
    }

    public void setUniformityMale(String uniformityMale) {
        UniformityMale = uniformityMale;
    }

    public String getUniformityFemale() {
        return UniformityFemale;
    }

    public void setUniformityFemale(String uniformityFemale) {
        UniformityFemale = uniformityFemale;
    }
}
