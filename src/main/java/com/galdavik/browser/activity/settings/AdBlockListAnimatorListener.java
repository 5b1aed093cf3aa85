/*
 * When an animation using this listener ends, turns off the ad-block adapter's animateSlide flag,
 * which the item click listener also clears before it redraws the list.
 */
package com.galdavik.browser.activity.settings;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AdBlockListAnimatorListener extends AnimatorListenerAdapter {
    public final AAdBlockListActivity.AdBlockAdapter adapter;

    public AdBlockListAnimatorListener(AAdBlockListActivity.AdBlockAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (this.adapter.animateSlide) {
            this.adapter.animateSlide = false;
        }
    }
}
