/*
 * Mutable holder pairing a TargectioryDto with its LatLng points and an isInit flag that starts
 * false.
 */
package com.car.keshida.base;

import com.baidu.mapapi.model.LatLng;
import com.car.keshida.dto.TargectioryDto;

import java.util.ArrayList;
import java.util.List;

public  class TargectioryBaseDto{
    public boolean isInit = false;
    public  TargectioryDto dto;
    public List<LatLng> latLngs = new ArrayList<>();
}
