/*
 * Binds the suggestion list and the copy button, and sends copy-button clicks to the fragment's
 * onClick. The clicks go through DebouncingOnClickListener, which ignores rapid repeat taps.
 * unbind nulls both fields.
 */
package com.galdavik.browser.activity.search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import hot.fiery.browser.R;

public class InputSuggestionFragment$$ViewBinder<T extends InputSuggestionFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.rv_input_suggestion, "field 'rv_input_suggestion'");
		target.rv_input_suggestion = finder.castView(view, R.id.rv_input_suggestion, "field 'rv_input_suggestion'");
		// The description names the onClick method too, so an error for a missing view also names
		// the click handler bound to it.
		view = finder.findRequiredView(source, R.id.tv_search_copy, "field 'tv_search_copy' and method 'onClick'");
		target.tv_search_copy = finder.castView(view, R.id.tv_search_copy, "field 'tv_search_copy'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Only the fields are cleared; the click listener stays set on the view itself.
		target.rv_input_suggestion = null;
		target.tv_search_copy = null;
	}
}
