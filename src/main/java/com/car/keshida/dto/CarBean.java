/*
 * Read-only car summary: the plate split into province and carNo, then brand, vehicles, models and
 * a creation time. isDefault is kept as a String, not a boolean, and no field has a setter.
 */
package com.car.keshida.dto;

import java.io.Serializable;
import java.util.Date;

public class CarBean implements Serializable {
    private String carId;
    private String province;
    private String carNo;
    private String brand;
    private String vehicles;
    private String models;
    private String isDefault;
    private Date createTime;

    public String getCarId() {
        return carId;
    }

    public String getProvince() {
        return province;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getBrand() {
        return brand;
    }

    public String getVehicles() {
        return vehicles;
    }

    public String getModels() {
        return models;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public Date getCreateTime() {
        return createTime;
    }
}
