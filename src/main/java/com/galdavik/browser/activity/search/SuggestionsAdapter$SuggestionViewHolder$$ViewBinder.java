/*
 * Binds a SuggestionViewHolder's icon, title, url and choose views by id and clears them on
 * unbind; ButterKnife.bind in the holder's constructor uses this class.
 */
package com.galdavik.browser.activity.search;

import android.view.View;

import butterknife.ButterKnife;

import hot.fiery.browser.R;

public class SuggestionsAdapter$SuggestionViewHolder$$ViewBinder<T extends SuggestionsAdapter.SuggestionViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.iv_suggestion_icon, "field 'iv_suggestion_icon'");
		target.iv_suggestion_icon = finder.castView(view, R.id.iv_suggestion_icon, "field 'iv_suggestion_icon'");
		view = finder.findRequiredView(source, R.id.tv_suggestion_title, "field 'tv_suggestion_title'");
		target.tv_suggestion_title = finder.castView(view, R.id.tv_suggestion_title, "field 'tv_suggestion_title'");
		view = finder.findRequiredView(source, R.id.tv_suggest_url, "field 'tv_suggest_url'");
		target.tv_suggest_url = finder.castView(view, R.id.tv_suggest_url, "field 'tv_suggest_url'");
		// iv_suggestion_choose must be bound before the holder's constructor attaches its click
		// listener, which holds because ButterKnife.bind runs first there.
		view = finder.findRequiredView(source, R.id.iv_suggestion_choose, "field 'iv_suggestion_choose'");
		target.iv_suggestion_choose = finder.castView(view, R.id.iv_suggestion_choose, "field 'iv_suggestion_choose'");
	}

	/**
	 * Nulls all four fields; any later use of them from onBindViewHolder or click handling would
	 * fail.
	 */
	@Override public void unbind(T target) {
		target.iv_suggestion_icon = null;
		target.tv_suggestion_title = null;
		target.tv_suggest_url = null;
		target.iv_suggestion_choose = null;
	}
}
