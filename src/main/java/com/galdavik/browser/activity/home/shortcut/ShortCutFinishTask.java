/*
 * A Runnable that, when run, closes the given ShortCutActivity, but only if that activity's
 * fragment back stack holds exactly one entry.
 */
package com.galdavik.browser.activity.home.shortcut;

/**
 * 返回栈只剩一个fragment时关闭Activity
 */
public class ShortCutFinishTask implements Runnable {

    private final ShortCutActivity activity;

    public ShortCutFinishTask(ShortCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.getSupportFragmentManager().getBackStackEntryCount() == 1) {
            activity.finish();
        }
    }
}
