/*
 * Handles a tap in the popup menu of one history entry, picking the action by matching the tapped
 * label with localized strings. The actions are open in a background tab, add as a bookmark,
 * delete after confirmation, share, add to speed dial and add to the home screen, and each one
 * uses the single entry given at construction. Delete passes the entry's id to HistoryDao, then
 * removes the entry from the activity's adapter list and updates the empty view directly.
 */
package app.valtaria.menu;

import app.tab.TabManager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.galdavik.browser.activity.valtaria.HistoryActivity;
import com.galdavik.browser.analyze.AnalyticsUtil;
import com.galdavik.browser.bean.BookmarkItem;
import com.galdavik.browser.bean.HistoryItem;
import com.galdavik.browser.bean.ShortCutItem;
import com.galdavik.browser.utils.CommonUtil;
import com.galdavik.browser.utils.EventUtil;
import com.galdavik.browser.utils.ShortcutUtil;
import com.galdavik.browser.widget.XToast;
import com.galdavik.browser.widget.dialog.ACustomDialog;
import util.ResUtil;
import util.AppState;

import app.data.BookmarkDao;
import app.data.HistoryDao;
import app.data.ShortcutDao;

import hot.fiery.browser.R;

import java.util.List;

public class HistoryMenuListener
	implements AdapterView.OnItemClickListener{
	private final HistoryActivity activity;
	private final HistoryItem historyItem;
	/**
	 * Raw list whose entries are cast to String in every branch; a tapped label that matches no
	 * branch does nothing.
	 */
	private final List items;

	public HistoryMenuListener(HistoryActivity activity, List items, HistoryItem historyItem) {
		this.activity = activity;
		this.items = items;
		this.historyItem = historyItem;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (((String) items.get(position)).equals(activity.getString(R.string.web_menu_open_in_background))) {
			String url = historyItem.getUrl();
			// The toast appears only when addTab reports true, but the analytics event is logged
			// either way.
			if (TabManager.getInstance(activity).addTab(url)) {
				XToast.showToast(R.string.bh_bookmark_open_in_background);
			}

			AnalyticsUtil.logEvent("history_pop_open_background");
		} else if (((String) items.get(position)).equals(activity.getString(R.string.menu_add_bookmarks))) {
			// The new bookmark copies the title, URL and icon of the history entry, and takes the
			// current user and the current time as its owner and creation time.
			BookmarkItem bookmarkItem = new BookmarkItem();
			bookmarkItem.setTitle(historyItem.getTitle());
			bookmarkItem.setUrl(historyItem.getUrl());
			bookmarkItem.setUserName(AppState.currentUser);
			bookmarkItem.setIconBytes(historyItem.getIconBytes());
			bookmarkItem.setCreateAt(System.currentTimeMillis());
			// -2 means the bookmark already exists, and 1 means it was added and also posts event
			// 7010; any other value shows nothing.
			int state = BookmarkDao.getInstance().addBookmark(bookmarkItem);
			if (state == -2) {
				XToast.showToast(R.string.shortcut_has_existed);
			} else if (state == 1) {
				XToast.showToast(R.string.add_bookmark_success);
				EventUtil.post(7010);
			}

			AnalyticsUtil.logEvent("history_pop_add_bookmark");
		} else if (((String) items.get(position)).equals(activity.getString(R.string.bh_bookmark_delete))) {
			new ACustomDialog.Builder(activity)
					.setTitle(R.string.bookmark_delete_select_history)
					.setPositiveButton(R.string.b_base_delete, new ACustomDialog.OnDialogClickListener() {
						@Override
						public void onClick(ACustomDialog dialog) {
							dialog.dismiss();
							// The entry's id goes to HistoryDao.onHistoryChanged before the
							// in-memory list is changed.
							HistoryDao.getInstance().onHistoryChanged(historyItem.getId());
							// List.remove(Object) matches by equals, so this removes the entry
							// held by the adapter that equals this one.
							activity.historyAdapter.items.remove(historyItem);
							activity.historyAdapter.notifyDataSetChanged();
							// The empty view is shown once the adapter count reaches zero and is
							// not hidden again here.
							if (activity.historyAdapter.getCount() == 0) {
								activity.v_history_empty.setVisibility(View.VISIBLE);
							}

							AnalyticsUtil.logEvent("history_pop_delete");
						}
					}).setNegativeButton(R.string.b_base_cancel, null).create().show();
		} else if (((String) items.get(position)).equals(activity.getString(R.string.b_base_share))) {
			String url = historyItem.getUrl();
			CommonUtil.shareText(activity,url);
		} else if (((String) items.get(position)).equals(activity.getString(R.string.short_cut_add_to_speed_dial))) {
			if (historyItem != null) {
				ShortCutItem shortCutItem = new ShortCutItem();
				shortCutItem.setTitle(historyItem.getTitle());
				shortCutItem.setUrl(historyItem.getUrl());
				byte[] iconBytes = historyItem.getIconBytes();
				// Uses the same icon rule as the bookmark menu: bytes that fail to decode, or an
				// icon narrower than 64px, leave the shortcut without an icon.
				if (iconBytes != null && iconBytes.length > 0) {
					Bitmap icon = BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.length);
					// only icons at least 64px wide are used for the speed dial
					if (icon != null && icon.getWidth() >= 64) {
						shortCutItem.setIconBytes(iconBytes);
					}
				}
				shortCutItem.setUserName(AppState.currentUser);
				ShortcutDao shortcutDao = ShortcutDao.getInstance();
				if (shortcutDao != null) {
					// Result 1 means added and also posts event 2012, -1 means the limit is
					// reached and -2 means a duplicate; any other value shows nothing.
					int result = shortcutDao.addShortcut(shortCutItem);
					if (result == 1) {
						XToast.showToast(R.string.add_bookmark_success);
						EventUtil.post(2012);
					} else if (result == -1) {
						XToast.showToast(ResUtil.getString(R.string.shortcut_max_count));
					} else if (result == -2) {
						XToast.showToast(ResUtil.getString(R.string.shortcut_has_existed));
					}
				}
			}
			AnalyticsUtil.logEvent("history_pop_add_speed_dial");
		} else if (((String) items.get(position)).equals(activity.getString(R.string.bookmark_send_to_home_screen))) {
			String title = historyItem.getTitle();
			String url = historyItem.getUrl();

			// The home-screen shortcut is made only when both the title and the URL are non-empty.
			if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(url)) {
				ShortcutUtil.addShortcut(title, url, ShortcutUtil.Bytes2Bitmap(historyItem.getIconBytes()));
			}

			AnalyticsUtil.logEvent("history_pop_add_home_screen");
		}

	}
}
