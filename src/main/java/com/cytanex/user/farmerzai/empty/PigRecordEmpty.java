/*
 * Holds one pig's record as plain strings, grouped by field-name prefix (One, Two, Three, Four,
 * Five), plus a few unprefixed texts and the farmer's id and name. Each value is written and read
 * through its own getter and setter pair, and no method validates, parses, converts or derives
 * anything, so counts, weights and times stay as whatever string the caller put in. The
 * record_text fields, TwoNonPregnantReason and TwoConclusionName start as empty strings, every
 * other field starts as null, and callers reading an unset field must allow for both. The object
 * is Serializable, so every stored value must itself be serializable for writing to succeed.
 */
package com.cytanex.user.farmerzai.empty;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Only the implicit no-argument constructor exists, so an instance starts with the defaults below
 * and is filled field by field through setters. No serialVersionUID is declared, so Java computes
 * one from the class structure; adding or removing fields or non-private methods changes it and
 * makes previously serialized instances fail to read back. There is no equals, hashCode or
 * toString override, so two records holding identical values still compare unequal.
 */
public class PigRecordEmpty implements Serializable{
    /**
     * Initialised to an empty string so getRecord_text1 returns "" rather than null before any
     * set; a later setRecord_text1(null) still stores null, so the non-null default only holds
     * until the first set.
     */
    private String record_text1="";
    /**
     * Follows the same empty-string default as the other record_text fields; its accessors sit
     * after those of record_text7.
     */
    private String record_text1_1="";
    private String record_text2="";
    private String record_text3="";
    private String record_text4="";
    private String record_text5="";
    private String record_text6="";
    private String record_text7="";
    /**
     * Fields with the Five prefix have no initialiser, so each getter returns null until its
     * setter runs.
     */
    private String FiveInspectionTimeString;
    private String FiveEarTagNO;
    private String FiveElectronicEarTagNO;
    private String FiveFarmRoomId;
    private String FiveFarmRoomName;
    /**
     * Backfat and weight are kept as strings, like every measurement in this class; nothing checks
     * that they hold numbers, so a caller doing arithmetic must parse them and handle null, empty
     * or non-numeric text.
     */
    private String FiveBackfat;
    private String FiveWeight;
    private String FiveMark;
    /**
     * Raw ArrayList, so the element type is not checked at compile time and callers must cast what
     * they read. Serializing the record writes this list with its elements, so a single
     * non-serializable element makes the whole write fail with NotSerializableException.
     */
    private ArrayList FiveperformanceList;

    /**
     * The One group stores both the sow's and the boar's ear tag and electronic ear tag numbers;
     * each of the four is an independent string, and nothing ties the sow tag here to the tag
     * fields of the other groups.
     */
    private String OneMatingTimeString;
    private String OneSowEarTagNO;
    private String OneSowElectronicEarTagNO;
    private String OneBoarEarTagNO;
    private String OneBoarElectronicEarTagNO;
    private String OneFarmRoomId;
    private String OneFarmRoomName;
    //配种方式
    private String OneMatingType;
    private String OneBackfat;
    private String OneWeight;
    private String OneMark;

    //妊检结果
    private String TwoConclusion;
    /**
     * Starts as an empty string while TwoConclusion starts as null, so a record whose conclusion
     * was never set reads back as null for the conclusion but "" for this reason.
     */
    private String TwoNonPregnantReason="";
    /**
     * farmerid and farmername carry no group prefix and have no initialiser, so both are null
     * until set; nothing keeps them consistent with each other.
     */
    private String farmerid;
    private String farmername;

    /**
     * Kept separately from TwoConclusion with its own empty-string default; setting one never
     * updates the other, so the two can disagree unless the caller sets both.
     */
    private String TwoConclusionName="";

    public String getFarmerid() {
        return farmerid;
    }

    public void setFarmerid(String farmerid) {
        this.farmerid = farmerid;
    }

    public String getFarmername() {
        return farmername;
    }

