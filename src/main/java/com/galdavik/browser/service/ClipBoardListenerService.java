/*
 * Shows a bottom overlay popup with a copied URL when the service is started with a
 * "clipboard_url" extra and no counted activity is in the foreground. onStartCommand first
 * promotes the service to the foreground on API 26+. It then trims the URL and tests it against a
 * pattern that needs one of a few domain suffixes. A matching URL becomes a non-focusable window
 * with a click listener and a 3.5-second dismiss task, and canShowPopup blocks further popups.
 * Every start command also restarts a delayed self-stop, carried out by this object's run().
 */
package com.galdavik.browser.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.galdavik.browser.analyze.AnalyticsUtil;
import com.galdavik.browser.base.XBaseActivity;

import hot.fiery.browser.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import clipboard.ClipPopupClickListener;
import clipboard.ClipPopupDismissTask;

public class ClipBoardListenerService extends Service implements Runnable {

    /**
     * Cleared once a popup is added and set back if adding fails; nothing here resets it after
     * dismissal, so that is left to the click listener or dismiss task that receive this service.
     */
    public boolean canShowPopup = true;

    /**
     * Acts only on API 26+, where the "clipboard" channel must exist before the notification is
     * built; on lower levels both branches are skipped.
     */
    public final void setForegroundEnabled(boolean enabled) {
        if (Build.VERSION.SDK_INT >= 26) {
            if (enabled) {
                NotificationChannel channel = new NotificationChannel("clipboard",
                        getResources().getString(R.string.settings_about_notification),
                        NotificationManager.IMPORTANCE_MIN);
                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(channel);
                Notification notification = new Notification.Builder(this, "clipboard").build();
                startForeground(1048574, notification);
            } else {
                stopForeground(true);
            }
        }
    }

    public WindowManager windowManager;
    public Handler handler;

    @Override
    public void onCreate() {
        windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        handler = new Handler();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        setForegroundEnabled(true);
        if (intent != null) {
            String url = intent.getStringExtra("clipboard_url");
            if (url != null) {
                url = url.trim();
                // foregroundActivityCount <= 0 limits the popup to times when no counted activity
                // is in front, and windowManager must already be set by onCreate.
                if (canShowPopup && windowManager != null && url != null && XBaseActivity.foregroundActivityCount <= 0) {
                    String matchUrl = url.startsWith("http") ? url : "http://" + url;
                    Matcher matcher = Pattern.compile("(http://|ftp://|https://|www){0,1}[^一-龥\\s]*?\\.(com|net|cn|me|tw|fr)[^一-龥\\s]*").matcher(matchUrl);
                    if (matcher.matches()) {
                        final WindowManager.LayoutParams params;
                        if (Build.VERSION.SDK_INT >= 26) {
                            // The overlay window type is chosen by API level.
                            params = new WindowManager.LayoutParams(2038);
                        } else {
                            params = new WindowManager.LayoutParams(2005);
                        }
                        // Not focusable, so key input keeps going to whatever is beneath the
                        // popup.
                        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                        params.width = WindowManager.LayoutParams.MATCH_PARENT;
                        params.height = (int) getResources().getDimension(R.dimen.notification_pop_height);
                        params.windowAnimations = R.style.dialogAnim;
                        params.gravity = Gravity.BOTTOM;
                        final View layout = View.inflate(this, R.layout.notification_copy, null);
                        TextView copyURL = layout.findViewById(R.id.tv_notification_url);
                        copyURL.setText(url);
                        try {
                            windowManager.addView(layout, params);
                            canShowPopup = false;
                            AnalyticsUtil.logEvent("clipboard_search_show");
                        } catch (Exception e) {
                            e.printStackTrace();
                            // If adding the view throws, the flag is restored so a later URL can
                            // try again, and the service is asked to stop.
                            canShowPopup = true;
                            stopSelf();
                        }
                        layout.setOnClickListener(new ClipPopupClickListener(this, layout, url));
                        handler.postDelayed(new ClipPopupDismissTask(this, layout), 3500L);
                    }
                }
            }
        } else {
            setForegroundEnabled(false);
        }
        // Stop the service after five minutes without a new start command.
        handler.removeCallbacks(this);
        // This service is itself the Runnable, so the delayed post calls run(). Removing it first
        // makes each start command restart the countdown instead of adding another one.
        handler.postDelayed(this, 5 * 60 * 1000L);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void run() {
        stopSelf();
    }
}
