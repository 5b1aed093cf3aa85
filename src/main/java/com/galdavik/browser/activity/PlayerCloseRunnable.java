package com.galdavik.browser.activity;

/**
 * Delayed step of the video player's close: case 2 finishes the player unless it is already
 * finishing.
 */
public class PlayerCloseRunnable implements Runnable {
    private final HotVideoPlayerActivity activity;
    private final int action;

    public PlayerCloseRunnable(HotVideoPlayerActivity activity, int action) {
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