    public void setFarmername(String farmername) {
        this.farmername = farmername;
    }

    public String getTwoNonPregnantReason() {
        return TwoNonPregnantReason;
    }

    /**
     * The parameter starts lower-case and the field starts with a capital, so the bare name on the
     * left is the field; renaming the parameter to TwoNonPregnantReason without adding this. would
     * turn this into a self-assignment that silently leaves the field unchanged. The same holds
     * for every setter whose field starts with a capital.
     */
    public void setTwoNonPregnantReason(String twoNonPregnantReason) {
        TwoNonPregnantReason = twoNonPregnantReason;
    }

    public String getTwoConclusion() {
        return TwoConclusion;
    }

    public void setTwoConclusion(String twoConclusion) {
        TwoConclusion = twoConclusion;
    }

    public String getRecord_text1() {
        return record_text1;
    }

    /**
     * Here the parameter shares the field's name, so this. is what makes the assignment reach the
     * field; without it the parameter would be assigned to itself.
     */
    public void setRecord_text1(String record_text1) {
        this.record_text1 = record_text1;
    }

    public String getRecord_text2() {
        return record_text2;
    }

    public void setRecord_text2(String record_text2) {
        this.record_text2 = record_text2;
    }

    public String getRecord_text3() {
        return record_text3;
    }

    public void setRecord_text3(String record_text3) {
        this.record_text3 = record_text3;
    }

    public String getRecord_text4() {
        return record_text4;
    }

    public void setRecord_text4(String record_text4) {
        this.record_text4 = record_text4;
    }

    public String getRecord_text5() {
        return record_text5;
    }

    public void setRecord_text5(String record_text5) {
        this.record_text5 = record_text5;
    }

    public String getRecord_text6() {
        return record_text6;
    }

    public void setRecord_text6(String record_text6) {
        this.record_text6 = record_text6;
    }

    public String getRecord_text7() {
        return record_text7;
    }

    public void setRecord_text7(String record_text7) {
        this.record_text7 = record_text7;
    }

    public String getRecord_text1_1() {
        return record_text1_1;
    }

    public void setRecord_text1_1(String record_text1_1) {
        this.record_text1_1 = record_text1_1;
    }

    public String getFiveInspectionTimeString() {
        return FiveInspectionTimeString;
    }

    public void setFiveInspectionTimeString(String fiveInspectionTimeString) {
        FiveInspectionTimeString = fiveInspectionTimeString;
    }

    public String getFiveEarTagNO() {
        return FiveEarTagNO;
    }

    public void setFiveEarTagNO(String fiveEarTagNO) {
        FiveEarTagNO = fiveEarTagNO;
    }

    public String getFiveElectronicEarTagNO() {
        return FiveElectronicEarTagNO;
    }

    public void setFiveElectronicEarTagNO(String fiveElectronicEarTagNO) {
        FiveElectronicEarTagNO = fiveElectronicEarTagNO;
    }

    public String getFiveFarmRoomId() {
        return FiveFarmRoomId;
    }

    public void setFiveFarmRoomId(String fiveFarmRoomId) {
        FiveFarmRoomId = fiveFarmRoomId;
    }

    public String getFiveFarmRoomName() {
        return FiveFarmRoomName;
    }

    public void setFiveFarmRoomName(String fiveFarmRoomName) {
        FiveFarmRoomName = fiveFarmRoomName;
    }

    public String getFiveBackfat() {
        return FiveBackfat;
    }

    public void setFiveBackfat(String fiveBackfat) {
        FiveBackfat = fiveBackfat;
    }

    public String getFiveWeight() {
        return FiveWeight;
    }

    public void setFiveWeight(String fiveWeight) {
        FiveWeight = fiveWeight;
    }

    public String getFiveMark() {
        return FiveMark;
    }

