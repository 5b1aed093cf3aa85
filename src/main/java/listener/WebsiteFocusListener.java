package listener;

import android.view.View;

import com.galdavik.browser.activity.home.shortcut.add.pager.ShortCutCustomFragment;

/**
 * Shows the website field's clear icon while the field has focus and text, hides it otherwise.
 */
public class WebsiteFocusListener implements View.OnFocusChangeListener {
    public final ShortCutCustomFragment fragment;

    public WebsiteFocusListener(ShortCutCustomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        fragment.short_cut_del_url.setVisibility(hasFocus && fragment.et_website.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
