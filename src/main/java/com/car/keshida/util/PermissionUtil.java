/*
 * Tells whether a permission request granted everything: true only for a non-empty array whose
 * every entry is PERMISSION_GRANTED.
 */
package com.car.keshida.util;

import android.content.pm.PackageManager;

/**
 *requestPermissions回调判断授权是否通过
 */
public abstract class  PermissionUtil {

    public static boolean verifyPermissions(int[] grantResults) {
        // An empty array, as given when the request is cancelled, counts as not granted.
        if (grantResults.length < 1) {
            return  false;
        }

        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }
}
