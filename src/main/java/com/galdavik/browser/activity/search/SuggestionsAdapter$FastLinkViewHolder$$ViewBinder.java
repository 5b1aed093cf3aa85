/*
 * Binds a FastLinkViewHolder's three views by id and clears them again; ButterKnife.bind in the
 * holder's constructor reaches this class.
 */
package com.galdavik.browser.activity.search;

import android.view.View;

import butterknife.ButterKnife;

import hot.fiery.browser.R;

public class SuggestionsAdapter$FastLinkViewHolder$$ViewBinder<T extends SuggestionsAdapter.FastLinkViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws when the id is absent from the row layout, naming the field in
		// its message; castView throws likewise on a type mismatch.
		view = finder.findRequiredView(source, R.id.iv_search_fastlink, "field 'iv_search_fastlink'");
		target.iv_search_fastlink = finder.castView(view, R.id.iv_search_fastlink, "field 'iv_search_fastlink'");
		view = finder.findRequiredView(source, R.id.tv_search_fastlink_title, "field 'tv_search_fastlink_title'");
		target.tv_search_fastlink_title = finder.castView(view, R.id.tv_search_fastlink_title, "field 'tv_search_fastlink_title'");
		view = finder.findRequiredView(source, R.id.tv_search_fastlink_url, "field 'tv_search_fastlink_url'");
		target.tv_search_fastlink_url = finder.castView(view, R.id.tv_search_fastlink_url, "field 'tv_search_fastlink_url'");
	}

	@Override public void unbind(T target) {
		// After unbind the holder's view fields are null and must not be touched.
		target.iv_search_fastlink = null;
		target.tv_search_fastlink_title = null;
		target.tv_search_fastlink_url = null;
	}
}
