/*
 * Shows a bottom toast for a finished download, with an icon, the file name and an open or play
 * button, and hides it with a fade. show() fills the views from a DownloadBean, slides the toast
 * up and starts a 5-second hide timer through hideRunnable. It also counts calls in the preference
 * "download_num", and when that count is 3 it posts event 6014 instead of showing the toast.
 * onClick routes the open button to a player, gallery or downloads screen by MIME type, and the
 * close button fades the toast out. Views are bound only by the two-argument constructor, the one
 * used when inflating from XML.
 */
package com.galdavik.browser.widget.web;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.galdavik.browser.activity.download.DownLoadActivity;
import com.galdavik.browser.utils.EventUtil;
import util.ResUtil;
import com.mobile.downloader.DownloadBean;
import com.mobile.utils.SPUtils;


import hot.fiery.browser.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;

import files.FileSizeFormatter;

import util.ActivityUtil;
import util.Logger;

public class DownloadCompleteView extends FrameLayout implements View.OnClickListener {

    public static final int DEFAULT_INDEX = 0;
    public ImageView iconView;
    public TextView titleView;
    public TextView openButton;
    public ImageView closeView;
    public View menubarLine;
    /**
     * The bean that show() last displayed; the open button acts on it.
     */
    public DownloadBean downloadBean;
    /**
     * Shared hide task, posted by show() and onClick and cancelled by show() so that each new
     * toast restarts its own timer. It fades out only while the hosting activity is alive, and it
     * logs any exception instead of throwing.
     */
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (ActivityUtil.isActivityAlive(getContext())) {
                    fadeOut();
                }
            } catch (Exception e) {
                Logger.logError(e);
            }
        }
    };

    public DownloadCompleteView(Context context) {
        super(context);
    }

    public DownloadCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.layout_download_complete_view, this);
        // The toast starts hidden; show() makes it visible.
        setVisibility(GONE);
        setBackgroundColor(ResUtil.getColor(R.color.base_background));
        menubarLine = findViewById(R.id.view_menubar_line);
        iconView = (ImageView) findViewById(R.id.iv_toast_icon);
        titleView = (TextView) findViewById(R.id.tv_toast_title);
        openButton = (TextView) findViewById(R.id.tv_toast_open);
        closeView = (ImageView) findViewById(R.id.iv_toast_close);
        openButton.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    public final void fadeOut() {
        // Fades from fully opaque, so show() must reset alpha to 1 before the view is visible
        // again.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        animator.setDuration(250);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                setVisibility(GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setVisibility(GONE);
            }
        });
        animator.start();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_toast_close) {
            fadeOut();
        } else if (id == R.id.tv_toast_open) {
            DownloadBean bean = downloadBean;
            // With no bean or no MIME type, nothing opens, but the toast still hides after the
            // delay below.
            if (bean != null && !TextUtils.isEmpty(bean.mimeType)) {
                if (bean.mimeType.contains("video/")) {
                    try {
                        // The generic open intent is built first so every failure path can fall
                        // back to it.
                        final Intent intent = FileSizeFormatter.getOpenIntent(getContext(), bean);
                        final File file = new File(new URI(bean.fileUri));
                        final Uri uri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName(), file);
                        } else {
                            uri = Uri.fromFile(file);
                        }
                        // The MediaPlayer only checks whether the file can be played. If it
                        // prepares, the in-app video screen opens; if it fails, the generic open
                        // intent is used. Either listener releases the player.
                        final MediaPlayer mediaPlayer = new MediaPlayer();
                        try {
                            mediaPlayer.setDataSource(getContext(), uri);
                        } catch (Exception e) {
                            // If setDataSource fails, the player is released and the fallback
                            // intent started before rethrowing; the outer catch then only prints
                            // the trace.
                            mediaPlayer.release();
                            getContext().startActivity(intent);
                            throw e;
                        }
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                try {
                                    Intent inVideo = new Intent("hot.fiery.browser.video");
                                    // NEW_TASK is needed because the context here may not be an
                                    // Activity.
                                    inVideo.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    inVideo.putExtra("videoTitle", file.getName());
                                    inVideo.putExtra("videoUrl", uri.toString());
                                    // Passes the current screen orientation so the video screen
                                    // knows where the user came from.
                                    inVideo.putExtra("fromOrientation", getResources().getConfiguration().orientation);
                                    getContext().startActivity(inVideo);
                                    mp.release();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                            @Override
                            public boolean onError(MediaPlayer mp, int what, int extra) {
                                try {
                                    getContext().startActivity(intent);
                                    mp.release();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return false;
                            }
                        });
                        // Preparation is asynchronous, so onClick returns at once and one of the
                        // two listeners fires later.
                        mediaPlayer.prepareAsync();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (bean.mimeType.contains("audio/")) {
                    // The audio player takes a list of file URIs plus a starting index; here the
                    // list holds only this file.
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.add(bean.fileUri);
                    Intent intent = new Intent("hot.fiery.browser.audio");
                    intent.putExtra("index", 0);
                    intent.putExtra("array", arrayList);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                } else if (bean.mimeType.contains("image/")) {
                    ArrayList<DownloadBean> arrayList = new ArrayList<>();
                    arrayList.add(bean);
                    Intent intent = new Intent("hot.fiery.browser.gallery");
                    intent.putParcelableArrayListExtra("info", arrayList);
                    // NEW_TASK is added only when the context is not an Activity, because starting
                    // an activity from a non-Activity context requires it.
                    if (!(getContext() instanceof Activity)) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    getContext().startActivity(intent);
                } else {
                    // Any other MIME type opens the downloads screen at tab index 0.
                    Intent intentOpen = new Intent(getContext(), DownLoadActivity.class);
                    intentOpen.putExtra("index", 0);
                    getContext().startActivity(intentOpen);
                }
            }
            // The short delay lets the launched screen start before the toast fades; the delay
            // equals the fade length.
            postDelayed(hideRunnable, 250);
        }
    }

    /**
     * Re-reads the theme colours from resources after a day or night switch, since the constructor
     * applied them only once.
     */
    public void onNightMode() {
        menubarLine.setBackgroundColor(ResUtil.getColor(R.color.bottom_bar_line_color));
        setBackgroundColor(ResUtil.getColor(R.color.base_background));
        titleView.setTextColor(ResUtil.getColor(R.color.base_text_color));
    }

    public void show(DownloadBean bean) {
        // "download_num" counts calls to show(). When it equals 3, the toast is skipped and event
        // 6014 is posted with the count. For example, stored counts 0, 1 and 2 show the toast, the
        // call at 3 posts the event, and calls at 4 and later show it again.
        final int downloadNum = SPUtils.getInt("download_num");
        if (downloadNum == 3) {
            fadeOut();
            final Bundle bundle = new Bundle();
            bundle.putInt("downNum", downloadNum);
            EventUtil.post(6014, bundle);
            Logger.log("please give us five stars");
        } else {
            if (bean == null) {
                // A null bean returns early, so the counter at the bottom is not incremented in
                // this case.
                fadeOut();
                return;
            }
            downloadBean = bean;
            String title = bean.fileName;
            titleView.setText(title);
            String mime = bean.mimeType;
            // Each branch loads the file itself as the icon, with a type-specific placeholder, and
            // sets the button to play for video and audio or to open otherwise. With an empty MIME
            // type the icon and button keep their earlier state.
            if (!TextUtils.isEmpty(mime)) {
                if (mime.contains("video/")) {
                    RequestBuilder<Drawable> bitmapRequest = Glide.with(getContext()).load(bean.fileUri);
                    RequestOptions options = new RequestOptions().placeholder(R.drawable.download_video_icon);
                    bitmapRequest.apply(options);
                    bitmapRequest.into(iconView);
                    openButton.setText(R.string.b_base_play);
                } else if (mime.contains("audio/")) {
                    RequestBuilder<Drawable> bitmapRequest = Glide.with(getContext()).load(bean.fileUri);
                    RequestOptions options = new RequestOptions().placeholder(R.drawable.download_mp3_icon);
                    bitmapRequest.apply(options);
                    bitmapRequest.into(iconView);
                    openButton.setText(R.string.b_base_play);
                } else if (mime.contains("image")) {
                    RequestBuilder<Drawable> bitmapRequest = Glide.with(getContext()).load(bean.fileUri);
                    RequestOptions options = new RequestOptions().placeholder(R.drawable.download_image_icon_d);
                    bitmapRequest.apply(options);
                    bitmapRequest.into(iconView);
                    openButton.setText(R.string.b_base_open);
                } else {
                    RequestBuilder<Drawable> bitmapRequest = Glide.with(getContext()).load(bean.fileUri);
                    RequestOptions options = new RequestOptions().placeholder(R.drawable.download_unknow_icon);
                    bitmapRequest.apply(options);
                    bitmapRequest.into(iconView);
                    openButton.setText(R.string.b_base_open);
                }
            }
            // Cancel any pending hide first, so a toast shown again within five seconds is not
            // hidden early by the older timer.
            removeCallbacks(hideRunnable);
            postDelayed(hideRunnable, 5000);
            // Restores full opacity in case an earlier fadeOut left the view at alpha 0.
            setAlpha(1);
            setVisibility(VISIBLE);
            // Slides the toast up from one toast-height below its resting place to its laid-out
            // position.
            ObjectAnimator anim = ObjectAnimator.ofFloat(this, "translationY", ResUtil.getDimensionPixelOffset(R.dimen.download_complete_toast_height), 0f);
            anim.setDuration(250);
            anim.start();
        }
        SPUtils.put("download_num", downloadNum + 1);
    }
}
