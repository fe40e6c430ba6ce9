/*
 * Banner entry with an image address and a link; only the image has a getter and only the link has
 * a setter.
 */
package com.car.keshida.dto;

import java.io.Serializable;

public class BannerDto implements Serializable {
    private String image;
    private String link;

    public String getImage() {
        return image;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
