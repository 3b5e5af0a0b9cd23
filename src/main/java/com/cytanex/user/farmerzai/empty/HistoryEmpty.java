/*
 * Carries one record of values grouped into numbered sections (the Chinese comments mark 第一栏
 * through 第八栏). Apart from the untyped child list, every value is held as an unparsed String. The
 * class has no behaviour beyond paired accessors: each getter returns exactly what its setter last
 * stored, and a field never set reads as null. No accessor touches any field but its own, so the
 * sections never affect one another and no call order is required. Parsing, formatting and
 * validation are left to the code that fills or reads the object.
 */
package com.cytanex.user.farmerzai.empty;

import java.util.ArrayList;

/**
 * Only the implicit no-argument constructor exists, so every field starts out null. A caller that
 * reads a section it never filled gets null and must check for it before parsing or displaying the
 * value.
 */
public class HistoryEmpty {
    //第一栏
    private ArrayList childlist;
    /**
     * Paired with time for the first section; both are free text, and nothing ties the two
     * together or checks the time's format.
     */
    private String value;
    private String time;
    //第二栏
    //饮水
    private String drink_value;
    private String drink_value2;
    private String drink_time;
    //第三栏
    private String death_time;
    /**
     * Counts stored as text, so adding cock and hen figures needs a parse first; joining the
     * strings "3" and "4" would give "34" rather than 7.
     */
    private String death_cockdeath;
    private String death_hendeath;
    private String death_cockeliminate;
    private String death_heneliminate;
//    第四栏
    private String death_cock_dt;
    private String death_hen_dt;
    private String death_cock_standard;
    private String death_hen_standard;
    //第五栏
    //蛋量
    private String egg_time;
    private String egg_breed;
    private String egg_shop;
    private String egg_brok;
    private String egg_total;
    private String egg_totals;
    private String egg_rate;
    private String egg_rates;
    private String egg_tate2;
    private String egg_tate2s;
    //第六栏
    //蛋重
    private String eggweight_time;
    /**
     * eggweight_totlal and eggweight_total are two separate fields with separate accessors. Code
     * that sets one and reads the other gets null.
     */
    private String eggweight_totlal;
    private String eggweight_total;
    /**
     * The averages are stored as given, not computed from the totals, so changing a total leaves
     * them as they were.
     */
    private String eggweight_average;
    private String eggweight_average_s;
    //第七栏
    //体重
    private String weight_time;
    /**
     * Cock and hen weights each have a plain field and an s-suffixed field, four strings in all,
     * each set on its own.
     */
    private String weight_cock;
    private String weight_hen;
    private String weight_cocks;
    private String weight_hens;
    //第八栏
    //均匀度
    private String weight_uniformity_cock;
    private String weight_uniformity_hen;
    private String weight_uniformity_cocks;
    private String weight_uniformity_hens;

    /**
     * These accessors sit above the declaration of cock_or_hen, which Java allows for fields
     * anywhere in a class. The value is free text, and nothing limits it to a fixed set of
     * choices.
     */
    public String getCock_or_hen() {
        return cock_or_hen;
    }

    public void setCock_or_hen(String cock_or_hen) {
        this.cock_or_hen = cock_or_hen;
    }

    private String cock_or_hen;
    public ArrayList getChildlist() {
        return childlist;
    }

    /**
     * Passing null clears the list, after which getChildlist returns null rather than an empty
     * list.
     */
    public void setChildlist(ArrayList childlist) {
        this.childlist = childlist;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }


    public String getDrink_time() {
        return drink_time;
    }

    public void setDrink_time(String drink_time) {
        this.drink_time = drink_time;
    }

    public String getDrink_value() {
        return drink_value;
    }

    public void setDrink_value(String drink_value) {
        this.drink_value = drink_value;
    }

    public String getDrink_value2() {
        return drink_value2;
    }

    public void setDrink_value2(String drink_value2) {
        this.drink_value2 = drink_value2;
    }
    public String getDeath_time() {
        return death_time;
    }

    public void setDeath_time(String death_time) {
        this.death_time = death_time;
    }

    public String getDeath_cockdeath() {
        return death_cockdeath;
    }

    public void setDeath_cockdeath(String death_cockdeath) {
        this.death_cockdeath = death_cockdeath;
    }

    public String getDeath_hendeath() {
        return death_hendeath;
    }

    public void setDeath_hendeath(String death_hendeath) {
        this.death_hendeath = death_hendeath;
    }

    public String getDeath_cockeliminate() {
        return death_cockeliminate;
    }

    public void setDeath_cockeliminate(String death_cockeliminate) {
        this.death_cockeliminate = death_cockeliminate;
    }

    public String getDeath_heneliminate() {
        return death_heneliminate;
    }

    public void setDeath_heneliminate(String death_heneliminate) {
        this.death_heneliminate = death_heneliminate;
    }

    public String getDeath_cock_dt() {
        return death_cock_dt;
    }

