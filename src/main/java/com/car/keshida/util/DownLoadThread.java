/*
 * Runs on its own thread: download streams the HTTP body into the file while feeding the same
 * bytes to an MD5 digest, then compares its hex form with the expected value, ignoring case. An
 * exception counts as failure. The listener callbacks and the install intent are issued from this
 * background thread, so a listener that touches views has to post to the UI thread.
 */
package com.car.keshida.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;

import com.car.keshida.listener.DownLoadListener;
import com.library.utils.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载新版本 apk 到 savePath，MD5 与 md5 一致才保留并打开安装，否则删除。
 * context 实现了 DownLoadListener 时告诉它结果。
 */
public class DownLoadThread extends Thread {

    private Context context;
    private String url;
    private String savePath;
    private String md5;

    public DownLoadThread(Context context, String url, String savePath, String md5) {
        this.context = context;
        this.url = url;
        this.savePath = savePath;
        this.md5 = md5;
    }

    @Override
    public void run() {
        File file = new File(savePath);
        boolean ok = false;
        try {
            ok = download(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!ok) {
            // Deletes the partial or mismatched file so an unverified apk is not kept at savePath.
            file.delete();
        }
        // The listener hears the result before installation starts; if context is not a
        // DownLoadListener, nobody is told.
        if (context instanceof DownLoadListener) {
            if (ok) {
                ((DownLoadListener) context).downLoadSucceed(url);
            } else {
                ((DownLoadListener) context).downLoadFailed(url);
            }
        }
        if (ok) {
            install(file);
        }
    }

    private boolean download(File file) throws Exception {
        Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        try {
            // A non-2xx status returns false before anything is written, so run() then deletes
            // whatever file already sat at savePath.
            if (!response.isSuccessful()) {
                return false;
            }
            MessageDigest digest = MessageDigest.getInstance("MD5");
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(file);
            try {
                // Each chunk goes to the digest and the file with the same len bytes, so the hash
                // covers exactly what was written.
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    digest.update(buffer, 0, len);
                    out.write(buffer, 0, len);
                }
            } finally {
                // The file is closed even when a read fails; the body stream is closed through
                // response.close() below.
                out.close();
            }
            // A null md5 makes equalsIgnoreCase return false, so the download counts as failed.
            return StringUtil.toHex(digest.digest()).equalsIgnoreCase(md5);
        } finally {
            response.close();
        }
    }

    private void install(File file) {
        try {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            // Needed because context may not be an Activity; starting an activity from any other
            // context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
