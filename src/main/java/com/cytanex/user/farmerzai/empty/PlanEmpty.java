/*
 * Holds one plan template as a flat set of strings with a getter and a setter per field and no
 * other logic; select and address start as empty strings and every other field starts as null. It
 * does not implement Serializable, so writing it with Java object serialization throws
 * NotSerializableException.
 */
package com.cytanex.user.farmerzai.empty;

public class PlanEmpty {
    /**
     * The empty-string defaults mean getSelect and getAddress return "" until set, while every
     * other getter returns null; setting null later overrides the default.
     */
    private String select="";
    private String address="";
    /**
     * IsEnable and AllowedToDelete are strings, not booleans, so any text is accepted and a caller
     * must compare against the exact value it expects; null is returned when unset.
     */
    private String IsEnable;
    private String AllowedToDelete;
    private String FeedOrVaccineOrDrug;
    private String VarietiesId;
    private String VarietiesName;
    private String Id;
    private String TempName;
    private String Phase;
    private String BreedingMethods;
    private String TempType;
    private String CreateUserId;
    private String CreateUserName;
    /**
     * Both time fields are plain strings stored as given; nothing parses them or keeps the
     * last-update time later than the creation time.
     */
    private String CreateTimeString;
    private String LastUpdateTimeString;
    private String LastUpdateId;
    private String LastUpdateName;

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIsEnable() {
        return IsEnable;
    }

    public void setIsEnable(String isEnable) {
        // The setter assigns to the capitalised field by its bare name; this works only because
        // the parameter name differs in case, and the same pattern runs through the setters below.
        IsEnable = isEnable;
    }

    public String getAllowedToDelete() {
        return AllowedToDelete;
    }

    public void setAllowedToDelete(String allowedToDelete) {
        AllowedToDelete = allowedToDelete;
    }

    public String getFeedOrVaccineOrDrug() {
        return FeedOrVaccineOrDrug;
    }

    public void setFeedOrVaccineOrDrug(String feedOrVaccineOrDrug) {
        FeedOrVaccineOrDrug = feedOrVaccineOrDrug;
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

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getTempName() {
        return TempName;
    }

    public void setTempName(String tempName) {
        TempName = tempName;
    }

    public String getPhase() {
        return Phase;
    }

    public void setPhase(String phase) {
        Phase = phase;
    }

    public String getBreedingMethods() {
        return BreedingMethods;
    }

    public void setBreedingMethods(String breedingMethods) {
        BreedingMethods = breedingMethods;
    }

    public String getTempType() {
        return TempType;
    }

    public void setTempType(String tempType) {
        TempType = tempType;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(String createUserId) {
        CreateUserId = createUserId;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String createUserName) {
        CreateUserName = createUserName;
    }

    public String getCreateTimeString() {
        return CreateTimeString;
    }

    public void setCreateTimeString(String createTimeString) {
        CreateTimeString = createTimeString;
    }

    public String getLastUpdateTimeString() {
        return LastUpdateTimeString;
    }

    public void setLastUpdateTimeString(String lastUpdateTimeString) {
        LastUpdateTimeString = lastUpdateTimeString;
    }

    public String getLastUpdateId() {
        return LastUpdateId;
    }

    public void setLastUpdateId(String lastUpdateId) {
        LastUpdateId = lastUpdateId;
    }

    public String getLastUpdateName() {
        return LastUpdateName;
    }

    public void setLastUpdateName(String lastUpdateName) {
        LastUpdateName = lastUpdateName;
    }
}
