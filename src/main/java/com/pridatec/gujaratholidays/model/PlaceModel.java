/*
 * Holds one place's data as plain mutable fields, each with a getter and setter that apply no
 * checks. Besides the text fields, it carries two int references, placeCatId_fk and
 * placeCityId_fk, which read 0 until set and are not matched against any other object here.
 * Implementing Serializable with no declared serialVersionUID means the runtime computes one from
 * the fields, so changing them alters it.
 */
package com.pridatec.gujaratholidays.model;

import java.io.Serializable;

public class PlaceModel implements Serializable {
    private String placeName;
    /**
     * The three image slots are separate fields rather than a collection, so each is read and
     * written on its own, and any may be null if its setter never ran.
     */
    private String placeImg_1;
    private String placeImg_2;
    private String placeImg_3;
    /**
     * Like placeCityId_fk, this is a primitive int, so it can never be null and reads 0 on a fresh
     * object.
     */
    private int placeCatId_fk;
    private String placeHistory;
    private String placeDescription;
    private String placeBy_road;
    private String placeBy_rail;
    private String placeBy_air;
    /**
     * Latitude and longitude stay strings, so nothing here checks that they parse as numbers or
     * fall in range.
     */
    private String placeLatitude;
    private String placeLongitude;
    private int placeCityId_fk;

    public String getPlaceImg_1() {
        return placeImg_1;
    }

    public void setPlaceImg_1(String placeImg_1) {
        this.placeImg_1 = placeImg_1;
    }

    public String getPlaceImg_2() {
        return placeImg_2;
    }

    public void setPlaceImg_2(String placeImg_2) {
        this.placeImg_2 = placeImg_2;
    }

    public String getPlaceImg_3() {
        return placeImg_3;
    }

    public void setPlaceImg_3(String placeImg_3) {
        this.placeImg_3 = placeImg_3;
    }

    public String getPlaceHistory() {
        return placeHistory;
    }

    public void setPlaceHistory(String placeHistory) {
        this.placeHistory = placeHistory;
    }

    public String getPlaceDescription() {
        return placeDescription;
    }

    public void setPlaceDescription(String placeDescription) {
        this.placeDescription = placeDescription;
    }

    public String getPlaceLatitude() {
        return placeLatitude;
    }

    public void setPlaceLatitude(String placeLatitude) {
        this.placeLatitude = placeLatitude;
    }

    public String getPlaceLongitude() {
        return placeLongitude;
    }

    public void setPlaceLongitude(String placeLongitude) {
        this.placeLongitude = placeLongitude;
    }

    public String getPlaceBy_road() {
        return placeBy_road;
    }

    public void setPlaceBy_road(String placeBy_road) {
        this.placeBy_road = placeBy_road;
    }

    public String getPlaceBy_rail() {
        return placeBy_rail;
    }

    public void setPlaceBy_rail(String placeBy_rail) {
        this.placeBy_rail = placeBy_rail;
    }

    public String getPlaceBy_air() {
        return placeBy_air;
    }

    public void setPlaceBy_air(String placeBy_air) {
        this.placeBy_air = placeBy_air;
    }

    public int getPlaceCityId_fk() {
        return placeCityId_fk;
    }

    public void setPlaceCityId_fk(int placeCityId_fk) {
        this.placeCityId_fk = placeCityId_fk;
    }

    public int getPlaceCatId_fk() {
        return placeCatId_fk;
    }

    public void setPlaceCatId_fk(int placeCatId_fk) {
        this.placeCatId_fk = placeCatId_fk;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    /**
     * This field is declared after the methods but is an ordinary instance field like the rest,
     * and it reads 0 until setPlaceId runs.
     */
    private int placeId;

    public int getPlaceId() {
        return placeId;
    }

    public void setPlaceId(int placeId) {
        this.placeId = placeId;
    }
}
