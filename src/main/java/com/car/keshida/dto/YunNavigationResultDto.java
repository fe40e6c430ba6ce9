/*
 * Holds one location search result: a title, an address, a city and a Baidu LatLng coordinate, all
 * public and set by the constructor.
 */
package com.car.keshida.dto;

import com.baidu.mapapi.model.LatLng;

public class YunNavigationResultDto {

    //标题
    public String searchTitle;
    //地址
    public String searchResult;
    //经纬度
    public LatLng latLng;
    //城市
    public String city;

    public YunNavigationResultDto(String searchTitle, String searchResult, String city, LatLng latLng) {
        this.searchTitle = searchTitle;
        this.searchResult = searchResult;
        this.city = city;
        this.latLng = latLng;
    }

    @Override
    public boolean equals(Object obj) {
        // Two results are equal when latitude and longitude match exactly under double ==, so
        // title, address and city never affect equality.
        return ((this.latLng.latitude == ((YunNavigationResultDto) obj).latLng.latitude)
                && (this.latLng.longitude == ((YunNavigationResultDto) obj).latLng.longitude));
    }

    /**
     * Built from the same latitude and longitude as equals, so equal results hash alike.
     */
    @Override
    public int hashCode() {
        return 31 * Double.valueOf(latLng.latitude).hashCode() + Double.valueOf(latLng.longitude).hashCode();
    }
}
