/*
 * An empty class with no fields or methods, usable only as a type.
 */
package com.car.keshida.dto;

public class RefreshSetting {
}
