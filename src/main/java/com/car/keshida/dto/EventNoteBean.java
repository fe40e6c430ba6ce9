/*
 * Serializable type with no fields, so its instances carry no data.
 */
package com.car.keshida.dto;

import java.io.Serializable;

public class EventNoteBean implements Serializable {
}
