/*
 * Connects an AFeedbackActivity to its layout by looking up the title, the content and email
 * fields, five star images and the submit button by id and casting them into the activity's
 * fields. The submit button and the back arrow get debouncing listeners that both call
 * target.onItemClick, which tells them apart by view id. unbind sets the nine stored fields to
 * null.
 */
package com.galdavik.browser.activity.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import hot.fiery.browser.R;

public class AFeedbackActivity$$ViewBinder<T extends AFeedbackActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tv_title_settings = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title_settings'"), R.id.tv_title, "field 'tv_title_settings'");
        target.et_feedback_content = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_feedback_content, "field 'et_feedback_content'"), R.id.et_feedback_content, "field 'et_feedback_content'");
        target.et_feedback_email = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_feedback_email, "field 'et_feedback_email'"), R.id.et_feedback_email, "field 'et_feedback_email'");
        // The stars are bound one by one; the activity puts them into a list in this order, and
        // that list position is the rating index.
        target.iv_feedback_star_1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_feedback_star_1, "field 'iv_feedback_star_1'"), R.id.iv_feedback_star_1, "field 'iv_feedback_star_1'");
        target.iv_feedback_star_2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_feedback_star_2, "field 'iv_feedback_star_2'"), R.id.iv_feedback_star_2, "field 'iv_feedback_star_2'");
        target.iv_feedback_star_3 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_feedback_star_3, "field 'iv_feedback_star_3'"), R.id.iv_feedback_star_3, "field 'iv_feedback_star_3'");
        target.iv_feedback_star_4 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_feedback_star_4, "field 'iv_feedback_star_4'"), R.id.iv_feedback_star_4, "field 'iv_feedback_star_4'");
        target.iv_feedback_star_5 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_feedback_star_5, "field 'iv_feedback_star_5'"), R.id.iv_feedback_star_5, "field 'iv_feedback_star_5'");
        // Looked up once and used twice: cast into tv_feedback_btn, then given the click listener.
        View view = (View) finder.findRequiredView(source, R.id.tv_feedback_btn, "field 'tv_feedback_btn' and method 'onItemClick'");
        target.tv_feedback_btn = (TextView) finder.castView(view, R.id.tv_feedback_btn, "field 'tv_feedback_btn'");
        // A rapid second tap is dropped by the debouncing listener before reaching onItemClick;
        // the activity also keeps its own submitting flag.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onItemClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.iv_back, "method 'onItemClick'")).setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onItemClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tv_title_settings = null;
        target.et_feedback_content = null;
        target.et_feedback_email = null;
        target.iv_feedback_star_1 = null;
        target.iv_feedback_star_2 = null;
        target.iv_feedback_star_3 = null;
        target.iv_feedback_star_4 = null;
        target.iv_feedback_star_5 = null;
        target.tv_feedback_btn = null;
    }
}
