package com.library.tool;

import android.content.Context;

/**
 * Lazily creates one shared instance. The method is synchronized, so concurrent first calls
 * receive the same object.
 */
public class Preference {

    private static Preference instance;

    public static synchronized Preference instance(Context context) {
        if (instance == null) {
            instance = new Preference();
        }
        return instance;
    }
}
