/*
 * A read-only pair of key and value strings; with no setters, both fields are set only through
 * reflection or deserialization.
 */
package com.car.keshida.dto;

import java.io.Serializable;

public class SettingBean implements Serializable {
    private String cKey;
    private String cValue;

    public String getCKey() {
        return cKey;
    }

    public String getCValue() {
        return cValue;
    }
}
