/*
 * Full car details with read-only fields: the plate (province and carNo), name and descript, the
 * brand, vehicles and models trio as in CarBean, frame and engine, fuel, grearBox and a creation
 * time. Every value except createTime is a String, and no field has a setter.
 */
package com.car.keshida.dto;

import java.io.Serializable;
import java.util.Date;

public class CarInfoBean implements Serializable {
    private String province;
    private String carNo;
    private String name;
    private String descript;
    private String brand;
    private String vehicles;
    private String models;
    private String frame;
    private String engine;
    private String fuel;
    private String grearBox;
    private Date createTime;

    public String getProvince() {
        return province;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getName() {
        return name;
    }

    public String getDescript() {
        return descript;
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

    public String getFrame() {
        return frame;
    }

    public String getEngine() {
        return engine;
    }

    public String getFuel() {
        return fuel;
    }

    public String getGrearBox() {
        return grearBox;
    }

    public Date getCreateTime() {
        return createTime;
    }
}
