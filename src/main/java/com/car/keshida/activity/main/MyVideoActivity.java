package com.car.keshida.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.MediaController;
import android.widget.VideoView;

import com.car.keshida.R;
import com.car.keshida.base.BasicActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Plays the video at the given address. A file:///android_asset/ address is copied to the cache
 * first, because the player cannot open assets by path.
 */
public class MyVideoActivity extends BasicActivity {

    private static final String ASSET = "file:///android_asset/";

    private String url;

    public static void launch(Activity activity, String url) {
        Intent intent = new Intent(activity, MyVideoActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            url = bundle.getString("url");
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_my_video;
    }

    @Override
    protected void init() {
        setToolbar((Toolbar) findViewById(R.id.title_toolbar), "视频");
        if (url == null) {
            return;
        }
        VideoView videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(url.startsWith(ASSET) ? copyAsset(url.substring(ASSET.length())) : Uri.parse(url));
        videoView.start();
    }

    private Uri copyAsset(String name) {
        File file = new File(getCacheDir(), name);
        try {
            InputStream in = getAssets().open(name);
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            out.close();
            in.close();
        } catch (Exception e) {
            showMessage("视频文件不存在");
        }
        return Uri.fromFile(file);
    }
}
