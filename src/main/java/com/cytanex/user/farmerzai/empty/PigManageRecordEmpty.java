/*
 * Holds the values for seven herd-record forms in one serializable object, one block of fields per
 * form, prefixed One through Seven. Blocks Two to Seven also each carry a raw ArrayList, and block
 * Five carries a second one. Nothing is computed here: every getter returns its field and every
 * setter overwrites it. Counts, weights, prices and dates are all kept as String, so parsing and
 * checking happen wherever values are produced or read. Every field starts as null and stays null
 * until its setter runs; the blocks share no state and need no call order.
 */
package com.cytanex.user.farmerzai.empty;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implementing Serializable lets an instance go through Java object serialization. The String
 * fields serialize directly, but ArrayList writes out each element, so a list holding an element
 * that is not serializable makes the whole write fail. The fields have no access modifier, so any
 * class in the same package can read or assign them directly and skip these accessors.
 */
public class PigManageRecordEmpty implements Serializable {
    //Oneid
    String OneId;
    //农场
    String OneFarmId;
    //猪舍
    String OneFarmRoomId;
    //农场名称
    String OneFarmName;
    //猪舍名称
    String OneFarmRoomName;
    //头数
    String OnePigCnt;
    //进入时间
    String OneApproachDateTimeString;
    //日龄
    String OneDailyAge;
    //进入方式
    String OneApproachType;
    //总金额
    String OneTotalPrice;
    //总体重
    String OneTotalWeightOfPiglets;
    //供应商
    String OneSupplierId;
    //供应商name
    String OneSupplierName;
    //入栏批次号
    String OneGroupNO;
    //备注
    String OneMark;

    //TwoId
    String TwoId;
    //调入农场
    String TwoFarmId;
    //调入农场name
    String TwoFarmName;
    //调出猪舍
    String TwoSourceFarmRoomId;
    //调出猪舍name
    String TwoSourceFarmRoomName;
    //调出头数
    String TwoLeaveCnt;
    //调出时间
    String TwoLeaveDateTimeString;
    //调入猪舍
    String TwoFarmRoomId;
    //调入猪舍名称
    String TwoFarmRoomName;
    //调出栏批次号
    String TwoSourceGroupNO;
    //调入栏批次号
    String TwoGroupNO;
    //总体重
    String TwoTotalWeight;
    //备注
    String TwoMark;

    //ThreeId
    String ThreeId;
    //农场
    String ThreeFarmId;
    //猪舍
    String ThreeFarmRoomId;
    //农场名称
    String ThreeFarmName;
    //猪舍名称
    String ThreeFarmRoomName;
    //离栏头数
    String ThreeLeaveCnt;
    //离栏时间
    String ThreeLeaveDateTimeString;
    //离栏类型
    String ThreeLeaveType;
    //离栏原因id
    String ThreeLeaveReason_Id;
    //离栏原因name
    String ThreeLeaveReason;
    //处理方式
    String ThreeTreatmentMethod;
    //处理方式name
    String ThreeTreatmentName;
    //备注
    String ThreeMark;
    //离栏批次号
    String ThreeGroupNO;

    //FourId
    String FourId;
    //转出农场
    String FourFarmId;
    //转出农场名称
    String FourFarmName;
    //转出猪舍
    String FourFarmRoomId;
    //转出猪舍名称
    String FourFarmRoomName;
    //销售头数
    String FourSalesQuantity;
    //出栏时间
    String FourLeaveTimeString;
    //总体重
    String FourTotalWeight;
    //总售价
    String FourTotalPrice;
    //成本价
    String FourCost;
    //每公斤单价
    String FourKgUnitPrice;
    //单价
    String FourUnitPrice;
    //出栏批次号
    String FourSourceGroupNO;
    //备注
    String FourMark;

    //FiveId
    String FiveId;
    //购入农场
    String FiveFarmId;
    //购入农场名
    String FiveFarmName;
    //转入猪舍
    String FiveFarmRoomId;
    //转入猪舍名称
    String FiveFarmRoomName;
    //预计头数
    String FivePigCnt;
    //购入日期
    String FiveApproachDateTimeString;
    //入库方式
    String FiveApproachType;
    //单价
    String FivePrice;
    //猪只阶段id
    String FivePigStage;
    //仔猪体重
    String FiveWeightOfPiglets;
    //供应商
    String FiveSupplierId;
    //供应商名称
    String FiveSupplierName;
    //备注
    String FiveMark;


