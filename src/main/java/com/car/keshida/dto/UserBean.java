/*
 * A user's record split into four nested parts: a profile, SIM card details, a car and a device.
 * Every type here has only getters, so all values come from reflection or deserialization; object
 * fields stay null and int fields stay 0 until set. Callers reach nested values through chains
 * such as getCar().getCarNo(), which throw when that part is absent.
 */
package com.car.keshida.dto;

import java.io.Serializable;
import java.util.Date;

public class UserBean implements Serializable {
    private ProfileBean profile;
    private SimCard simcard;
    private CarBean car;
    private DeviceBean device;

    public ProfileBean getProfile() {
        return profile;
    }

    public SimCard getSimcard() {
        return simcard;
    }

    public CarBean getCar() {
        return car;
    }

    public DeviceBean getDevice() {
        return device;
    }

    public static class ProfileBean implements Serializable {
        /**
         * An int, so an absent vip reads as 0 rather than null.
         */
        private int vip;
        private String avatar;
        private String nickname;
        private String relName;
        private String location;
        private String phone;
        private String sex;
        private String area;
        /**
         * getBirthday returns this same mutable Date, so a caller that changes it changes the bean
         * too.
         */
        private Date birthday;

        public int getVip() {
            return vip;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getRelName() {
            return relName;
        }

        public String getLocation() {
            return location;
        }

        public String getPhone() {
            return phone;
        }

        public String getSex() {
            return sex;
        }

        public String getArea() {
            return area;
        }

        public Date getBirthday() {
            return birthday;
        }
    }

    public static class SimCard implements Serializable {
        private String iccid;
        private String type;
        /**
         * These names keep the snake_case form, so a mapper matching by field name needs keys
         * spelled exactly this way.
         */
        private String datausage_curremaining;
        private String using_service_expired_time;
        private String simstate;

        public String getIccid() {
            return iccid;
        }

        public String getType() {
            return type;
        }

        public String getDatausage_curremaining() {
            return datausage_curremaining;
        }

        public String getUsing_service_expired_time() {
            return using_service_expired_time;
        }

        public String getSimstate() {
            return simstate;
        }
    }

    public static class CarBean implements Serializable {
        private String province;
        private String carNo;
        /**
         * Kept as a string; nothing here converts it to a number.
         */
        private String flueValue;
        private String brand;
        private String models;

        public String getProvince() {
            return province;
        }

        public String getCarNo() {
            return carNo;
        }

        public String getFlueValue() {
            return flueValue;
        }

        public String getBrand() {
            return brand;
        }

        public String getModels() {
            return models;
        }
    }

    public static class DeviceBean implements Serializable {
        /**
         * Reads as 0 when never set.
         */
        private int deviceType;

        public int getDeviceType() {
            return deviceType;
        }
    }
}