    public void setFiveMark(String fiveMark) {
        FiveMark = fiveMark;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the returned list
     * changes this record; it is null until setFiveperformanceList is called.
     */
    public ArrayList getFiveperformanceList() {
        return FiveperformanceList;
    }

    /**
     * Stores the caller's list reference without copying, so later changes the caller makes to
     * that list show up in this record, and passing null clears it.
     */
    public void setFiveperformanceList(ArrayList fiveperformanceList) {
        FiveperformanceList = fiveperformanceList;
    }

    public String getOneMatingTimeString() {
        return OneMatingTimeString;
    }

    public void setOneMatingTimeString(String oneMatingTimeString) {
        OneMatingTimeString = oneMatingTimeString;
    }

    public String getOneSowEarTagNO() {
        return OneSowEarTagNO;
    }

    public void setOneSowEarTagNO(String oneSowEarTagNO) {
        OneSowEarTagNO = oneSowEarTagNO;
    }

    public String getOneSowElectronicEarTagNO() {
        return OneSowElectronicEarTagNO;
    }

    public void setOneSowElectronicEarTagNO(String oneSowElectronicEarTagNO) {
        OneSowElectronicEarTagNO = oneSowElectronicEarTagNO;
    }

    public String getOneBoarEarTagNO() {
        return OneBoarEarTagNO;
    }

    public void setOneBoarEarTagNO(String oneBoarEarTagNO) {
        OneBoarEarTagNO = oneBoarEarTagNO;
    }

    public String getOneBoarElectronicEarTagNO() {
        return OneBoarElectronicEarTagNO;
    }

    public void setOneBoarElectronicEarTagNO(String oneBoarElectronicEarTagNO) {
        OneBoarElectronicEarTagNO = oneBoarElectronicEarTagNO;
    }

    public String getOneFarmRoomId() {
        return OneFarmRoomId;
    }

    public void setOneFarmRoomId(String oneFarmRoomId) {
        OneFarmRoomId = oneFarmRoomId;
    }

    public String getOneFarmRoomName() {
        return OneFarmRoomName;
    }

    public void setOneFarmRoomName(String oneFarmRoomName) {
        OneFarmRoomName = oneFarmRoomName;
    }

    public String getOneMatingType() {
        return OneMatingType;
    }

    public void setOneMatingType(String oneMatingType) {
        OneMatingType = oneMatingType;
    }

    public String getOneBackfat() {
        return OneBackfat;
    }

    public void setOneBackfat(String oneBackfat) {
        OneBackfat = oneBackfat;
    }

    public String getOneWeight() {
        return OneWeight;
    }

    public void setOneWeight(String oneWeight) {
        OneWeight = oneWeight;
    }

    public String getOneMark() {
        return OneMark;
    }

    public void setOneMark(String oneMark) {
        OneMark = oneMark;
    }

    /**
     * TwoPregnancyCheckTimeString and the other Two, Three and Four fields used by the accessors
     * from here on are declared at the end of the class; Java lets methods refer to fields
     * declared later, so moving those declarations changes nothing.
     */
    public String getTwoPregnancyCheckTimeString() {
        return TwoPregnancyCheckTimeString;
    }

    public void setTwoPregnancyCheckTimeString(String twoPregnancyCheckTimeString) {
        TwoPregnancyCheckTimeString = twoPregnancyCheckTimeString;
    }

    public String getTwoSowEarTagNO() {
        return TwoSowEarTagNO;
    }

    public void setTwoSowEarTagNO(String twoSowEarTagNO) {
        TwoSowEarTagNO = twoSowEarTagNO;
    }

    public String getTwoSowElectronicEarTagNO() {
        return TwoSowElectronicEarTagNO;
    }

    public void setTwoSowElectronicEarTagNO(String twoSowElectronicEarTagNO) {
        TwoSowElectronicEarTagNO = twoSowElectronicEarTagNO;
    }

    /**
     * Returns "" rather than null until set, because of the field's initialiser, unlike
     * getTwoConclusion, which returns null.
     */
    public String getTwoConclusionName() {
        return TwoConclusionName;
    }

    public void setTwoConclusionName(String twoConclusionName) {
        TwoConclusionName = twoConclusionName;
    }

    public String getTwoFarmRoomId() {
        return TwoFarmRoomId;
    }

    public void setTwoFarmRoomId(String twoFarmRoomId) {
        TwoFarmRoomId = twoFarmRoomId;
    }

    public String getTwoFarmRoomName() {
        return TwoFarmRoomName;
    }

    public void setTwoFarmRoomName(String twoFarmRoomName) {
        TwoFarmRoomName = twoFarmRoomName;
    }

    public String getTwoBackfat() {
        return TwoBackfat;
    }

    public void setTwoBackfat(String twoBackfat) {
        TwoBackfat = twoBackfat;
    }

    public String getTwoWeight() {
        return TwoWeight;
    }

    public void setTwoWeight(String twoWeight) {
        TwoWeight = twoWeight;
    }

    public String getTwoMark() {
        return TwoMark;
    }

    public void setTwoMark(String twoMark) {
        TwoMark = twoMark;
    }

    /**
     * No accessor compares or orders the time strings of different groups; each is stored exactly
     * as given, in whatever format the caller uses.
     */
    public String getFourWeaningTimeString() {
        return FourWeaningTimeString;
    }

    public void setFourWeaningTimeString(String fourWeaningTimeString) {
        FourWeaningTimeString = fourWeaningTimeString;
    }

    public String getFourEarTagNO() {
        return FourEarTagNO;
    }

    public void setFourEarTagNO(String fourEarTagNO) {
        FourEarTagNO = fourEarTagNO;
    }

    public String getFourElectronicEarTagNO() {
        return FourElectronicEarTagNO;
    }

    public void setFourElectronicEarTagNO(String fourElectronicEarTagNO) {
        FourElectronicEarTagNO = fourElectronicEarTagNO;
    }

    /**
     * FourWeaningAlive and FourLitterWeight are separate strings; the class neither derives one
     * from the other nor checks them against the Three group's counts.
     */
    public String getFourWeaningAlive() {
        return FourWeaningAlive;
    }

    public void setFourWeaningAlive(String fourWeaningAlive) {
        FourWeaningAlive = fourWeaningAlive;
    }

    public String getFourLitterWeight() {
        return FourLitterWeight;
    }

    public void setFourLitterWeight(String fourLitterWeight) {
        FourLitterWeight = fourLitterWeight;
    }

    public String getFourFarmRoomId() {
        return FourFarmRoomId;
    }

    public void setFourFarmRoomId(String fourFarmRoomId) {
        FourFarmRoomId = fourFarmRoomId;
    }

    public String getFourFarmRoomName() {
        return FourFarmRoomName;
    }

    public void setFourFarmRoomName(String fourFarmRoomName) {
        FourFarmRoomName = fourFarmRoomName;
    }

    public String getFourBackfat() {
        return FourBackfat;
    }

    public void setFourBackfat(String fourBackfat) {
        FourBackfat = fourBackfat;
    }

    public String getFourWeight() {
        return FourWeight;
    }

    public void setFourWeight(String fourWeight) {
        FourWeight = fourWeight;
    }

    public String getFourSecreteMilk() {
        return FourSecreteMilk;
    }

    public void setFourSecreteMilk(String fourSecreteMilk) {
        FourSecreteMilk = fourSecreteMilk;
    }

    public String getFourMark() {
        return FourMark;
    }

    public void setFourMark(String fourMark) {
        FourMark = fourMark;
    }

    public String getThreeDeliveryTimeString() {
        return ThreeDeliveryTimeString;
    }

    public void setThreeDeliveryTimeString(String threeDeliveryTimeString) {
        ThreeDeliveryTimeString = threeDeliveryTimeString;
    }

    public String getThreeEarTagNO() {
        return ThreeEarTagNO;
    }

    public void setThreeEarTagNO(String threeEarTagNO) {
        ThreeEarTagNO = threeEarTagNO;
    }

    public String getThreeElectronicEarTagNO() {
        return ThreeElectronicEarTagNO;
    }

    public void setThreeElectronicEarTagNO(String threeElectronicEarTagNO) {
        ThreeElectronicEarTagNO = threeElectronicEarTagNO;
    }

    public String getThreeFarmRoomName() {
        return ThreeFarmRoomName;
    }

    public void setThreeFarmRoomName(String threeFarmRoomName) {
        ThreeFarmRoomName = threeFarmRoomName;
    }

    public String getThreeFarmRoomId() {
        return ThreeFarmRoomId;
    }

    public void setThreeFarmRoomId(String threeFarmRoomId) {
        ThreeFarmRoomId = threeFarmRoomId;
    }

    public String getThreeNestNO() {
        return ThreeNestNO;
    }

    public void setThreeNestNO(String threeNestNO) {
        ThreeNestNO = threeNestNO;
    }

    public String getThreeStagesOfLabor() {
        return ThreeStagesOfLabor;
    }

    public void setThreeStagesOfLabor(String threeStagesOfLabor) {
        ThreeStagesOfLabor = threeStagesOfLabor;
    }

    /**
     * ThreeLitterSize is not computed from the count fields: with ThreeHealthyCnt "10" and
     * ThreeWeakCnt "2", this still returns whatever was set, "12" or otherwise, or null if nothing
     * was.
     */
    public String getThreeLitterSize() {
        return ThreeLitterSize;
    }

    public void setThreeLitterSize(String threeLitterSize) {
        ThreeLitterSize = threeLitterSize;
    }

    public String getThreeHealthyCnt() {
        return ThreeHealthyCnt;
    }

    public void setThreeHealthyCnt(String threeHealthyCnt) {
        ThreeHealthyCnt = threeHealthyCnt;
    }

    public String getThreeHealthyWeight() {
        return ThreeHealthyWeight;
    }

    public void setThreeHealthyWeight(String threeHealthyWeight) {
        ThreeHealthyWeight = threeHealthyWeight;
    }

    public String getThreeWeakCnt() {
        return ThreeWeakCnt;
    }

    public void setThreeWeakCnt(String threeWeakCnt) {
        ThreeWeakCnt = threeWeakCnt;
    }

    public String getThreeWeakWeight() {
        return ThreeWeakWeight;
    }

    public void setThreeWeakWeight(String threeWeakWeight) {
        ThreeWeakWeight = threeWeakWeight;
    }

    public String getThreeMortality() {
        return ThreeMortality;
    }

    public void setThreeMortality(String threeMortality) {
        ThreeMortality = threeMortality;
    }

    public String getThreeMogitociaCnt() {
        return ThreeMogitociaCnt;
    }

    public void setThreeMogitociaCnt(String threeMogitociaCnt) {
        ThreeMogitociaCnt = threeMogitociaCnt;
    }

    public String getThreeWeakTaoCnt() {
        return ThreeWeakTaoCnt;
    }

    public void setThreeWeakTaoCnt(String threeWeakTaoCnt) {
        ThreeWeakTaoCnt = threeWeakTaoCnt;
    }

    public String getThreeMalformationCnt() {
        return ThreeMalformationCnt;
    }

    public void setThreeMalformationCnt(String threeMalformationCnt) {
        ThreeMalformationCnt = threeMalformationCnt;
    }

    public String getThreeStillbornFoetusCnt() {
        return ThreeStillbornFoetusCnt;
    }

    public void setThreeStillbornFoetusCnt(String threeStillbornFoetusCnt) {
        ThreeStillbornFoetusCnt = threeStillbornFoetusCnt;
    }

    public String getThreeBlackTireCnt() {
        return ThreeBlackTireCnt;
    }

    public void setThreeBlackTireCnt(String threeBlackTireCnt) {
        ThreeBlackTireCnt = threeBlackTireCnt;
    }

    public String getThreeMummyCnt() {
        return ThreeMummyCnt;
    }

    public void setThreeMummyCnt(String threeMummyCnt) {
        ThreeMummyCnt = threeMummyCnt;
    }

    public String getThreeWhiteBodyCnt() {
        return ThreeWhiteBodyCnt;
    }

    public void setThreeWhiteBodyCnt(String threeWhiteBodyCnt) {
        ThreeWhiteBodyCnt = threeWhiteBodyCnt;
    }

    public String getThreeBirthLitterWeight() {
        return ThreeBirthLitterWeight;
    }

    public void setThreeBirthLitterWeight(String threeBirthLitterWeight) {
        ThreeBirthLitterWeight = threeBirthLitterWeight;
    }

    public String getThreeLivingBodyCounterbalance() {
        return ThreeLivingBodyCounterbalance;
    }

    public void setThreeLivingBodyCounterbalance(String threeLivingBodyCounterbalance) {
        ThreeLivingBodyCounterbalance = threeLivingBodyCounterbalance;
    }

    public String getThreeBackfat() {
        return ThreeBackfat;
    }

    public void setThreeBackfat(String threeBackfat) {
        ThreeBackfat = threeBackfat;
    }

    public String getThreeWeight() {
        return ThreeWeight;
    }

    public void setThreeWeight(String threeWeight) {
        ThreeWeight = threeWeight;
    }

    public String getThreeMar() {
        return ThreeMar;
    }

    public void setThreeMar(String threeMar) {
        ThreeMar = threeMar;
    }

    /**
     * TwoBluecolor's accessors sit among the Three group's, but the field itself is declared with
     * the other Two fields near the end of the class.
     */
    public String getTwoBluecolor() {
        return TwoBluecolor;
    }

    public void setTwoBluecolor(String twoBluecolor) {
        TwoBluecolor = twoBluecolor;
    }

    /**
     * Declared after all methods, which only affects reading order; like the other prefixed
     * fields, none has an initialiser, so each is null until set.
     */
    private String FourWeaningTimeString;
    private String FourEarTagNO;
    private String FourElectronicEarTagNO;
    private String FourWeaningAlive;
    private String FourLitterWeight;
    private String FourFarmRoomId;
    private String FourFarmRoomName;
    private String FourBackfat;
    private String FourWeight;
    private String FourSecreteMilk;
    private String FourMark;

    /**
     * The Two group's own ear tag fields are separate from the One group's sow tag fields, so the
     * same sow's tag must be set in each group where it is needed.
     */
    private String TwoPregnancyCheckTimeString;
    private String TwoSowEarTagNO;
    private String TwoSowElectronicEarTagNO;
    private String TwoBluecolor;
    private String TwoFarmRoomId;
    private String TwoFarmRoomName;
    private String TwoBackfat;
    private String TwoWeight;
    private String TwoMark;

    private String ThreeDeliveryTimeString;
    private String ThreeEarTagNO;
    private String ThreeElectronicEarTagNO;
    private String ThreeFarmRoomName;
    private String ThreeFarmRoomId;
    private String ThreeNestNO;
    private String ThreeStagesOfLabor;
    /**
     * Every count from here on is a string, so summing or comparing them needs parsing, and null
     * or "" must be handled; "3" and "03" are different strings even though they parse to the same
     * number.
     */
    private String ThreeLitterSize;
    private String ThreeHealthyCnt;
    private String ThreeHealthyWeight;
    private String ThreeWeakCnt;
    private String ThreeWeakWeight;
    private String ThreeMortality;
    private String ThreeMogitociaCnt;
    private String ThreeWeakTaoCnt;
    private String ThreeMalformationCnt;
    private String ThreeStillbornFoetusCnt;
    private String ThreeBlackTireCnt;
    private String ThreeMummyCnt;
    private String ThreeWhiteBodyCnt;
    private String ThreeBirthLitterWeight;
    private String ThreeLivingBodyCounterbalance;
    private String ThreeBackfat;
    private String ThreeWeight;
    private String ThreeMar;
}
