/*
 * Order option with an id, a name and an int price; checked is the only mutable field.
 */
package com.car.keshida.dto;

import java.io.Serializable;

public class OrderBean implements Serializable {
    private String id;
    private String name;
    private int price;
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
