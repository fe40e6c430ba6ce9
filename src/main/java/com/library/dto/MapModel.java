/*
 * Plain mutable record of an icon id, a key, a parent, a value and a selection flag.
 */
package com.library.dto;

public class MapModel {
    public Integer icon;
    public String key;
    public String parent;
    public String value;

    public boolean hasSelected;
}
