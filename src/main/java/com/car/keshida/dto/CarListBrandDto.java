/*
 * Car brand entry: a display name plus its pinyin string, both read-only.
 */
package com.car.keshida.dto;

import java.io.Serializable;

public class CarListBrandDto implements Serializable {
    private String name;
    private String pinyin;

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }
}
