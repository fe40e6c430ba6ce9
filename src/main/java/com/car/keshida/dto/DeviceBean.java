/*
 * Read-only device record: ids, a numeric type, bind time, online and passDefault held as ints,
 * and carType.
 */
package com.car.keshida.dto;

import java.io.Serializable;
import java.util.Date;

public class DeviceBean implements Serializable {
    private String deviceId;
    private String deviceNo;
    private int deviceType;
    private Date bindTime;
    private int online;
    private int passDefault;
    private boolean isDefault;
    private String carType;

    public String getCarType() {
        return carType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public Date getBindTime() {
        return bindTime;
    }

    public int getOnline() {
        return online;
    }

    public int getPassDefault() {
        return passDefault;
    }

    /**
     * The getter is named isIsDefault because the boolean field itself is called isDefault.
     */
    public boolean isIsDefault() {
        return isDefault;
    }
}
