/*
 * Hosts one bookmark-folder fragment chosen by the HandleMode passed in the intent under "state".
 * ADD_FOLDER shows an empty AddFolderFragment, EDIT_FOLDER hands the "bookmark" extra to an
 * AddFolderFragment, and FOLDER_LIST shows SelectFolderFragment; each case also logs an analytics
 * event.
 */
package com.galdavik.browser.activity.valtaria;

import android.view.View;

import com.galdavik.browser.analyze.AnalyticsUtil;
import com.galdavik.browser.base.XBaseActivity;
import com.galdavik.browser.bean.BookmarkItem;
import com.galdavik.browser.bean.EventInfo;

import hot.fiery.browser.R;

public class AHandleBookmarkActivity extends XBaseActivity {

    public enum HandleMode {
        ADD_FOLDER,
        EDIT_FOLDER,
        FOLDER_LIST
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_handle_bookmark;
    }

    @Override
    public void initView(View view) {
        HandleMode mode = (HandleMode) getIntent().getSerializableExtra("state");
        BookmarkItem bookmark;
        switch (mode) {
            case ADD_FOLDER:
                showFragment(R.id.fl_handle_bookmark, new AddFolderFragment());
                AnalyticsUtil.logEvent("bookmark_add_folder");
                break;
            case EDIT_FOLDER:
                bookmark = (BookmarkItem) getIntent().getSerializableExtra("bookmark");
                // Without a bookmark extra no fragment is shown in edit mode, though the event is
                // still logged.
                if (bookmark != null) {
                    AddFolderFragment fragment = new AddFolderFragment();
                    // AddFolderFragment reads this field in initView to pick the edit header and
                    // prefill the folder name.
                    fragment.bookmark = bookmark;
                    showFragment(R.id.fl_handle_bookmark, fragment);
                }
                AnalyticsUtil.logEvent("bookmark_EDIT_folder");
                break;
            case FOLDER_LIST:
                showFragment(R.id.fl_handle_bookmark, new SelectFolderFragment());
                AnalyticsUtil.logEvent("bookmark_EDIT_folder");
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onEvent(EventInfo info) {
    }
}
