/*
 * A plain holder for one address-search result: name, city and address as text, and the position
 * as two doubles.
 */
package com.cytanex.user.farmerzai.empty;

/**
 * A place found by the address search: name, city, address and coordinates.
 */
public class CompanyEmpty {
    private String name;
    private String city;
    private String address;
    /**
     * Both coordinates stay 0.0 until their setters run. An unset result therefore reads as the
     * point at latitude 0, longitude 0.
     */
    private double latitude; // 纬度
    private double longitude; // 经度

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
