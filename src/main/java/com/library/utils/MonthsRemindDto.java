/*
 * Has no fields or methods, so its instances carry no data.
 */
package com.library.utils;

public class MonthsRemindDto {
}