    //SixId
    String SixId;
    //转出农场
    String SixFarmId;
    //转出农场名
    String SixFarmName;
    //转出猪舍
    String SixFarmRoomId;
    //转出猪舍名称
    String SixFarmRoomName;
    //转出头数
    String SixPigCnt;
    //转出日期
    String SixTransferTimeString;

    //转入猪只阶段
    String SixPigStage;
    //体重
    String SixWeight;
    //备注
    String SixMark;

    //SevenId
    String SevenId;
    //离栏农场
    String SevenFarmId;
    //离栏农场名
    String SevenFarmName;
    //离栏栏舍
    String SevenFarmRoomId;
    //离栏栏舍名称
    String SevenFarmRoomName;
    //离栏头数
    String SevenPigCnt;
    //离栏日期
    String SevenLeaveTimeString;
    //离栏类型
    String SevenLeaveType;
    //离栏原因Id
    String SevenLeaveReasonId;
    //离栏原因name
    String SevenLeaveReasonName;
    //处理方式Id
    String SevenProcessModeId;
    //处理方式name
    String SevenProcessModeName;
    //备注
    String SevenMark;


    /**
     * Raw ArrayList, so the compiler fixes no element type. Readers must cast what they take out,
     * and a wrong element type only shows up as a ClassCastException at that cast. The field is
     * null until setTwoEarlist is called.
     */
    ArrayList TwoEarlist;

    /**
     * Like TwoEarlist, this is a raw list that stays null until its setter runs. No code here ties
     * its size to ThreeLeaveCnt.
     */
    ArrayList ThreeEarlist;

    /**
     * Raw list for block Four. Nothing here checks its length against FourSalesQuantity.
     */
    ArrayList FourEarlist;

    /**
     * Block Five holds two separate list references, this one and Fivestagelist. Setting one never
     * touches the other.
     */
    ArrayList FiveEarlist;
    /**
     * Its accessors sit here, between the list fields, rather than with the other Five accessors;
     * placement has no effect on behaviour.
     */
    ArrayList Fivestagelist;

    /**
     * Returns the stored reference itself, not a copy. Adding to or removing from the result
     * changes the list this object holds and will serialize.
     */
    public ArrayList getFivestagelist() {
        return Fivestagelist;
    }

    /**
     * Stores the caller's list reference as is. Later changes the caller makes to that list show
     * through this object, and passing null clears the field.
     */
    public void setFivestagelist(ArrayList fivestagelist) {
        Fivestagelist = fivestagelist;
    }

    /**
     * Raw list for block Six; null until setSixEarlist runs.
     */
    ArrayList SixEarlist;

    /**
     * Raw list for block Seven, the last of the list fields.
     */
    ArrayList SevenEarlist;

    /**
     * Block One is the only block with no list field, so its accessors handle Strings only.
     */
    public String getOneId() {
        return OneId;
    }

    public void setOneId(String oneId) {
        OneId = oneId;
    }

    public String getOneFarmId() {
        return OneFarmId;
    }

    public void setOneFarmId(String oneFarmId) {
        OneFarmId = oneFarmId;
    }

    public String getOneFarmRoomId() {
        return OneFarmRoomId;
    }

    public void setOneFarmRoomId(String oneFarmRoomId) {
        OneFarmRoomId = oneFarmRoomId;
    }

    public String getOneFarmName() {
        return OneFarmName;
    }

    public void setOneFarmName(String oneFarmName) {
        OneFarmName = oneFarmName;
    }

    public String getOneFarmRoomName() {
        return OneFarmRoomName;
    }

    public void setOneFarmRoomName(String oneFarmRoomName) {
        OneFarmRoomName = oneFarmRoomName;
    }

    /**
     * The head count is text. For example, a caller storing "12" must parse it back with
     * Integer.parseInt. A value like "12 head" is accepted here and only fails at that parse.
     */
    public String getOnePigCnt() {
        return OnePigCnt;
    }

