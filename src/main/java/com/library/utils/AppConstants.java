/*
 * Shared app-wide values: a page size, a CDN base address, two command codes and a mutable static
 * list.
 */
package com.library.utils;

import java.util.ArrayList;
import java.util.List;

public class AppConstants {
    public final static int PAGE_SIZE =10;
    public final static String qiniu = "http://cdn.example/";



    public static final int COMMAND_NOT_LOGIN = 500103;
    public static final int COMMAND_UNANTH = 500104;



    /**
     * Static and mutable, so every caller shares and may change this same list.
     */
    public static List<MonthsRemindDto> noteDays = new ArrayList<MonthsRemindDto>();

}
