// A small working replacement of the maker's video player library, written from its callers.
package com.mobile.videoplayer.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.galdavik.browser.utils.ChangeLanguageUtil;

import java.util.ArrayList;

/**
 * Plays one video full screen on Android's VideoView with the standard controls. Extras:
 * "videoUrl" (the URI played), "videoTitle" (the window title), "fromOrientation" (the caller's
 * orientation, kept while playing); for audio, "array" (file URIs) and "index" (the one to play)
 * instead of "videoUrl". The end of the video, an error or a missing URL finishes it;
 * subclasses may override onCreate and finish.
 */
public class VideoPlayerActivity extends Activity {
    protected VideoView videoView;

    /** The player takes the language chosen in the app's settings. */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ChangeLanguageUtil.wrapContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("videoTitle"));
        int orientation = getIntent().getIntExtra("fromOrientation", Configuration.ORIENTATION_UNDEFINED);
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        videoView.setMediaController(new MediaController(this));
        videoView.setOnCompletionListener(mp -> finish());
        videoView.setOnErrorListener((mp, what, extra) -> {
            finish();
            return true;
        });
        String url = getIntent().getStringExtra("videoUrl");
        ArrayList<String> list = getIntent().getStringArrayListExtra("array");
        if (url == null && list != null && !list.isEmpty()) {
            url = list.get(Math.min(Math.max(getIntent().getIntExtra("index", 0), 0), list.size() - 1));
        }
        if (url == null) {
            finish();
            return;
        }
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }
}
