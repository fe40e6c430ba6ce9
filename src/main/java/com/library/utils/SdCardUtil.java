/*
 * Creates the app's photo directory on external storage.
 */
package com.library.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class SdCardUtil {

    //在外部存储上建立应用目录（PicsActivity、头像裁剪用 KaiSiDa/camera.jpg）
    public static void initFileDir(Context context) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // When external storage is not mounted, it returns without creating anything.
            return;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), LibraryContantsUtil.APP_NAME);
        // mkdirs also creates the parent app directory, and it does nothing when both already
        // exist.
        new File(dir, LibraryContantsUtil.PHOTO_CAREMA_PATH).mkdirs();
    }
}
