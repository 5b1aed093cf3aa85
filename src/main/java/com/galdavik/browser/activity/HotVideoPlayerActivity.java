/*
 * Video player whose finish first shows an interstitial ad if one is ready, otherwise an ad dialog
 * if that is ready. In either case it then posts a PlayerCloseRunnable 200 ms later to do the
 * closing. finishIfRunning reaches the real Activity.finish through superFinish, so that path
 * skips the ad handling.
 */
package com.galdavik.browser.activity;

import app.interstitial.InterstitialAdController;

import addialog.AdDialogPresenter;

import android.os.Bundle;

import com.mobile.videoplayer.activity.VideoPlayerActivity;

public class HotVideoPlayerActivity extends VideoPlayerActivity {


    @Override
    public void finish() {
        if (InterstitialAdController.isReady()) {
            InterstitialAdController.show(this);
        } else if (AdDialogPresenter.isReady()) {
            AdDialogPresenter.show(this);
        }
        getWindow().getDecorView().postDelayed(new PlayerCloseRunnable(HotVideoPlayerActivity.this, 2), 200);
    }

    public static void finishIfRunning(HotVideoPlayerActivity activity) {
        // Skipping an activity that is already finishing avoids finishing it twice.
        if (!activity.isFinishing()) {
            activity.superFinish();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    // Calls the real finish, bypassing the ad handling in finish()
    private void superFinish() {
        super.finish();
    }

}
