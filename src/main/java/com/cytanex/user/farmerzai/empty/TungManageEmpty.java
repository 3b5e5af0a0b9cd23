/*
 * Holds a wide set of values as a plain bean: type, stage and variety data, several paired plan
 * ids and names, counts, a day and week number, and display text such as a button name. Each
 * getter returns its field and each setter stores the argument as given, with no checks, parsing
 * or links between fields. Fields without an initializer stay null until set, so most getters can
 * return null.
 */
package com.cytanex.user.farmerzai.empty;

public class TungManageEmpty {
	
		/**
		 * Only type, stage and varietiesId start as empty strings; every other String field starts
		 * null, so code reading them must allow for null unless it set them first.
		 */
		private String type="";
        private String stage="";
        private String varietiesId="";
        /**
         * Select and FeedOrVaccineOrDrug are free text; this class does not limit them to any set
         * of values.
         */
        private String Select;
        private String FeedOrVaccineOrDrug;
        private String Setting_Id;               
        /**
         * Each plan comes as an Id field and a Name field that are set separately; nothing here
         * makes the name match the id, so a caller changing one should set both.
         */
        private String CircumstancesPlanId;
        private String CircumstancesPlanName;
        private String EconomicsPlanId;
        private String EconomicsPlanName;        
        private String BreedingStock_Id;
        private String Generation;
        private String PordPlanId;
        private String PordPlanName;
        private String PharmacyPlanId;
        private String PharmacyPlanName;
        private String VaccinePlanId;
        private String VaccinePlanName;
        /**
         * day and week are ints, so they start at 0 rather than null, and 0 cannot be told apart
         * from a value never set.
         */
        private int day;
        /**
         * male, female and total are held as text, not numbers; the class does no parsing, so a
         * non-numeric value is stored as is.
         */
        private String male;
        private String female;
        /**
         * varieties and varietiesId are separate fields with no link kept between them, like the
         * plan id and name pairs.
         */
        private String varieties;
        private String mode;
        private String time;
        private String buttonName;
        private int week;
        private String tung;
        /**
         * tung and tungid are stored independently; setting one leaves the other unchanged.
         */
        private String tungid;
        private String total;
        /**
         * batchno_list is a single String, not a list; the class does not split or check it.
         */
        private String batchno_list;
        
        
        
        
		/**
		 * Getters return the stored reference directly and setters keep whatever they are given,
		 * including null or an empty string.
		 */
		public String getBatchno_list() {
			return batchno_list;
		}
		public void setBatchno_list(String batchno_list) {
			this.batchno_list = batchno_list;
		}
		public String getCircumstancesPlanId() {
			return CircumstancesPlanId;
		}
		public void setCircumstancesPlanId(String circumstancesPlanId) {
			CircumstancesPlanId = circumstancesPlanId;
		}
		public String getCircumstancesPlanName() {
			return CircumstancesPlanName;
		}
		public void setCircumstancesPlanName(String circumstancesPlanName) {
			CircumstancesPlanName = circumstancesPlanName;
		}
		public String getEconomicsPlanId() {
			return EconomicsPlanId;
		}
		public void setEconomicsPlanId(String economicsPlanId) {
			EconomicsPlanId = economicsPlanId;
		}
		public String getEconomicsPlanName() {
			return EconomicsPlanName;
		}
		public void setEconomicsPlanName(String economicsPlanName) {
			EconomicsPlanName = economicsPlanName;
		}
		
		public String getSelect() {
			return Select;
		}
		public void setSelect(String select) {
			Select = select;
		}
		public String getFeedOrVaccineOrDrug() {
			return FeedOrVaccineOrDrug;
		}
		public void setFeedOrVaccineOrDrug(String feedOrVaccineOrDrug) {
			FeedOrVaccineOrDrug = feedOrVaccineOrDrug;
		}
		public String getSetting_Id() {
			return Setting_Id;
		}
		public void setSetting_Id(String setting_Id) {
			Setting_Id = setting_Id;
		}
		public String getBreedingStock_Id() {
			return BreedingStock_Id;
		}
		public void setBreedingStock_Id(String breedingStock_Id) {
			BreedingStock_Id = breedingStock_Id;
		}
		public String getGeneration() {
			return Generation;
		}
		public void setGeneration(String generation) {
			Generation = generation;
		}
		public String getPordPlanId() {
			return PordPlanId;
		}
		public void setPordPlanId(String pordPlanId) {
			PordPlanId = pordPlanId;
		}
		public String getPordPlanName() {
			return PordPlanName;
		}
		public void setPordPlanName(String pordPlanName) {
			PordPlanName = pordPlanName;
		}
		public String getPharmacyPlanId() {
			return PharmacyPlanId;
		}
		public void setPharmacyPlanId(String pharmacyPlanId) {
			PharmacyPlanId = pharmacyPlanId;
		}
		public String getPharmacyPlanName() {
			return PharmacyPlanName;
		}
		public void setPharmacyPlanName(String pharmacyPlanName) {
			PharmacyPlanName = pharmacyPlanName;
		}
		public String getVaccinePlanId() {
			return VaccinePlanId;
		}
		public void setVaccinePlanId(String vaccinePlanId) {
			VaccinePlanId = vaccinePlanId;
		}
		public String getVaccinePlanName() {
			return VaccinePlanName;
		}
		public void setVaccinePlanName(String vaccinePlanName) {
			VaccinePlanName = vaccinePlanName;
		}
		public int getDay() {
			return day;
		}
		public void setDay(int day) {
			this.day = day;
		}
		public int getWeek() {
			return week;
		}
		public void setWeek(int week) {
			this.week = week;
		}
		public String getTungid() {
			return tungid;
		}
		public void setTungid(String tungid) {
			this.tungid = tungid;
		}
		public String getTotal() {
			return total;
		}
		public void setTotal(String total) {
			this.total = total;
		}
		public String getVarietiesId() {
			return varietiesId;
		}
		public void setVarietiesId(String varietiesId) {
			this.varietiesId = varietiesId;
		}
		public String getTung() {
			return tung;
		}
		public void setTung(String tung) {
			this.tung = tung;
		}

		public String getType() {
			return type;
		}
		public void setType(String type) {
			this.type = type;
		}
		public String getStage() {
			return stage;
		}
		public void setStage(String stage) {
			this.stage = stage;
		}
		public String getMale() {
			return male;
		}
		public void setMale(String male) {
			this.male = male;
		}
		public String getFemale() {
			return female;
		}
		public void setFemale(String female) {
			this.female = female;
		}
		public String getVarieties() {
			return varieties;
		}
		public void setVarieties(String varieties) {
			this.varieties = varieties;
		}
		public String getMode() {
			return mode;
		}
		public void setMode(String mode) {
			this.mode = mode;
		}
		public String getTime() {
			return time;
		}
		public void setTime(String time) {
			this.time = time;
		}
		public String getButtonName() {
			return buttonName;
		}
		public void setButtonName(String buttonName) {
			this.buttonName = buttonName;
		} 
        
        
        
        
        
        
        
}
