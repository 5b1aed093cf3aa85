/*
 * Lets the user type a title and a website and save them as a new shortcut. Focus listeners and
 * text watchers are attached in onActivityCreated, once the views are bound. onClick handles the
 * two clear buttons and the confirm button. Before saving, the confirm button checks that neither
 * field is empty and that the website is not reported as a search keyword. It then stores the item
 * and reacts to the code the database returns.
 */
package com.galdavik.browser.activity.home.shortcut.add.pager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.data.ShortcutDao;

import butterknife.Bind;
import butterknife.OnClick;

import com.galdavik.browser.analyze.AnalyticsUtil;
import com.galdavik.browser.base.XBaseFragment;
import com.galdavik.browser.bean.EventInfo;
import com.galdavik.browser.bean.ShortCutItem;
import com.galdavik.browser.utils.UrlUtil;
import com.galdavik.browser.widget.XToast;

import hot.fiery.browser.R;

import listener.TitleFocusListener;
import listener.TitleTextWatcher;
import listener.WebsiteFocusListener;
import listener.WebsiteTextWatcher;

public class ShortCutCustomFragment extends XBaseFragment {

    @Bind(R.id.short_cut_title)
    public EditText et_title;
    @Bind(R.id.short_cut_website)
    public EditText et_website;
    @Bind(R.id.short_cut_del_title)
    public ImageView short_cut_del_title;
    @Bind(R.id.short_cut_del_website)
    public ImageView short_cut_del_url;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_short_cut_custom_c;
    }

    @Override
    public void initView(View contentView) {

    }

    @Override
    public void onEvent(EventInfo event) {

    }

    @Override
    public void onNightMode() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each listener receives this fragment so it can reach the bound fields and buttons.
        et_title.setOnFocusChangeListener(new TitleFocusListener(this));

        et_website.setOnFocusChangeListener(new WebsiteFocusListener(this));
        et_title.addTextChangedListener(new TitleTextWatcher(this));
        et_website.addTextChangedListener(new WebsiteTextWatcher(this));

    }

    @OnClick({R.id.short_cut_ok, R.id.short_cut_del_title, R.id.short_cut_del_website})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.short_cut_del_title:
                et_title.setText("");
                break;
            case R.id.short_cut_del_website:
                et_website.setText("");
                break;
            case R.id.short_cut_ok:
                ShortCutItem cutItem = new ShortCutItem();
                cutItem.setTitle(et_title.getText().toString());
                cutItem.setUrl(et_website.getText().toString());
                // Both fields are required; a title with an empty website, for example, shows the
                // not-empty toast and nothing is stored.
                if (TextUtils.isEmpty(cutItem.getTitle()) || TextUtils.isEmpty(cutItem.getUrl())) {
                    XToast.showToast(R.string.menu_addbookmark_title_not_none);
                    return;
                }
                // Input that UrlUtil.isKeyword reports as a keyword is refused with an error toast
                // before any database write.
                if (UrlUtil.isKeyword(et_website.getText().toString())) {
                    XToast.showToast(R.string.short_cut_add_speed_dial_error);
                    return;
                }
                // Code 1 means added: toast, log, and close the host activity. Code -2 shows the
                // already-exists message. Any other code shows the maximum-count message and
                // clears both fields.
                int returnCode = ShortcutDao.getInstance().addShortcut(cutItem);
                if (returnCode == 1) {
                    XToast.showToast(R.string.add_bookmark_success);
                    AnalyticsUtil.logEvent("homepage_shortcut", "shortcut_add_custom", "shortcut_add_custom_click");
                    // Finishing the activity closes the whole add screen, not just this page.
                    getActivity().finish();
                } else if (returnCode == -2) {
                    XToast.showToast(R.string.shortcut_has_existed);
                } else {
                    XToast.showToast(R.string.shortcut_max_count);
                    et_website.setText("");
                    et_title.setText("");
                }
                break;
        }
    }
}
