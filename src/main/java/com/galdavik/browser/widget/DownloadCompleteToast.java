/*
 * Shows a bottom popup announcing a finished download, with the file name, a thumbnail and a play
 * or open label chosen by MIME type. One shared instance comes from getInstance and is cleared on
 * dismiss, so the next request builds a fresh popup. show also keeps a call counter in shared
 * preferences. When the stored count equals 3, it posts an event instead of showing; otherwise the
 * popup appears and closes itself after three seconds. The button routes by MIME type to a video
 * player, an audio player, a gallery or the download list, then dismisses.
 */
package com.galdavik.browser.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.galdavik.browser.activity.download.DownLoadActivity;
import com.galdavik.browser.utils.EventUtil;
import com.mobile.downloader.DownloadBean;
import com.mobile.utils.SPUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import hot.fiery.browser.R;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;

import files.FileSizeFormatter;

import util.ActivityUtil;
import util.Logger;

public class DownloadCompleteToast extends PopupWindow implements View.OnClickListener {
    /**
     * Lives only between getInstance and dismiss or the auto-close. The context it holds must be
     * an Activity for show to work.
     */
    public static DownloadCompleteToast downloadCompleteToast;

    /**
     * The first context passed is kept until dismiss or the auto-close clears the instance, and
     * show casts it to Activity.
     */
    public static DownloadCompleteToast getInstance(Context context) {
        if (downloadCompleteToast == null)
            downloadCompleteToast = new DownloadCompleteToast(context);

        return downloadCompleteToast;
    }

    public TextView titleView;
    public ImageView icon;
    public DownloadBean downloadBean;
    public TextView openButton;
    public View background;
    public Context context;

    public DownloadCompleteToast(Context context) {
        // -1 is MATCH_PARENT for both width and height, so the content covers the window, and
        // tapping the background view dismisses.
        super(View.inflate(context, R.layout.layout_download_complete_toast, null), -1, -1);
        this.context = context;
        background = getContentView().findViewById(R.id.v_bg);
        icon = (ImageView) getContentView().findViewById(R.id.iv_toast_icon);
        titleView = (TextView) getContentView().findViewById(R.id.tv_toast_title);
        TextView dec = (TextView) getContentView().findViewById(R.id.tv_toast_dec);
        openButton = (TextView) getContentView().findViewById(R.id.tv_toast_open);

        // Not focusable, so the underlying activity keeps input and key focus.
        setFocusable(false);
        setTouchable(true);
        // A background drawable together with outside-touchable lets touches outside the content
        // dismiss the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setAnimationStyle(R.style.download_toast_anim_style);
        openButton.setOnClickListener(this);

        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the static field lets getInstance build a new popup, possibly for another
        // context.
        downloadCompleteToast = null;
    }

    public void setButton(String content) {
        if (openButton != null) openButton.setText(content);
    }

