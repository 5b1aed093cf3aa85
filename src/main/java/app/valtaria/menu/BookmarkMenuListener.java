/*
 * Handles a tap in the popup menu of one bookmark, picking the action by comparing the tapped
 * label with localized resource strings rather than by position. The actions are share, open in a
 * background tab, edit, delete after confirmation, move to a folder, add to speed dial and add to
 * the home screen, and each one works on the single bookmark given at construction. Delete changes
 * the database first, then edits the activity's public adapter list and empty view directly, so it
 * depends on those activity fields.
 */
package app.valtaria.menu;

import app.tab.TabManager;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.galdavik.browser.activity.valtaria.AEditBookmarkActivity;
import com.galdavik.browser.activity.valtaria.AHandleBookmarkActivity;
import com.galdavik.browser.activity.valtaria.BookmarkActivity;
import com.galdavik.browser.activity.valtaria.BookmarkAdapter;
import com.galdavik.browser.analyze.AnalyticsUtil;
import com.galdavik.browser.bean.BookmarkItem;
import com.galdavik.browser.bean.ShortCutItem;
import com.galdavik.browser.utils.CommonUtil;
import com.galdavik.browser.utils.EventUtil;
import com.galdavik.browser.utils.ShortcutUtil;
import com.galdavik.browser.widget.XToast;
import com.galdavik.browser.widget.dialog.ACustomDialog;
import util.ResUtil;
import util.AppState;

import app.data.BookmarkDao;
import app.data.ShortcutDao;

import hot.fiery.browser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bound to one bookmark and to the list of labels shown in its menu; the label at the tapped
 * position selects the branch, and a label that matches no branch does nothing.
 */
public class BookmarkMenuListener implements
	AdapterView.OnItemClickListener{
	private final BookmarkActivity activity;
	private final BookmarkItem item;
	/**
	 * Raw list whose entries are cast to String in every branch, so a non-String entry would throw
	 * ClassCastException.
	 */
	private final List items;

	public BookmarkMenuListener(BookmarkActivity activity, List items, BookmarkItem bookmarkItem) {
		this.activity = activity;
		this.items = items;
		this.item = bookmarkItem;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Each label is re-read through getString, so the match follows the current locale.
		if (((String) items.get(position)).equals(activity.getString(R.string.b_base_share))) {
			String url = item.getUrl();
			CommonUtil.shareText(activity,url);
		} else if (((String) items.get(position)).equals(activity.getString(R.string.web_menu_open_in_background))) {
			String url = item.getUrl();
			// The toast appears only when addTab reports true, but the analytics event is logged
			// either way.
			if (TabManager.getInstance(activity).addTab(url)) {
				XToast.showToast(R.string.bh_bookmark_open_in_background);
			}

			AnalyticsUtil.logEvent("bookmark_pop_open_background");
		} else if (((String) items.get(position)).equals(activity.getString(R.string.bh_bookmark_modify))) {
			// Folders open the handling screen in edit-folder mode, while plain bookmarks open the
			// editor with request code 10000 so its result returns to the activity.
			if (item.isFolder()) {
				Intent intent = new Intent(activity, AHandleBookmarkActivity.class);
				intent.putExtra("bookmark", item);
				intent.putExtra("state", AHandleBookmarkActivity.HandleMode.EDIT_FOLDER);
				activity.startActivity(intent);
			} else {
				Intent intent = new Intent(activity, AEditBookmarkActivity.class);
				intent.putExtra("bookmark", item);
				activity.startActivityForResult(intent, 10000);
			}
			AnalyticsUtil.logEvent("bookmark_pop_edit");
		} else if (((String) items.get(position)).equals(activity.getString(R.string.b_base_delete))) {
			new ACustomDialog.Builder(activity)
					.setTitle(item.isFolder() ? R.string.bookmark_delete_select_folder :
                            R.string.bookmark_delete_select_bookmark)
					.setPositiveButton(R.string.b_base_delete, new ACustomDialog.OnDialogClickListener() {
						@Override
						public void onClick(ACustomDialog dialog) {
							dialog.dismiss();
							BookmarkDao bookmarkDao = BookmarkDao.getInstance();
							if (item != null) {
								ArrayList<BookmarkItem> deleteList = new ArrayList<>();
								deleteList.add(item);
								bookmarkDao.deleteBookmarks(deleteList);
							}
							BookmarkAdapter adapter = activity.adapter;
							// Finds the entry by id rather than by reference, and breaks right
							// after removing it because going on with a for-each loop over a
							// changed list would throw ConcurrentModificationException.
							for (BookmarkItem bookmarkItem : adapter.items) {
								if (bookmarkItem.getId() == item.getId()) {
									adapter.items.remove(bookmarkItem);
									adapter.notifyDataSetChanged();
									break;
								}
							}
							// The empty view is only shown here once the last entry is gone, and
							// it is never hidden again in this code.
							if (activity.adapter.items.size() == 0) {
								activity.v_bookmark_empty.setVisibility(View.VISIBLE);
							}
							AnalyticsUtil.logEvent("bookmark_pop_delete");
						}
					}).setNegativeButton(R.string.b_base_cancel, null).create().show();
		} else if (((String) items.get(position)).equals(activity.getString(R.string.bookmark_move_to))) {
			// The single bookmark is wrapped in a list because openFolderPicker takes a list of
			// items to move.
			ArrayList<BookmarkItem> bookmarkItems = new ArrayList<>();
			bookmarkItems.add(item);
			activity.openFolderPicker(bookmarkItems);
		} else if (((String) items.get(position)).equals(activity.getString(R.string.short_cut_add_to_speed_dial))) {
			if (item != null && !TextUtils.isEmpty(item.getUrl())) {
				ShortCutItem shortCutItem = new ShortCutItem();
				shortCutItem.setTitle(item.getTitle());
				shortCutItem.setUrl(item.getUrl());
				byte[] iconBytes = item.getIconBytes();
				// For example, a 48px-wide icon decodes fine but fails the width test, so the
				// shortcut is saved without icon bytes; bytes that do not decode are dropped the
				// same way.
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
			AnalyticsUtil.logEvent("bookmark_pop_add_speed_dial");
		} else if (((String) items.get(position)).equals(activity.getString(R.string.bookmark_send_to_home_screen))) {
			String title = item.getTitle();
			String url = item.getUrl();

			// A home-screen shortcut is made only when both the title and the URL are non-empty,
			// with the icon converted from the stored bytes.
			if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(url)) {
				ShortcutUtil.addShortcut(title, url, ShortcutUtil.Bytes2Bitmap(item.getIconBytes()));
			}

			AnalyticsUtil.logEvent("bookmark_pop_add_home_screen");
		}
	}
}
