/*
 * Adds the current tab's page as a bookmark for any caller that has a context, with no dialog of
 * its own. Title and URL come from the tab's web view. The call ends silently on a start page or
 * when there is no web view, and shows a toast when the title is empty. A new bookmark gets a
 * success toast whose action opens the editor for it.
 */
package com.galdavik.browser.widget.dialog;

import app.data.BookmarkDao;
import app.tab.TabManager;
import app.tab.WebTab;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.galdavik.browser.activity.valtaria.AEditBookmarkActivity;
import com.galdavik.browser.analyze.AnalyticsUtil;
import com.galdavik.browser.bean.BookmarkItem;
import com.galdavik.browser.utils.ImageUtil;
import com.galdavik.browser.utils.UrlUtil;
import com.galdavik.browser.widget.XCToast;
import com.galdavik.browser.widget.XToast;
import util.AppState;

import hot.fiery.browser.R;

public class Utils {
    public static void addBookmarks(Context context) {
        WebTab webTab = TabManager.getInstance(context).getCurrentTab();

        if (webTab.isStartPage()) {
            return;
        }

        // This event is logged before the checks below, so it also counts attempts that end with
        // no web view or an empty title.
        AnalyticsUtil.logEvent("menu_add_bookmark");

        String title;
        if (webTab.webView != null) {
            title = webTab.webView.getTitle();
            title = title == null ? "" : title;
        } else {
            title = "";
        }

        if (webTab.webView == null) {
            return;
        }
        final String url = webTab.webView.getUrl();

        if (TextUtils.isEmpty(title)) {
            XToast.showToast(R.string.menu_addbookmark_title_not_none);
            return;
        }

        BookmarkItem item = new BookmarkItem();
        item.setTitle(title);
        item.setUrl(url);
        item.setUserName(AppState.currentUser);
        item.setIconBytes(ImageUtil.getBytesFromBitmap(webTab.webView.getFavicon()));
        item.setCreateAt(System.currentTimeMillis());
        // -2 shows the already-exists toast. 1 shows the success toast with an edit action and
        // logs the page host. Any other value does nothing more.
        int addingResult = BookmarkDao.getInstance().addBookmark(item);

        if (addingResult == -2) {
            XToast.showToast(R.string.shortcut_has_existed);
        } else if (addingResult == 1) {
            XCToast.showToast(context,
                    R.string.add_bookmark_success, R.string.base_edit,
                    () -> {
                        Intent intent = new Intent(context, AEditBookmarkActivity.class);
                        // The same item that was just saved goes to the editor, carrying the
                        // title, URL, icon and time set above.
                        intent.putExtra("bookmark", item);
                        context.startActivity(intent);
                    });
            AnalyticsUtil.logEvent("add_bookmark", "add_bookmark_host", UrlUtil.getHost(url));
        }
    }

}
