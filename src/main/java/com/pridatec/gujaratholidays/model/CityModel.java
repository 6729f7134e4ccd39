/*
 * Holds one city's data as plain mutable fields, each with a getter and setter that do no
 * validation, conversion or derivation. Implementing Serializable lets instances pass through Java
 * serialization. With no declared serialVersionUID, the runtime computes one from the class shape,
 * so adding, removing or retyping a field changes it.
 */
package com.pridatec.gujaratholidays.model;

import java.io.Serializable;

public class CityModel implements Serializable {
    /**
     * Coordinates are kept as text, so no numeric range or format is checked here, and any reader
     * must parse them itself.
     */
    private String cityLatitude;
    private String cityLongitude;
    /**
     * The three travel fields are independent strings and any may stay null, since setters accept
     * null and nothing fills a default.
     */
    private String cityBy_road;
    private String cityBy_rail;
    private String cityBy_air;
    /**
     * This count reads 0 on a new object until set, and nothing here keeps it in step with the
     * text in cityPlaces.
     */
    private int noOfPlaces;
    private String cityAbout;
    private String cityName;
    private String cityPlaces;
    private String cityImage;
    /**
     * A fresh object has cityId 0 until setCityId runs.
     */
    private int cityId;

    public String getCityLatitude() {
        return cityLatitude;
    }

    public void setCityLatitude(String cityLatitude) {
        this.cityLatitude = cityLatitude;
    }

    public String getCityLongitude() {
        return cityLongitude;
    }

    public void setCityLongitude(String cityLongitude) {
        this.cityLongitude = cityLongitude;
    }

    public String getCityBy_road() {
        return cityBy_road;
    }

    public void setCityBy_road(String cityBy_road) {
        this.cityBy_road = cityBy_road;
    }

    public String getCityBy_rail() {
        return cityBy_rail;
    }

    public void setCityBy_rail(String cityBy_rail) {
        this.cityBy_rail = cityBy_rail;
    }

    public String getCityBy_air() {
        return cityBy_air;
    }

    public void setCityBy_air(String cityBy_air) {
        this.cityBy_air = cityBy_air;
    }

    public int getNoOfPlaces() {
        return noOfPlaces;
    }

    public void setNoOfPlaces(int noOfPlaces) {
        this.noOfPlaces = noOfPlaces;
    }

    public String getCityAbout() {
        return cityAbout;
    }

    public void setCityAbout(String cityAbout) {
        this.cityAbout = cityAbout;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityPlaces() {
        return cityPlaces;
    }

    public void setCityPlaces(String cityPlaces) {
        this.cityPlaces = cityPlaces;
    }

    public String getCityImage() {
        return cityImage;
    }

    public void setCityImage(String cityImage) {
        this.cityImage = cityImage;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

}
