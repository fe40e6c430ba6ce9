/*
 * Receives a video address through the "url" extra that launch sets. In init it hands that address
 * to a VideoView with a standard media controller and starts playback at once.
 */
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

/**
 * Plays the video at the given address.
 */
public class MyVideoActivity extends BasicActivity {

    private String url;

    /**
     * Starts this screen from any activity; the url is read back in onGetBundle, before init runs.
     */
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
        // Without a url, only the toolbar is shown and the video view is left untouched.
        if (url == null) {
            return;
        }
        VideoView videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }
}
