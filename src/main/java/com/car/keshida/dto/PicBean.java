/*
 * Pairs a bitmap with a text label, both fixed by the constructor. Unlike the other beans, it is
 * not Serializable.
 */
package com.car.keshida.dto;

import android.graphics.Bitmap;

public class PicBean {
    private Bitmap images;
    private String text;

    public PicBean(Bitmap images, String text) {
        this.images = images;
        this.text = text;
    }

    public Bitmap getImages() {
        return images;
    }

    public String getText() {
        return text;
    }
}
