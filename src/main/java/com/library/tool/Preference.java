package com.library.tool;

import android.content.Context;
import android.content.SharedPreferences;

import com.library.utils.LibraryContantsUtil;

public class Preference {

    private static Preference instance;
    private final SharedPreferences preferences;

    private Preference(Context context) {
        preferences = context.getApplicationContext()
                .getSharedPreferences(LibraryContantsUtil.APP_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized Preference instance(Context context) {
        if (instance == null) {
            instance = new Preference(context);
        }
        return instance;
    }
}
