package listener;

import android.view.View;

import com.galdavik.browser.activity.home.shortcut.add.pager.ShortCutCustomFragment;

/**
 * Shows the title field's clear icon while the field has focus and text, hides it otherwise.
 */
public class TitleFocusListener implements View.OnFocusChangeListener {
    public final ShortCutCustomFragment fragment;

    public TitleFocusListener(ShortCutCustomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        fragment.short_cut_del_title.setVisibility(hasFocus && fragment.et_title.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
