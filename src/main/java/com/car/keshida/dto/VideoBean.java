/*
 * A read-only record of a video: id, int type, url, title, address and creation time, all set only
 * through reflection or deserialization. An unset type reads as 0, and getCreateTime returns the
 * stored Date instance itself.
 */
package com.car.keshida.dto;

import java.io.Serializable;
import java.util.Date;

public class VideoBean implements Serializable {
    private String id;
    private int type;
    private String url;
    private String title;
    private String address;
    private Date createTime;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public Date getCreateTime() {
        return createTime;
    }
}