    public void setOnePigCnt(String onePigCnt) {
        OnePigCnt = onePigCnt;
    }

    /**
     * The entry date is kept in whatever text form the setter received. No format is enforced, so
     * writers and readers must agree on one.
     */
    public String getOneApproachDateTimeString() {
        return OneApproachDateTimeString;
    }

    public void setOneApproachDateTimeString(String oneApproachDateTimeString) {
        OneApproachDateTimeString = oneApproachDateTimeString;
    }

    public String getOneDailyAge() {
        return OneDailyAge;
    }

    public void setOneDailyAge(String oneDailyAge) {
        OneDailyAge = oneDailyAge;
    }

    public String getOneApproachType() {
        return OneApproachType;
    }

    public void setOneApproachType(String oneApproachType) {
        OneApproachType = oneApproachType;
    }

    /**
     * The total price is stored on its own. Nothing here keeps it consistent with OnePigCnt or
     * OneTotalWeightOfPiglets.
     */
    public String getOneTotalPrice() {
        return OneTotalPrice;
    }

    public void setOneTotalPrice(String oneTotalPrice) {
        OneTotalPrice = oneTotalPrice;
    }

    /**
     * Stored independently of the head count. Setting a weight of "300" with a count of "10"
     * implies 30 per head only to a caller who computes that; this class stores both and computes
     * nothing.
     */
    public String getOneTotalWeightOfPiglets() {
        return OneTotalWeightOfPiglets;
    }

    public void setOneTotalWeightOfPiglets(String oneTotalWeightOfPiglets) {
        OneTotalWeightOfPiglets = oneTotalWeightOfPiglets;
    }

    /**
     * The supplier id and the supplier name (next pair) are separate fields. Changing the id
     * leaves the old name in place, so callers update both together.
     */
    public String getOneSupplierId() {
        return OneSupplierId;
    }

    public void setOneSupplierId(String oneSupplierId) {
        OneSupplierId = oneSupplierId;
    }

    public String getOneSupplierName() {
        return OneSupplierName;
    }

    public void setOneSupplierName(String oneSupplierName) {
        OneSupplierName = oneSupplierName;
    }

    public String getOneGroupNO() {
        return OneGroupNO;
    }

    public void setOneGroupNO(String oneGroupNO) {
        OneGroupNO = oneGroupNO;
    }

    public String getOneMark() {
        return OneMark;
    }

    public void setOneMark(String oneMark) {
        OneMark = oneMark;
    }

    /**
     * Block Two has fields for both a source room and a target room. No code here checks that they
     * differ or that they belong to TwoFarmId.
     */
    public String getTwoId() {
        return TwoId;
    }

    public void setTwoId(String twoId) {
        TwoId = twoId;
    }

    public String getTwoFarmId() {
        return TwoFarmId;
    }

    public void setTwoFarmId(String twoFarmId) {
        TwoFarmId = twoFarmId;
    }

    public String getTwoFarmName() {
        return TwoFarmName;
    }

    public void setTwoFarmName(String twoFarmName) {
        TwoFarmName = twoFarmName;
    }

    /**
     * Source-room id for block Two. It is paired with TwoSourceFarmRoomName, which must be set
     * separately.
     */
    public String getTwoSourceFarmRoomId() {
        return TwoSourceFarmRoomId;
    }

    public void setTwoSourceFarmRoomId(String twoSourceFarmRoomId) {
        TwoSourceFarmRoomId = twoSourceFarmRoomId;
    }

    public String getTwoSourceFarmRoomName() {
        return TwoSourceFarmRoomName;
    }

    public void setTwoSourceFarmRoomName(String twoSourceFarmRoomName) {
        TwoSourceFarmRoomName = twoSourceFarmRoomName;
    }

    /**
     * The leave count is text, like every other count in this class. Parse it before doing
     * arithmetic.
     */
    public String getTwoLeaveCnt() {
        return TwoLeaveCnt;
    }

    public void setTwoLeaveCnt(String twoLeaveCnt) {
        TwoLeaveCnt = twoLeaveCnt;
    }

    public String getTwoLeaveDateTimeString() {
        return TwoLeaveDateTimeString;
    }

