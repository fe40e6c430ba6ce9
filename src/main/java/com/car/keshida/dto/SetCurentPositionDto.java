/*
 * A read-only pair of latitude and longitude doubles; with no setters or constructor, its fields
 * get values only through reflection or deserialization.
 */
package com.car.keshida.dto;

import java.io.Serializable;

public class SetCurentPositionDto implements Serializable {
    private double locLat;
    private double locLng;

    public double getLocLat() {
        return locLat;
    }

    public double getLocLng() {
        return locLng;
    }
}
