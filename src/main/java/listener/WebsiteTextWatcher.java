/*
 * Keeps the website field's clear icon in step with its text after every edit: shown while the
 * field holds text, hidden once it is emptied.
 */
package listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.galdavik.browser.activity.home.shortcut.add.pager.ShortCutCustomFragment;

/**
 * Shows the website field's clear icon while the field holds text, hides it when emptied.
 */
public class WebsiteTextWatcher implements TextWatcher {
    public final ShortCutCustomFragment fragment;

    public WebsiteTextWatcher(ShortCutCustomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Focus is not checked here, unlike WebsiteFocusListener, so text typed or set into the
        // field shows the icon.
        fragment.short_cut_del_url.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
