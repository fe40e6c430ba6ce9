/*
 * Read-only message with an id, title, content and creation time; only the time is a Date, and
 * there are no setters.
 */
package com.car.keshida.dto;

import java.io.Serializable;
import java.util.Date;

public class MessageBean implements Serializable {
    private String id;
    private String title;
    private String content;
    private Date createTime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Date getCreateTime() {
        return createTime;
    }
}
