/*
 * Binds the fragment's recent-input list and its clipboard ViewStub; unbind clears both fields.
 * The stub is bound before it is inflated, and the fragment calls inflate on it later to get the
 * clipboard row.
 */
package com.galdavik.browser.activity.search;

import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import hot.fiery.browser.R;

public class InputRecentFragment$$ViewBinder<T extends InputRecentFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.rv_input_recent, "field 'rv_input_recent'");
		target.rv_input_recent = finder.castView(view, R.id.rv_input_recent, "field 'rv_input_recent'");
		// Both lookups are required, so a layout missing either id fails at bind time rather than
		// later.
		view = finder.findRequiredView(source, R.id.input_clip_view, "field 'inputClipViewStub'");
        target.inputClipViewStub = finder.castView(view, R.id.input_clip_view, "field 'inputClipViewStub'");
	}

	@Override
	public void unbind(T target) {
		target.rv_input_recent = null;
		target.inputClipViewStub = null;
	}
}
