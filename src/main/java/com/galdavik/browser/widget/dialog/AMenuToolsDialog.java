/*
 * Shows the browser's tools menu as a grid of ten toggles and actions. Each grid position maps to
 * one row of MENU_ITEMS. MenuAdapter draws that row's icon and title and marks it selected or
 * enabled from BrowserSettings, AppState and the current tab. onItemClick runs the matching action
 * against the current tab or settings and usually dismisses the dialog. Tapping fl_menu or
 * ll_close also dismisses it. Both adapter and click handler depend on a current tab from
 * TabManager, and both treat the context as an Activity for the actions that need one.
 */
package com.galdavik.browser.widget.dialog;

import app.tab.TabManager;
import app.tab.WebTab;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galdavik.browser.BrowserApplication;
import com.galdavik.browser.activity.download.DOfflinePageActivity;
import com.galdavik.browser.activity.settings.AAdBlockActivity;
import com.galdavik.browser.analyze.AnalyticsUtil;
import com.galdavik.browser.base.XBaseDialog;
import com.galdavik.browser.utils.EventUtil;
import com.galdavik.browser.utils.FileUtil;
import com.galdavik.browser.utils.PermissionUtil;
import com.galdavik.browser.utils.UrlUtil;
import com.galdavik.browser.webcore.MixedWebView;
import com.galdavik.browser.widget.XCToast;
import com.galdavik.browser.widget.XToast;
import util.ResUtil;
import util.AppState;
import com.mobile.utils.SPUtils;
import com.zbar.lib.CaptureActivity;

import hot.fiery.browser.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import app.prefs.BrowserSettings;

import util.ActivityUtil;

public class AMenuToolsDialog extends XBaseDialog implements View.OnClickListener, AdapterView.OnItemClickListener {
	public static final int COLUMN_ICON = 0;
	public static final int COLUMN_TITLE = 1;
	/**
	 * Each row holds an icon drawable and a title string, read through COLUMN_ICON and
	 * COLUMN_TITLE. The row index equals the grid position and the case numbers in onItemClick and
	 * getView, so reordering rows means updating both switches.
	 */
	public static final int[][] MENU_ITEMS = new int[][]{
			{R.drawable.m_menu_incognito, R.string.menu_incognito},
			{R.drawable.m_menu_find_in_page, R.string.menu_find_in_page},
			{R.drawable.m_menu_translate, R.string.menu_translate},
			{R.drawable.m_menu_ad_block, R.string.menu_ad_block},
			{R.drawable.m_menu_no_image, R.string.menu_no_image},
			{R.drawable.m_menu_privacy_space, R.string.menu_privacy_space},
			{R.drawable.m_menu_full_screen, R.string.s_settings_item_full_screen},
			{R.drawable.m_menu_qr, R.string.menu_qr},
			{R.drawable.m_menu_bright, R.string.menu_bright},
			{R.drawable.m_menu_save_page, R.string.menu_save_page}
	};
	public static final int ANIM_DURATION = 200;

	@Bind(R.id.gv_table)
	public GridView gv_table;
	@Bind(R.id.ly_dialog_container)
	public LinearLayout ly_dialog_container;

	@Override
	public int getTheme() {
		// The menu fills the screen: its panel sits at the bottom and fl_menu takes the taps above it.
		return R.style.MenuDialogStyle;
	}

	@Override
	public int getLayoutId() {
		return R.layout.dialog_menu_tools;
	}

	@Override
	public void initView(View dialogView) {
		// The adapter reads the current settings only when rows are drawn, so the toggle states
		// reflect the moment the menu opens.
		gv_table.setAdapter(new MenuAdapter());
		gv_table.setOnItemClickListener(this);
	}

