/*
 * Pairs a name string with an int icon value, both held in public mutable fields.
 */
package com.car.keshida.dto;

public class MainDto {
    public String name;
    public int icon;

    public MainDto(String name, int icon) {
        this.icon = icon;
        this.name = name;
    }
}
