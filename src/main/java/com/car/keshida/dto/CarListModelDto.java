/*
 * Car model entry with a read-only name; selected is its only mutable field, a selection flag.
 */
package com.car.keshida.dto;

import java.io.Serializable;

public class CarListModelDto implements Serializable {
    private String name;
    private boolean selected;

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