    public void setTwoLeaveDateTimeString(String twoLeaveDateTimeString) {
        TwoLeaveDateTimeString = twoLeaveDateTimeString;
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

    /**
     * Source and target group numbers are held in two fields that the class never compares. A
     * caller that needs them to differ or match must check that itself.
     */
    public String getTwoSourceGroupNO() {
        return TwoSourceGroupNO;
    }

    public void setTwoSourceGroupNO(String twoSourceGroupNO) {
        TwoSourceGroupNO = twoSourceGroupNO;
    }

    public String getTwoGroupNO() {
        return TwoGroupNO;
    }

    public void setTwoGroupNO(String twoGroupNO) {
        TwoGroupNO = twoGroupNO;
    }

    /**
     * Like the other weights, this is stored as text with no unit and no range check.
     */
    public String getTwoTotalWeight() {
        return TwoTotalWeight;
    }

    public void setTwoTotalWeight(String twoTotalWeight) {
        TwoTotalWeight = twoTotalWeight;
    }

    public String getTwoMark() {
        return TwoMark;
    }

    public void setTwoMark(String twoMark) {
        TwoMark = twoMark;
    }

    /**
     * Returns null until setTwoEarlist has been called. Callers that iterate the result must guard
     * against null.
     */
    public ArrayList getTwoEarlist() {
        return TwoEarlist;
    }

    public void setTwoEarlist(ArrayList twoEarlist) {
        TwoEarlist = twoEarlist;
    }

    /**
     * Block Three accessors come in a different order from the field declarations; only the field
     * names matter to callers.
     */
    public String getThreeId() {
        return ThreeId;
    }

    public void setThreeId(String threeId) {
        ThreeId = threeId;
    }

    public String getThreeFarmId() {
        return ThreeFarmId;
    }

    public void setThreeFarmId(String threeFarmId) {
        ThreeFarmId = threeFarmId;
    }

    public String getThreeFarmName() {
        return ThreeFarmName;
    }

    public void setThreeFarmName(String threeFarmName) {
        ThreeFarmName = threeFarmName;
    }

    public String getThreeFarmRoomId() {
        return ThreeFarmRoomId;
    }

    public void setThreeFarmRoomId(String threeFarmRoomId) {
        ThreeFarmRoomId = threeFarmRoomId;
    }

    public String getThreeFarmRoomName() {
        return ThreeFarmRoomName;
    }

    public void setThreeFarmRoomName(String threeFarmRoomName) {
        ThreeFarmRoomName = threeFarmRoomName;
    }

    public String getThreeLeaveCnt() {
        return ThreeLeaveCnt;
    }

    public void setThreeLeaveCnt(String threeLeaveCnt) {
        ThreeLeaveCnt = threeLeaveCnt;
    }

    public String getThreeLeaveDateTimeString() {
        return ThreeLeaveDateTimeString;
    }

    public void setThreeLeaveDateTimeString(String threeLeaveDateTimeString) {
        ThreeLeaveDateTimeString = threeLeaveDateTimeString;
    }

    public String getThreeLeaveType() {
        return ThreeLeaveType;
    }

    public void setThreeLeaveType(String threeLeaveType) {
        ThreeLeaveType = threeLeaveType;
    }

    /**
     * The reason id and the reason name (getThreeLeaveReason) are independent fields. Setting one
     * leaves the other unchanged, so a display built from the name can disagree with the stored
     * id.
     */
    public String getThreeLeaveReason_Id() {
        return ThreeLeaveReason_Id;
    }

    public void setThreeLeaveReason_Id(String threeLeaveReason_Id) {
        ThreeLeaveReason_Id = threeLeaveReason_Id;
    }

    public String getThreeLeaveReason() {
        return ThreeLeaveReason;
    }

    public void setThreeLeaveReason(String threeLeaveReason) {
        ThreeLeaveReason = threeLeaveReason;
    }

    /**
     * The treatment value and ThreeTreatmentName form another independent pair with the same rule:
     * update them together.
     */
    public String getThreeTreatmentMethod() {
        return ThreeTreatmentMethod;
    }

    public void setThreeTreatmentMethod(String threeTreatmentMethod) {
        ThreeTreatmentMethod = threeTreatmentMethod;
    }

    public String getThreeTreatmentName() {
        return ThreeTreatmentName;
    }

    public void setThreeTreatmentName(String threeTreatmentName) {
        ThreeTreatmentName = threeTreatmentName;
    }

    public String getThreeMark() {
        return ThreeMark;
    }

    public void setThreeMark(String threeMark) {
        ThreeMark = threeMark;
    }

    /**
     * The group number for block Three sits last among its Strings in both the fields and the
     * accessors.
     */
    public String getThreeGroupNO() {
        return ThreeGroupNO;
    }

    public void setThreeGroupNO(String threeGroupNO) {
        ThreeGroupNO = threeGroupNO;
    }

    /**
     * Same reference semantics as the other list getters: the caller receives the live list.
     */
    public ArrayList getThreeEarlist() {
        return ThreeEarlist;
    }

    public void setThreeEarlist(ArrayList threeEarlist) {
        ThreeEarlist = threeEarlist;
    }

    /**
     * Block Four accessors. Its price fields follow below and are all independent text values.
     */
    public String getFourId() {
        return FourId;
    }

    public void setFourId(String fourId) {
        FourId = fourId;
    }

    public String getFourFarmId() {
        return FourFarmId;
    }

    public void setFourFarmId(String fourFarmId) {
        FourFarmId = fourFarmId;
    }

    public String getFourFarmName() {
        return FourFarmName;
    }

    public void setFourFarmName(String fourFarmName) {
        FourFarmName = fourFarmName;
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

    /**
     * Sales quantity is text. Parse it before comparing it with the number of elements in
     * FourEarlist.
     */
    public String getFourSalesQuantity() {
        return FourSalesQuantity;
    }

    public void setFourSalesQuantity(String fourSalesQuantity) {
        FourSalesQuantity = fourSalesQuantity;
    }

    public String getFourLeaveTimeString() {
        return FourLeaveTimeString;
    }

    public void setFourLeaveTimeString(String fourLeaveTimeString) {
        FourLeaveTimeString = fourLeaveTimeString;
    }

    public String getFourTotalWeight() {
        return FourTotalWeight;
    }

    public void setFourTotalWeight(String fourTotalWeight) {
        FourTotalWeight = fourTotalWeight;
    }

    /**
     * The total price is not derived here from weight and per-kg price. For example, a weight of
     * "1000" and a per-kg price of "15" do not produce "15000" unless a caller computes and sets
     * it.
     */
    public String getFourTotalPrice() {
        return FourTotalPrice;
    }

    public void setFourTotalPrice(String fourTotalPrice) {
        FourTotalPrice = fourTotalPrice;
    }

    /**
     * The cost is stored beside the total price with no margin or difference computed. Any profit
     * figure must be worked out by the caller after parsing both.
     */
    public String getFourCost() {
        return FourCost;
    }

    public void setFourCost(String fourCost) {
        FourCost = fourCost;
    }

    /**
     * Per-kg price and per-head price (next pair) are two separate fields, and setting one does
     * not recompute the other.
     */
    public String getFourKgUnitPrice() {
        return FourKgUnitPrice;
    }

    public void setFourKgUnitPrice(String fourKgUnitPrice) {
        FourKgUnitPrice = fourKgUnitPrice;
    }

    public String getFourUnitPrice() {
        return FourUnitPrice;
    }

    public void setFourUnitPrice(String fourUnitPrice) {
        FourUnitPrice = fourUnitPrice;
    }

    public String getFourSourceGroupNO() {
        return FourSourceGroupNO;
    }

    public void setFourSourceGroupNO(String fourSourceGroupNO) {
        FourSourceGroupNO = fourSourceGroupNO;
    }

    public String getFourMark() {
        return FourMark;
    }

    public void setFourMark(String fourMark) {
        FourMark = fourMark;
    }

    /**
     * Returns the block Four list reference, or null if none was set.
     */
    public ArrayList getFourEarlist() {
        return FourEarlist;
    }

    public void setFourEarlist(ArrayList fourEarlist) {
        FourEarlist = fourEarlist;
    }

    /**
     * Block Five accessors. This block holds the stage id as a single String and, separately,
     * Fivestagelist.
     */
    public String getFiveId() {
        return FiveId;
    }

    public void setFiveId(String fiveId) {
        FiveId = fiveId;
    }

    public String getFiveFarmId() {
        return FiveFarmId;
    }

    public void setFiveFarmId(String fiveFarmId) {
        FiveFarmId = fiveFarmId;
    }

    public String getFiveFarmName() {
        return FiveFarmName;
    }

    public void setFiveFarmName(String fiveFarmName) {
        FiveFarmName = fiveFarmName;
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

    public String getFivePigCnt() {
        return FivePigCnt;
    }

    public void setFivePigCnt(String fivePigCnt) {
        FivePigCnt = fivePigCnt;
    }

    public String getFiveApproachDateTimeString() {
        return FiveApproachDateTimeString;
    }

    public void setFiveApproachDateTimeString(String fiveApproachDateTimeString) {
        FiveApproachDateTimeString = fiveApproachDateTimeString;
    }

    public String getFiveApproachType() {
        return FiveApproachType;
    }

    public void setFiveApproachType(String fiveApproachType) {
        FiveApproachType = fiveApproachType;
    }

    /**
     * The price is text. It is not multiplied by FivePigCnt anywhere in this class.
     */
    public String getFivePrice() {
        return FivePrice;
    }

    public void setFivePrice(String fivePrice) {
        FivePrice = fivePrice;
    }

    /**
     * FivePigStage and Fivestagelist are not linked by any code here. Storing an id does not check
     * that it appears in that list.
     */
    public String getFivePigStage() {
        return FivePigStage;
    }

    public void setFivePigStage(String fivePigStage) {
        FivePigStage = fivePigStage;
    }

    public String getFiveWeightOfPiglets() {
        return FiveWeightOfPiglets;
    }

    public void setFiveWeightOfPiglets(String fiveWeightOfPiglets) {
        FiveWeightOfPiglets = fiveWeightOfPiglets;
    }

    public String getFiveSupplierId() {
        return FiveSupplierId;
    }

    public void setFiveSupplierId(String fiveSupplierId) {
        FiveSupplierId = fiveSupplierId;
    }

    public String getFiveSupplierName() {
        return FiveSupplierName;
    }

    public void setFiveSupplierName(String fiveSupplierName) {
        FiveSupplierName = fiveSupplierName;
    }

    public String getFiveMark() {
        return FiveMark;
    }

    public void setFiveMark(String fiveMark) {
        FiveMark = fiveMark;
    }

    /**
     * Returns the live list for block Five, separate from Fivestagelist.
     */
    public ArrayList getFiveEarlist() {
        return FiveEarlist;
    }

    public void setFiveEarlist(ArrayList fiveEarlist) {
        FiveEarlist = fiveEarlist;
    }

    /**
     * Block Six accessors do not follow field order; getSixEarlist sits between the farm name and
     * the head count. Nothing depends on that order.
     */
    public String getSixId() {
        return SixId;
    }

    public void setSixId(String sixId) {
        SixId = sixId;
    }

    public String getSixFarmId() {
        return SixFarmId;
    }

    public void setSixFarmId(String sixFarmId) {
        SixFarmId = sixFarmId;
    }

    public String getSixFarmName() {
        return SixFarmName;
    }

    public void setSixFarmName(String sixFarmName) {
        SixFarmName = sixFarmName;
    }

    /**
     * Null until set, and returned by reference like the other list getters.
     */
    public ArrayList getSixEarlist() {
        return SixEarlist;
    }

    public void setSixEarlist(ArrayList sixEarlist) {
        SixEarlist = sixEarlist;
    }

    /**
     * The transfer head count is text. Parse it before any arithmetic.
     */
    public String getSixPigCnt() {
        return SixPigCnt;
    }

    public void setSixPigCnt(String sixPigCnt) {
        SixPigCnt = sixPigCnt;
    }

    public String getSixTransferTimeString() {
        return SixTransferTimeString;
    }

    public void setSixTransferTimeString(String sixTransferTimeString) {
        SixTransferTimeString = sixTransferTimeString;
    }

    public String getSixFarmRoomId() {
        return SixFarmRoomId;
    }

    public void setSixFarmRoomId(String sixFarmRoomId) {
        SixFarmRoomId = sixFarmRoomId;
    }

    public String getSixFarmRoomName() {
        return SixFarmRoomName;
    }

    public void setSixFarmRoomName(String sixFarmRoomName) {
        SixFarmRoomName = sixFarmRoomName;
    }

    /**
     * The stage for block Six is stored as given, with no lookup against any stage list.
     */
    public String getSixPigStage() {
        return SixPigStage;
    }

    public void setSixPigStage(String sixPigStage) {
        SixPigStage = sixPigStage;
    }

    public String getSixWeight() {
        return SixWeight;
    }

    public void setSixWeight(String sixWeight) {
        SixWeight = sixWeight;
    }

    public String getSixMark() {
        return SixMark;
    }

    public void setSixMark(String sixMark) {
        SixMark = sixMark;
    }

    /**
     * Block Seven accessors, the last block. Its id/name pairs follow the same separate-field rule
     * as block Three.
     */
    public String getSevenId() {
        return SevenId;
    }

    public void setSevenId(String sevenId) {
        SevenId = sevenId;
    }

    public String getSevenFarmId() {
        return SevenFarmId;
    }

    public void setSevenFarmId(String sevenFarmId) {
        SevenFarmId = sevenFarmId;
    }

    public String getSevenFarmName() {
        return SevenFarmName;
    }

    public void setSevenFarmName(String sevenFarmName) {
        SevenFarmName = sevenFarmName;
    }

    public String getSevenFarmRoomId() {
        return SevenFarmRoomId;
    }

    public void setSevenFarmRoomId(String sevenFarmRoomId) {
        SevenFarmRoomId = sevenFarmRoomId;
    }

    public String getSevenFarmRoomName() {
        return SevenFarmRoomName;
    }

    public void setSevenFarmRoomName(String sevenFarmRoomName) {
        SevenFarmRoomName = sevenFarmRoomName;
    }

    public String getSevenPigCnt() {
        return SevenPigCnt;
    }

    public void setSevenPigCnt(String sevenPigCnt) {
        SevenPigCnt = sevenPigCnt;
    }

    public String getSevenLeaveTimeString() {
        return SevenLeaveTimeString;
    }

    public void setSevenLeaveTimeString(String sevenLeaveTimeString) {
        SevenLeaveTimeString = sevenLeaveTimeString;
    }

    public String getSevenLeaveType() {
        return SevenLeaveType;
    }

    public void setSevenLeaveType(String sevenLeaveType) {
        SevenLeaveType = sevenLeaveType;
    }

    /**
     * The reason id and SevenLeaveReasonName are stored independently, so callers set both when
     * the reason changes.
     */
    public String getSevenLeaveReasonId() {
        return SevenLeaveReasonId;
    }

    public void setSevenLeaveReasonId(String sevenLeaveReasonId) {
        SevenLeaveReasonId = sevenLeaveReasonId;
    }

    public String getSevenLeaveReasonName() {
        return SevenLeaveReasonName;
    }

    public void setSevenLeaveReasonName(String sevenLeaveReasonName) {
        SevenLeaveReasonName = sevenLeaveReasonName;
    }

    /**
     * The process-mode id and SevenProcessModeName form another independent pair.
     */
    public String getSevenProcessModeId() {
        return SevenProcessModeId;
    }

    public void setSevenProcessModeId(String sevenProcessModeId) {
        SevenProcessModeId = sevenProcessModeId;
    }

    public String getSevenProcessModeName() {
        return SevenProcessModeName;
    }

    public void setSevenProcessModeName(String sevenProcessModeName) {
        SevenProcessModeName = sevenProcessModeName;
    }

    public String getSevenMark() {
        return SevenMark;
    }

    public void setSevenMark(String sevenMark) {
        SevenMark = sevenMark;
    }

    /**
     * Last accessor pair. It returns the block Seven list by reference, or null if setSevenEarlist
     * has not been called.
     */
    public ArrayList getSevenEarlist() {
        return SevenEarlist;
    }

    /**
     * Stores the reference without copying, so the caller and this object share one list
     * afterwards.
     */
    public void setSevenEarlist(ArrayList sevenEarlist) {
        SevenEarlist = sevenEarlist;
    }
}