	@Override
	@OnClick({R.id.fl_menu, R.id.ll_close})
	public void onClick(View v) {
		// Both the area outside the panel and the close button only dismiss the menu.
		switch (v.getId()) {
			case R.id.fl_menu:
			case R.id.ll_close:
				dismiss();
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		WebTab currentWebTab = TabManager.getInstance(context).getCurrentTab();
		// With no current tab, every tap is ignored and the menu stays open.
		if (currentWebTab == null) return;
		switch (position) {
			case 0://隐私模式
				dismiss();
				// Flips the incognito setting, then reads it back to pick the toast text and the
				// logged value.
				BrowserSettings.setIncognito(!BrowserSettings.isIncognito());
				XToast.showToast(BrowserSettings.isIncognito() ?
						ResUtil.getString(R.string.settings_incognito_mode_open) :
						ResUtil.getString(R.string.settings_incognito_mode_close));
				AnalyticsUtil.menuSwitchEvent("menu_incognito", BrowserSettings.isIncognito());
				break;
			case 1://页内查找
				// Find in page does nothing on the start page, and the menu stays open. This
				// matches getView disabling that cell there.
				if (!currentWebTab.isStartPage()) {
					EventUtil.post(8001);
					AnalyticsUtil.logEvent("menu_find_in_page");
					dismiss();
				}
				break;

			case 2://页面翻译
				if (!currentWebTab.isStartPage() && currentWebTab.webView != null) {
					currentWebTab.webView.loadUrl(String.format("https://translate.google.com/translate?sl=auto&tl=%s&u=%s", Locale.getDefault().getLanguage(), Uri.encode(currentWebTab.webView.getUrl(), ":/")));
					AnalyticsUtil.logEvent("menu_translate");
					dismiss();
				}
				break;

			case 3:// 去广告
				// This class does not override dismiss, so super.dismiss() acts the same as
				// dismiss() in the other cases.
				super.dismiss();
				context.startActivity(new Intent(context, AAdBlockActivity.class));
				AnalyticsUtil.logEvent("menu_ad_block");
				break;

			case 4:// 无图模式
				dismiss();
				String[] noImage = context.getResources().getStringArray(R.array.no_image_array);
				final ArrayList<InDialogListItem> noImageList = new ArrayList<>();
				// Each option's id is its index in no_image_array, and every item carries the
				// current pic mode as its selected id. The array order therefore fixes the stored
				// pic_mode values, and getView treats any value other than 0 as active.
				for (int j = 0; j < noImage.length; j++) {
					InDialogListItem noImgItem = new InDialogListItem();
					noImgItem.setId(j);
					noImgItem.setDisplayStr(noImage[j]);
					noImgItem.setSelectId(BrowserSettings.getPicMode());
					noImageList.add(noImgItem);
				}
				new ACustomDialog.Builder(context)
						.setNegativeButton(R.string.s_settings_dialog_cancel, null)
						.setTitle("")
						.setMessage("")
						.setRecyclerData(noImageList, new ACustomDialog.OnItemClick() {
							@Override
							public void onItemClick(InDialogListItem item) {
								// Saves the chosen index as pic_mode and posts event 5019 so
								// listeners can apply it.
								SPUtils.put("pic_mode", item.getId());
								EventUtil.post(5019);
							}
						})
						.create().show();
				AnalyticsUtil.logEvent("menu_no_image");
				dismiss();
				break;

			case 5:// 创建隐私空间
				dismiss();
				// When the current user is not admin, this switches back to admin, posts event
				// 6008 and clears the tapped cell's highlight through a holder built on that cell.
				// When the user is already admin, it opens the dialog for creating a privacy
				// space.
				if (!AppState.currentUser.equals("admin")) {
					AppState.currentUser = "admin";
					EventUtil.post(6008);
					MenuHolder holder = new MenuHolder(view);
					holder.iv_item_icon.setSelected(false);
					holder.tv_item_title.setSelected(false);
					XToast.showToast(R.string.menu_privacy_exist);
				} else {
					APrivacyDialog.showCreatePrivacySpace(context);
				}
				AnalyticsUtil.logEvent("menu_privacy_space");
				break;

			case 6:// 全屏
				dismiss();
				// Casts context to Activity, so this menu has to be shown from an Activity.
				BrowserSettings.setFullScreen((Activity) context, !BrowserSettings.isFullScreen());
				AnalyticsUtil.settingsSwitchEvent("settings_full_screen", BrowserSettings.isFullScreen());
				break;

			case 7:// 扫一扫
				// The scanner opens only after camera permission is granted, using request code 3,
				// which the host Activity's onActivityResult receives. menu_qr is logged when the
				// request is made and again on grant.
				PermissionUtil.requestPermission((Activity) context, new String[]{Manifest.permission.CAMERA}, new PermissionUtil.PermissionListener() {
					@Override
					public void onGranted() {
						Intent intent = new Intent(context, CaptureActivity.class);
						((Activity) context).startActivityForResult(intent, 3);
						AnalyticsUtil.logEvent("menu_qr");
					}

					@Override
					public void onDenied() {
					}
				});
				AnalyticsUtil.logEvent("menu_qr");
				dismiss();
				break;

			case 8:// 保持亮屏
				dismiss();
				// The setting is read before it is flipped, so the toast appears only when
				// keep-screen-on is being turned on.
				if (!BrowserSettings.isBrightness()) {
					XToast.showToast(R.string.menu_screen_always_light_open_toast);
				}
				BrowserSettings.setBrightness(!BrowserSettings.isBrightness());
				AnalyticsUtil.menuSwitchEvent("menu_bright", BrowserSettings.isBrightness());
				break;
			case 9:// 离线缓存
				// Returns without dismissing when on the start page or when getView has disabled
				// this cell.
				if (currentWebTab.isStartPage() || !view.isEnabled()) return;
				dismiss();
				PermissionUtil.requestPermission(getActivity(), PermissionUtil.PERMISSION_STORAGE, new PermissionUtil.PermissionListener() {
					@Override
					public void onGranted() {
						// The current web view is looked up again when permission is granted,
						// because the callback can run after the tab has changed.
						MixedWebView mixedWebView = TabManager.getInstance(context).getCurrentWebView();
						if (mixedWebView == null)
							return;
						String fileName = FileUtil.getOfflinePageFileName(mixedWebView.getTitle());
						final String path = FileUtil.getOfflinePath() + File.separator + fileName +
								".mht";
						// The archive is written only when the history has a current entry, but
						// the toast and the log event follow either way.
						if (mixedWebView.webHistory.getCurrent() != null) {
							mixedWebView.webHistory.getCurrent().saveWebArchive(path);
						}
						XCToast.showToast(context, R.string.download_toast_offlinepage, R.string.download_toast_view, new XCToast.OnToastClickListener() {
							@Override
							public void onToastClick() {
								context.startActivity(new Intent(context, DOfflinePageActivity.class));
							}
						});
						AnalyticsUtil.logEvent("menu_save_page", "save_page_host", UrlUtil.getHost(mixedWebView.getUrl()));
					}

					@Override
					public void onDenied() {
					}
				});

				break;
		}
	}

	/**
	 * Draws the ten menu cells and reuses each inflated row through the MenuHolder stored in its
	 * tag. Icon and title come from MENU_ITEMS, and the switch then sets selected or enabled state
	 * from live settings.
	 */
	public class MenuAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return MENU_ITEMS.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MenuHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(BrowserApplication.getAppContext()).inflate(R.layout.dialog_menu_popup_item_b, parent, false);
				holder = new MenuHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (MenuHolder) convertView.getTag();
			}
			holder.iv_item_icon.setImageResource(MENU_ITEMS[position][COLUMN_ICON]);
			holder.tv_item_title.setText(MENU_ITEMS[position][COLUMN_TITLE]);
			WebTab currentWebTab = TabManager.getInstance(context).getCurrentTab();
			// Without a current tab the state switch is skipped, so a reused row keeps whatever
			// selected or enabled state it last had.
			if (currentWebTab == null) return convertView;
			switch (position) {
				case 0:// 隐私模式
					holder.iv_item_icon.setSelected(BrowserSettings.isIncognito());
					holder.tv_item_title.setSelected(BrowserSettings.isIncognito());
					break;
				case 1:// 页内查找
				case 2:// 页面翻译
				case 9:// 离线缓存
					// Items that need a loaded page are disabled on the start page. onItemClick
					// checks isEnabled on the same view for the save-page item.
					ActivityUtil.setViewEnabled(holder.v_item, !currentWebTab.isStartPage());
					break;
				case 4:// 无图模式
					holder.iv_item_icon.setSelected(BrowserSettings.getPicMode() != 0);
					holder.tv_item_title.setSelected(BrowserSettings.getPicMode() != 0);
					break;
				case 5:// 创建隐私空间
					// Highlighted whenever the current user is not admin, matching the branch in
					// onItemClick that switches back to admin.
					holder.iv_item_icon.setSelected(!AppState.currentUser.equals("admin"));
					holder.tv_item_title.setSelected(!AppState.currentUser.equals("admin"));
					break;
				case 6:// 全屏
					holder.iv_item_icon.setSelected(BrowserSettings.isFullScreen());
					holder.tv_item_title.setSelected(BrowserSettings.isFullScreen());
					break;
					case 8:// 保持亮屏
					holder.iv_item_icon.setSelected(BrowserSettings.isBrightness());
					holder.tv_item_title.setSelected(BrowserSettings.isBrightness());
					break;
				case 3:// 过滤广告
				case 7:// 扫一扫
				default:
					break;
			}
			return convertView;
		}
	}


	/**
	 * Holds the row view and its icon and title views. onItemClick also builds one directly on a
	 * tapped cell to change its state.
	 */
	public static class MenuHolder {
		public View v_item;
		public ImageView iv_item_icon;
		public TextView tv_item_title;

		public MenuHolder(View convertView) {
			this.v_item = convertView;
			this.iv_item_icon = (ImageView) convertView.findViewById(R.id.iv_item_icon);
			this.tv_item_title = (TextView) convertView.findViewById(R.id.tv_item_title);
		}
	}
}