    public void setDeath_cock_dt(String death_cock_dt) {
        this.death_cock_dt = death_cock_dt;
    }

    public String getDeath_hen_dt() {
        return death_hen_dt;
    }

    public void setDeath_hen_dt(String death_hen_dt) {
        this.death_hen_dt = death_hen_dt;
    }

    public String getDeath_cock_standard() {
        return death_cock_standard;
    }

    public void setDeath_cock_standard(String death_cock_standard) {
        this.death_cock_standard = death_cock_standard;
    }

    public String getDeath_hen_standard() {
        return death_hen_standard;
    }

    public void setDeath_hen_standard(String death_hen_standard) {
        this.death_hen_standard = death_hen_standard;
    }
    public String getEgg_time() {
        return egg_time;
    }

    public void setEgg_time(String egg_time) {
        this.egg_time = egg_time;
    }

    public String getEgg_breed() {
        return egg_breed;
    }

    public void setEgg_breed(String egg_breed) {
        this.egg_breed = egg_breed;
    }

    public String getEgg_shop() {
        return egg_shop;
    }

    public void setEgg_shop(String egg_shop) {
        this.egg_shop = egg_shop;
    }

    public String getEgg_brok() {
        return egg_brok;
    }

    public void setEgg_brok(String egg_brok) {
        this.egg_brok = egg_brok;
    }

    public String getEgg_total() {
        return egg_total;
    }

    public void setEgg_total(String egg_total) {
        this.egg_total = egg_total;
    }

    public String getEgg_totals() {
        return egg_totals;
    }

    public void setEgg_totals(String egg_totals) {
        this.egg_totals = egg_totals;
    }

    public String getEgg_rate() {
        return egg_rate;
    }

    public void setEgg_rate(String egg_rate) {
        this.egg_rate = egg_rate;
    }

    public String getEgg_rates() {
        return egg_rates;
    }

    public void setEgg_rates(String egg_rates) {
        this.egg_rates = egg_rates;
    }

    public String getEgg_tate2() {
        return egg_tate2;
    }

    public void setEgg_tate2(String egg_tate2) {
        this.egg_tate2 = egg_tate2;
    }

    public String getEgg_tate2s() {
        return egg_tate2s;
    }

    public void setEgg_tate2s(String egg_tate2s) {
        this.egg_tate2s = egg_tate2s;
    }
    public String getEggweight_time() {
        return eggweight_time;
    }

    public void setEggweight_time(String eggweight_time) {
        this.eggweight_time = eggweight_time;
    }

    public String getEggweight_totlal() {
        return eggweight_totlal;
    }

    public void setEggweight_totlal(String eggweight_totlal) {
        this.eggweight_totlal = eggweight_totlal;
    }

    public String getEggweight_total() {
        return eggweight_total;
    }

    public void setEggweight_total(String eggweight_total) {
        this.eggweight_total = eggweight_total;
    }

    public String getEggweight_average() {
        return eggweight_average;
    }

    public void setEggweight_average(String eggweight_average) {
        this.eggweight_average = eggweight_average;
    }

    public String getEggweight_average_s() {
        return eggweight_average_s;
    }

    public void setEggweight_average_s(String eggweight_average_s) {
        this.eggweight_average_s = eggweight_average_s;
    }

    public String getWeight_time() {
        return weight_time;
    }

    public void setWeight_time(String weight_time) {
        this.weight_time = weight_time;
    }

    public String getWeight_cock() {
        return weight_cock;
    }

    public void setWeight_cock(String weight_cock) {
        this.weight_cock = weight_cock;
    }

    public String getWeight_hen() {
        return weight_hen;
    }

    public void setWeight_hen(String weight_hen) {
        this.weight_hen = weight_hen;
    }

    public String getWeight_cocks() {
        return weight_cocks;
    }

    public void setWeight_cocks(String weight_cocks) {
        this.weight_cocks = weight_cocks;
    }

    public String getWeight_hens() {
        return weight_hens;
    }

    public void setWeight_hens(String weight_hens) {
        this.weight_hens = weight_hens;
    }
    public String getWeight_uniformity_cock() {
        return weight_uniformity_cock;
    }

    public void setWeight_uniformity_cock(String weight_uniformity_cock) {
        this.weight_uniformity_cock = weight_uniformity_cock;
    }

    public String getWeight_uniformity_hen() {
        return weight_uniformity_hen;
    }

    public void setWeight_uniformity_hen(String weight_uniformity_hen) {
        this.weight_uniformity_hen = weight_uniformity_hen;
    }

    public String getWeight_uniformity_cocks() {
        return weight_uniformity_cocks;
    }

    public void setWeight_uniformity_cocks(String weight_uniformity_cocks) {
        this.weight_uniformity_cocks = weight_uniformity_cocks;
    }

    public String getWeight_uniformity_hens() {
        return weight_uniformity_hens;
    }

    public void setWeight_uniformity_hens(String weight_uniformity_hens) {
        this.weight_uniformity_hens = weight_uniformity_hens;
    }
}
