/*
 * Animator listener built from a download list adapter; when an animation ends it only calls the
 * base adapter's empty end callback.
 */
package com.galdavik.browser.activity.download;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class EditModeAnimatorEndAdapter1 extends AnimatorListenerAdapter {

    public EditModeAnimatorEndAdapter1(final DownloadListFileActivity.DownloadListAdapter adapter) {}

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}
