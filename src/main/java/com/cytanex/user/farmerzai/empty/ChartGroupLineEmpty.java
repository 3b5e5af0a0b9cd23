/*
 * Parcelable holder for one chart line: a visibility int, a device id, a unit, a name and two raw
 * lists of values. writeToParcel writes the six fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Both methods must
 * therefore change together whenever a field is added or reordered.
 */
package com.cytanex.user.farmerzai.empty;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ChartGroupLineEmpty implements Parcelable {
    private int myvisibility;
    private String DeviceId;
    private String Unit;
    private String name;
    private ArrayList list;
    private ArrayList daylist;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public ArrayList getDaylist() {
        return daylist;
    }

    public void setDaylist(ArrayList daylist) {
        this.daylist = daylist;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public ArrayList getList() {
        return list;
    }

    public void setList(ArrayList list) {
        this.list = list;
    }

    public int getMyvisibility() {
        return myvisibility;
    }

    public void setMyvisibility(int myvisibility) {
        this.myvisibility = myvisibility;
    }

    protected ChartGroupLineEmpty(Parcel in) {
        myvisibility = in.readInt();
        DeviceId = in.readString();
        Unit = in.readString();
        name = in.readString();
        list = new ArrayList ();
        // Reads into a fresh list, using this class's loader to rebuild the elements; unlike the
        // no-arg constructor, this leaves list and daylist non-null.
        in.readList(list, getClass().getClassLoader());
        daylist = new ArrayList ();
        in.readList(daylist, getClass().getClassLoader());
    }

    /**
     * Leaves both lists and all three strings null until their setters run.
     */
    public ChartGroupLineEmpty(){

    }


    public static final Creator<ChartGroupLineEmpty> CREATOR = new Creator<ChartGroupLineEmpty>() {
        @Override
        public ChartGroupLineEmpty createFromParcel(Parcel in) {
            return new ChartGroupLineEmpty(in);
        }

        @Override
        public ChartGroupLineEmpty[] newArray(int size) {
            return new ChartGroupLineEmpty[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(myvisibility);
        dest.writeString(DeviceId);
        dest.writeString(Unit);
        dest.writeString(name);
        // Each element must be a type Parcel can write, or the write fails at runtime.
        dest.writeList(list);
        dest.writeList(daylist);
    }
}
