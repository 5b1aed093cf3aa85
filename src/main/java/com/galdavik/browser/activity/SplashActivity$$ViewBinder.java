/*
 * Binds SplashActivity's logo ImageView into the iv_logo field by resource id, and clears that
 * field on unbind.
 */
package com.galdavik.browser.activity;

import butterknife.ButterKnife;

import hot.fiery.browser.R;

@SuppressWarnings("InnerClassMayBeStatic")
public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.iv_logo = finder.castView(
                finder.findRequiredView(source, R.id.iv_logo, "field 'iv_logo'")
                , R.id.iv_logo, "field 'iv_logo'");
    }

    @Override
    public void unbind(T target) {
        target.iv_logo = null;
    }
}
