/*
 * Location and notice data. locLat and locLng are doubles that can be set, while url, time and
 * gpsNotice are read-only strings; time is kept as a String, not a Date.
 */
package com.car.keshida.dto;

import java.io.Serializable;

public class SecurityInfoDto implements Serializable {
    private double locLat;
    private double locLng;
    private String url;
    private String time;
    private String gpsNotice;

    public double getLocLat() {
        return locLat;
    }

    public void setLocLat(double locLat) {
        this.locLat = locLat;
    }

    public double getLocLng() {
        return locLng;
    }

    public void setLocLng(double locLng) {
        this.locLng = locLng;
    }

    public String getUrl() {
        return url;
    }

    public String getTime() {
        return time;
    }

    public String getGpsNotice() {
        return gpsNotice;
    }
}
