/*
 * Converts objects to and from JSON with one shared Gson. That Gson uses the same yyyy-MM-dd
 * HH:mm:ss date pattern as Http's converter.
 */
package com.library.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JsonUtil {

    private static final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
