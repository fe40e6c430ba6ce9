/*
 * Holds a single read-only url string.
 */
package com.car.keshida.dto;

import java.io.Serializable;

public class NaviBean implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
