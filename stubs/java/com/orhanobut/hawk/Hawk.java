// Stand-in for Hawk 1.x (com.orhanobut.hawk.Hawk): a key-value store that keeps each value with its type.
package com.orhanobut.hawk;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;

public final class Hawk {
    static SharedPreferences prefs;
    private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    public static HawkBuilder init(Context context) {
        return new HawkBuilder(context);
    }

    // Stored as "<class>[<element class>]:<json>".
    public static <T> boolean put(String key, T value) {
        if (value == null) {
            return remove(key);
        }
        if (prefs == null) {
            return false;
        }
        String type = value.getClass().getName();
        // Only collections record an element class, taken from the first non-null element; a map
        // records just its own class, so Gson rebuilds its entries with default types, while Hawk
        // also records the key and value classes.
        if (value instanceof Collection) {
            for (Object o : (Collection<?>) value) {
                if (o != null) {
                    type += "<" + o.getClass().getName() + ">";
                    break;
                }
            }
        }
        // Saved unencrypted, while Hawk encrypts the value with the chosen method.
        return prefs.edit().putString(key, type + ":" + GSON.toJson(value)).commit();
    }

    public static <T> T get(String key) {
        String s = prefs == null ? null : prefs.getString(key, null);
        if (s == null) {
            return null;
        }
        int i = s.indexOf(':');
        String name = s.substring(0, i);
        try {
            Type type;
            int lt = name.indexOf('<');
            if (lt < 0) {
                type = Class.forName(name);
            } else {
                type = TypeToken.getParameterized(Class.forName(name.substring(0, lt)),
                        Class.forName(name.substring(lt + 1, name.length() - 1))).getType();
            }
            return GSON.fromJson(s.substring(i + 1), type);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public static <T> T get(String key, T defaultValue) {
        T t = get(key);
        return t == null ? defaultValue : t;
    }

    public static boolean remove(String... keys) {
        if (prefs == null) {
            return false;
        }
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        return editor.commit();
    }
}
