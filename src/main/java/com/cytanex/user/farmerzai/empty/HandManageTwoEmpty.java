/*
 * Mutable holder of six String fields (a batch number and its id, a breeding method, female and
 * male stock, and a second stock count), each with one getter and setter and no logic.
 */
package com.cytanex.user.farmerzai.empty;

public class HandManageTwoEmpty {
    private String BatchNo;
    private String BatchNoId;
    private String BreedingMethods;
    /**
     * The female, male and BreedingStockCnt2 counts are independent text. Nothing here checks that
     * they agree or are numeric, so callers must parse them and handle null before doing
     * arithmetic.
     */
    private String BreedingStockFemale;
    private String BreedingStockMale;
    private String BreedingStockCnt2;
    /**
     * Returns the batch text as given to setBatchNo, or null if it was never set.
     */
    public String getBatchNo() {
        return BatchNo;
    }
    public void setBatchNo(String batchNo) {
        BatchNo = batchNo;
    }
    public String getBatchNoId() {
        return BatchNoId;
    }
    public void setBatchNoId(String batchNoId) {
        BatchNoId = batchNoId;
    }
    public String getBreedingMethods() {
        return BreedingMethods;
    }
    public void setBreedingMethods(String breedingMethods) {
        BreedingMethods = breedingMethods;
    }
    public String getBreedingStockFemale() {
        return BreedingStockFemale;
    }
    public void setBreedingStockFemale(String breedingStockFemale) {
        BreedingStockFemale = breedingStockFemale;
    }
    public String getBreedingStockMale() {
        return BreedingStockMale;
    }
    public void setBreedingStockMale(String breedingStockMale) {
        BreedingStockMale = breedingStockMale;
    }
    public String getBreedingStockCnt2() {
        return BreedingStockCnt2;
    }
    public void setBreedingStockCnt2(String breedingStockCnt2) {
        BreedingStockCnt2 = breedingStockCnt2;
    }

}
