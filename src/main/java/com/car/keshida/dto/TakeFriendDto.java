/*
 * An empty serializable type with no fields or methods.
 */
package com.car.keshida.dto;

import java.io.Serializable;

public class TakeFriendDto implements Serializable {
}
