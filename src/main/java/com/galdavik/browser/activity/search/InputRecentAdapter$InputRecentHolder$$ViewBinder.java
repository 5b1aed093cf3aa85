/*
 * Binds the two views of a recent-input row holder: bind looks up the text and icon views under
 * source and casts each to its field type, and unbind nulls both fields so the holder drops its
 * view references.
 */
package com.galdavik.browser.activity.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import hot.fiery.browser.R;

public class InputRecentAdapter$InputRecentHolder$$ViewBinder<T extends InputRecentAdapter.InputRecentHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with an error naming the field when the layout has no view with
		// this id, so the row layout must contain both views.
		view = finder.findRequiredView(source, R.id.tv_recent_item, "field 'tv_recent_item'");
		target.tv_recent_item = finder.castView(view, R.id.tv_recent_item, "field 'tv_recent_item'");
		view = finder.findRequiredView(source, R.id.iv_recent_item, "field 'iv_recent_item'");
		target.iv_recent_item = finder.castView(view, R.id.iv_recent_item, "field 'iv_recent_item'");
	}

	@Override
	public void unbind(T target) {
		target.tv_recent_item = null;
		target.iv_recent_item = null;
	}
}
