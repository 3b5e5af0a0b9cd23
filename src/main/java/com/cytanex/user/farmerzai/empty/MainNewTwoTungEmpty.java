/*
 * Describes one farm room by id and name, together with its breeding method, stock count, day age
 * and phase. Each is kept as a String behind a getter and setter pair.
 */
package com.cytanex.user.farmerzai.empty;

public class MainNewTwoTungEmpty {
    private String FarmRoomId;
    private String FarmRoomName;
    private String BreedingMethods;
    /**
     * BreedingStockCount and DayAge are text, so any arithmetic needs a parse first. An unset
     * field is null, and Integer.parseInt(null) throws NumberFormatException.
     */
    private String BreedingStockCount;
    private String DayAge;
    private String Phase;

    public String getPhase() {
        return Phase;
    }

    public void setPhase(String phase) {
        Phase = phase;
    }

    public String getFarmRoomId() {
        return FarmRoomId;
    }

    public void setFarmRoomId(String farmRoomId) {
        FarmRoomId = farmRoomId;
    }

    public String getFarmRoomName() {
        return FarmRoomName;
    }

    public void setFarmRoomName(String farmRoomName) {
        FarmRoomName = farmRoomName;
    }

    public String getBreedingMethods() {
        return BreedingMethods;
    }

    public void setBreedingMethods(String breedingMethods) {
        BreedingMethods = breedingMethods;
    }

    public String getBreedingStockCount() {
        return BreedingStockCount;
    }

    public void setBreedingStockCount(String breedingStockCount) {
        BreedingStockCount = breedingStockCount;
    }

    public String getDayAge() {
        return DayAge;
    }

    public void setDayAge(String dayAge) {
        DayAge = dayAge;
    }
}
