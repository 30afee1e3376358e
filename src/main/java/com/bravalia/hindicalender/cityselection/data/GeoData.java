/*
 * One entry of places.json; latitude and longitude are held as text, not numbers.
 */
package com.bravalia.hindicalender.cityselection.data;

/**
 * A place from res/raw/places.json.
 */
public class GeoData {
    public String city;
    public String district;
    public String taluk;
    public String latitude;
    public String longitude;
}
