/*
 * Login reply fields: status, session id, user id, vip, rongToken and carId. carId is an Integer,
 * so unlike the int status it can be null.
 */
package com.car.keshida.dto;

import java.io.Serializable;

public class LoginDto implements Serializable {
    private int status;
    private String sessionId;
    private String id;
    private String vip;
    private String rongToken;
    private Integer carId;

    public int getStatus() {
        return status;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getId() {
        return id;
    }

    public String getVip() {
        return vip;
    }

    public String getRongToken() {
        return rongToken;
    }

    public Integer getCarId() {
        return carId;
    }
}