    public void show(DownloadBean downloadBean) {
        // The counter rises at the end of every call that gets past the null check, including the
        // one that skips showing. A stored 3 posts the event and stores 4; every later call shows
        // the popup.
        int num = SPUtils.getInt("download_num");
        if (num == 3) {
            // Clears the static instance, although this call never shows the popup.
            dismiss();
            Bundle bundle = new Bundle();
            bundle.putInt("downNum", num);
            EventUtil.post(6014, bundle);
            Logger.log("please give us five stars");
        } else {
            // A null bean returns before the counter update, so that call is not counted.
            if (downloadBean == null) {
                dismiss();
                return;
            }

            this.downloadBean = downloadBean;

            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Casts the held context to Activity and anchors to its root view at the window
            // bottom.
            super.showAtLocation(ActivityUtil.getRootView((Activity) this.context), Gravity.BOTTOM, 0, 0);

            String title = downloadBean.fileName;
            titleView.setText(title);

            String mimeType = downloadBean.mimeType;
            // With an empty MIME type, the icon and button text stay as the layout or a previous
            // show left them.
            if (!TextUtils.isEmpty(mimeType)) {
                // Each branch uses Glide to load the file itself as the thumbnail, with a
                // placeholder for its type. Video and audio get the play label; everything else
                // gets the open label.
                if (mimeType.contains("video/")) {
                    RequestBuilder<Drawable> builder = Glide.with(context).load(downloadBean.fileUri);
                    builder.apply(new RequestOptions().placeholder(R.drawable.download_video_icon));
                    builder.into(this.icon);
                    openButton.setText(R.string.b_base_play);
                } else if (mimeType.contains("audio/")) {
                    RequestBuilder<Drawable> builder = Glide.with(context).load(downloadBean.fileUri);
                    builder.apply(new RequestOptions().placeholder(R.drawable.download_mp3_icon));
                    builder.into(this.icon);
                    openButton.setText(R.string.b_base_play);
                } else if (mimeType.contains("image")) {
                    RequestBuilder<Drawable> builder = Glide.with(context).load(downloadBean.fileUri);
                    builder.apply(new RequestOptions().placeholder(R.drawable.download_image_icon_d));
                    builder.into(this.icon);
                    openButton.setText(R.string.b_base_open);
                } else {
                    RequestBuilder<Drawable> builder = Glide.with(context).load(downloadBean.fileUri);
                    builder.apply(new RequestOptions().placeholder(R.drawable.download_unknow_icon));
                    builder.into(this.icon);
                    openButton.setText(R.string.b_base_open);
                }
            }

            // Auto-close after 3000 ms, posted on the content view.
            getContentView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // For a non-null context whose popup is still showing: a finishing
                        // activity takes the popup's window with it, so the instance is only
                        // cleared; otherwise the popup is dismissed.
                        if (context != null) if (!isShowing())
                            return;
                        else if (((Activity) context).isFinishing()) downloadCompleteToast = null;
                        else dismiss();
                    } catch (Exception e) {
                        Logger.e(e);
                    }
                }
            }, 3000);
        }

        SPUtils.put("download_num", ++num);
    }

    /**
     * With no bean or no MIME type, the only action is to dismiss.
     */
    @Override
    public void onClick(View view) {

        if (downloadBean == null || TextUtils.isEmpty(downloadBean.mimeType)) {
        } else {
            if (downloadBean.mimeType.contains("video/")) {
                try {
                    // The generic open intent is built first so it can serve as the fallback when
                    // the player cannot read the file.
                    Intent intent = FileSizeFormatter.getOpenIntent(context, downloadBean);
                    // new File(URI) accepts only file: URIs and throws otherwise; the outer catch
                    // just logs that.
                    File file = new File(new URI(downloadBean.fileUri));
                    Uri uri;
                    // From Android N on, file URIs may not leave the app, so a FileProvider
                    // content URI is used, with the package name as authority.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(context, context.getPackageName(), file);
                    } else {
                        uri = Uri.fromFile(file);
                    }

                    // A MediaPlayer probes the file: a successful prepare starts the in-app video
                    // action, and an error falls back to the generic open intent.
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    try {
                        mediaPlayer.setDataSource(context, uri);
                    } catch (Exception e) {
                        mediaPlayer.release();
                        context.startActivity(intent);
                        // Rethrown so the outer catch logs it and no listeners are attached to the
                        // released player.
                        throw e;
                    }
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            try {
                                Intent intent = new Intent("hot.fiery.browser.video");
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("videoTitle", file.getName());
                                intent.putExtra("videoUrl", uri.toString());
                                intent.putExtra("fromOrientation", context.getResources().getConfiguration().orientation);
                                context.startActivity(intent);
                                mediaPlayer.release();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                            try {
                                context.startActivity(intent);
                                mediaPlayer.release();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Returning false means MediaPlayer also calls its completion
                            // listener, and none is set here.
                            return false;
                        }
                    });

                    // Prepares asynchronously, so onClick dismisses before either listener runs;
                    // the listeners rely on the held context.
                    mediaPlayer.prepareAsync();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (downloadBean.mimeType.contains("audio/")) {
                // The audio screen receives a one-item list of URIs and starts at index 0.
                ArrayList array = new ArrayList();
                array.add(downloadBean.fileUri);

                Intent intent = new Intent("hot.fiery.browser.audio");
                intent.putExtra("index", 0);
                intent.putExtra("array", array);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (downloadBean.mimeType.contains("image/")) {
                ArrayList array = new ArrayList();
                array.add(downloadBean);
                Intent intent = new Intent("hot.fiery.browser.gallery");
                intent.putParcelableArrayListExtra("info", array);
                if (!(context instanceof Activity)) { // if context is not an activity, add this flag
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } else {
                // Any other type opens the download list screen.
                Intent intent = new Intent(context, DownLoadActivity.class);
                intent.putExtra("index", 0);
                context.startActivity(intent);
            }
        }

        // Runs on every path, including when nothing was opened.
        dismiss();
    }
}
