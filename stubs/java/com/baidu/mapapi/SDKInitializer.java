// Stand-in for the Baidu map SDK: SDK start-up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context ctx) {
    }

    public static void setCoordType(CoordType type) {
    }
}
