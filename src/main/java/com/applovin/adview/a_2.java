package com.applovin.adview;

import com.galdavik.browser.activity.HotVideoPlayerActivity;

/**
 * Delayed step of the video player's close: case 2 finishes the player unless it is already
 * finishing.
 */
public class a_2 implements Runnable {
    private final HotVideoPlayerActivity activity;
    private final int action;

    public a_2(HotVideoPlayerActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        if (action == 2) {
            HotVideoPlayerActivity.finishIfRunning(activity);
        }
    }
}
