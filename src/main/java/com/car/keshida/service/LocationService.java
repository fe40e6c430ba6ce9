/*
 * Owns one Baidu LocationClient set up with the default option when constructed. Listeners can be
 * added or removed at any time, and start and stop check isStarted, so repeated calls have no
 * effect. Changing the option stops a running client and leaves it stopped.
 */
package com.car.keshida.service;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位服务：包装百度 LocationClient，整个应用共用一个（AppApplication.locationService）。
 */
public class LocationService {

    private LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context);
        client.setLocOption(getDefaultLocationClientOption());
    }

    public boolean registerListener(BDLocationListener listener) {
        // A null listener registers nothing and returns false, so the caller can tell nothing was
        // attached.
        if (listener == null) {
            return false;
        }
        client.registerLocationListener(listener);
        return true;
    }

    public void unregisterListener(BDLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    public boolean setLocationOption(LocationClientOption option) {
        if (option == null) {
            return false;
        }
        // Stops a running client before applying the option; start() must be called again to
        // resume updates.
        if (client.isStarted()) {
            client.stop();
        }
        client.setLocOption(option);
        return true;
    }

    //百度坐标、带地址、3秒一次
    public LocationClientOption getDefaultLocationClientOption() {
        // Builds a new option on each call, so a caller may adjust the returned one without
        // touching the option the client already has.
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setScanSpan(3000);
        option.setIsNeedAddress(true);
        return option;
    }

    public void start() {
        if (!client.isStarted()) {
            client.start();
        }
    }

    public void stop() {
        if (client.isStarted()) {
            client.stop();
        }
    }
}
