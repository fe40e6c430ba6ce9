// Stand-in for Hawk 1.x's Storage: here one SharedPreferences file.
package com.orhanobut.hawk;

import android.content.Context;
import android.content.SharedPreferences;

public class Storage {
    final SharedPreferences prefs;

    Storage(Context context) {
        prefs = context.getSharedPreferences("Hawk", Context.MODE_PRIVATE);
    }
}
