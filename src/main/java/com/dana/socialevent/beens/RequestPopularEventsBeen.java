package com.dana.socialevent.beens;

import com.google.gson.annotations.SerializedName;

/**
 * The popular events request: a point, the distance in metres around it, the language and the user.
 */
public class RequestPopularEventsBeen {
    public double distance;
    public double lat;
    @SerializedName("long")
    private double lng;
    public boolean nearBy;
    public String language;
    public String userId;

    public double getLong() {
        return lng;
    }

    public void setLong(double lng) {
        this.lng = lng;
    }
}
