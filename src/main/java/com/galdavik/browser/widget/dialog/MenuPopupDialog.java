/*
 * Bottom menu dialog for the browser, made of a grid built from the menuItems table plus settings,
 * close, exit and background tap areas. MenuAdapter draws each cell from the table and enables or
 * disables page actions from the current tab in TabManager, and onItemClick runs the action for
 * the tapped position. Because of this, the grid position, the row order in menuItems and the case
 * numbers in both switches must stay in step. Most actions dismiss the dialog and then open an
 * activity, another dialog or a share sheet. The video entry waits for an asynchronous download
 * query, and clear data asks for confirmation in a second dialog first.
 */
package com.galdavik.browser.widget.dialog;

import app.data.BookmarkDao;
import app.prefs.BrowserSettings;
import app.tab.TabManager;
import app.tab.WebTab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galdavik.browser.BrowserApplication;
import com.galdavik.browser.activity.download.DownLoadActivity;
import com.galdavik.browser.activity.download.DownloadListFileActivity;
import com.galdavik.browser.activity.valtaria.BookmarkActivity;
import com.galdavik.browser.activity.valtaria.HistoryActivity;
import com.galdavik.browser.activity.settings.AClearDataAnimActivity;
import com.galdavik.browser.activity.settings.ASettingsActivity;
import com.galdavik.browser.activity.settings.ClearDataAdapter;
import com.galdavik.browser.analyze.AnalyticsUtil;
import com.galdavik.browser.base.XBaseDialog;
import com.galdavik.browser.bean.BookmarkItem;
import com.galdavik.browser.utils.CommonUtil;
import com.galdavik.browser.utils.EventUtil;
import com.galdavik.browser.utils.ImageUtil;
import com.galdavik.browser.webcore.MixedWebView;
import com.galdavik.browser.widget.XCToast;
import com.galdavik.browser.widget.XToast;
import util.ResUtil;
import util.AppState;
import com.mobile.downloader.DownloadBean;
import com.mobile.downloader.DownloadManager;
import com.mobile.downloader.DownloadQuery;
import com.mobile.utils.SPUtils;

import hot.fiery.browser.R;

import java.util.ArrayList;
import java.util.List;

import download.DownloadListener2;

import util.ActivityUtil;

/**
 * One instance is both the click listener for the tap areas and the item listener for the grid, so
 * it handles every input in the menu.
 */
public class MenuPopupDialog extends XBaseDialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    @Bind(R.id.ly_dialog_container)
    public LinearLayout ly_dialog_container;
    @Bind(R.id.gv_table)
    public GridView gv_table;
    /**
     * Hidden in initView, and no code in this class shows it again.
     */
    @Bind(R.id.v_red_point)
    public View v_red_point;

    @Override
    public int getTheme() {
        // The menu fills the screen: its panel sits at the bottom and fl_menu takes the taps above it.
        return R.style.MenuDialogStyle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_menu_popup;
    }

    @Override
    public void initView(View rootView) {
        // The adapter reads tab state in getView, so each cell's enabled state matches the page at
        // the time the grid was last drawn.
        gv_table.setAdapter(new MenuAdapter());
        gv_table.setOnItemClickListener(this);

        v_red_point.setVisibility(View.GONE);
    }

    public class MenuAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One grid cell per row of menuItems, ten in all.
            return menuItems.length;
        }

        @Override
        public Object getItem(int position) {
            // getView and onItemClick index menuItems by position directly, so these two methods
            // are not used to look up data.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuHolder menuHolder;

            // A new cell is inflated with its MenuHolder stored as the tag, and a reused cell gets
            // its holder back from the tag. This way findViewById runs once per cell, not on every
            // draw.
            if (convertView == null) {
                convertView = LayoutInflater.from(BrowserApplication.getAppContext()).inflate(R.layout.dialog_menu_popup_item, parent, false);
                menuHolder = new MenuHolder(convertView);
                convertView.setTag(menuHolder);
            } else {
                menuHolder = (MenuHolder) convertView.getTag();
            }

            menuHolder.iv_item_icon.setImageResource(menuItems[position][COLUMN_ICON]);
            menuHolder.tv_item_title.setText(menuItems[position][COLUMN_TITLE]);

            // The download row is found by its title resource, not by its position. Its red point
            // follows the stored key_download_notice flag.
            if (menuItems[position][COLUMN_TITLE] == R.string.b_base_download) {
                boolean bNotice = SPUtils.getBoolean("key_download_notice");
                menuHolder.view_item_red_point.setVisibility(bNotice ? View.VISIBLE : View.GONE);
            }

            // When there is no current tab, the whole switch is skipped and the page-dependent
            // rows are not updated.
            WebTab webTab = TabManager.getInstance(context).getCurrentTab();
            if (webTab != null) {
                MixedWebView webView = webTab.webView;
                switch (position) {
                    // Add bookmark needs a real page with a title. It is disabled on the start
                    // page, when there is no web view, or when the title is null or empty.
                    case 5:
                        if (webView == null || TextUtils.isEmpty(webView.getTitle()) || webTab.isStartPage()) {
                            ActivityUtil.setViewEnabled(menuHolder.v_item, false);
                        } else {
                            ActivityUtil.setViewEnabled(menuHolder.v_item, true);
                        }
                        break;
                    // Night mode is never disabled; while night mode is on, both the icon and the
                    // title get the selected state.
                    case 6:
                        menuHolder.iv_item_icon.setSelected(BrowserSettings.isNightMode());
                        menuHolder.tv_item_title.setSelected(BrowserSettings.isNightMode());
                        break;
                    // Refresh is disabled on the start page or when there is no web view.
                    case 7:
                        if (webTab.isStartPage() || webView == null) {
                            ActivityUtil.setViewEnabled(menuHolder.v_item, false);
                        } else {
                            ActivityUtil.setViewEnabled(menuHolder.v_item, true);
                        }
                        break;
                    // Share has the same start-page and missing-web-view conditions, and is also
                    // disabled while the page is loading or while isScrollDirection reports true.
                    case 8:
                        if (webTab.isStartPage() || webView == null || webView.isLoading() || webView.isScrollDirection()) {
                            ActivityUtil.setViewEnabled(menuHolder.v_item, false);
                        } else {
                            ActivityUtil.setViewEnabled(menuHolder.v_item, true);
                        }
                        break;
                    default:
                        break;
                }
            }

            return convertView;
        }
    }

    /**
     * v_item is the cell root, which getView enables or disables as a whole.
     */
    public static class MenuHolder {
        public View v_item;
        public ImageView iv_item_icon;
        public TextView tv_item_title;
        public View view_item_red_point;

        public MenuHolder(View view) {
            v_item = view;
            iv_item_icon = view.findViewById(R.id.iv_item_icon);
            tv_item_title = view.findViewById(R.id.tv_item_title);
            view_item_red_point = view.findViewById(R.id.view_item_red_point);
        }
    }

    /**
     * Column indexes into each menuItems row: column 0 holds the drawable id and column 1 the
     * string id.
     */
    public static final int COLUMN_ICON = 0;
    public static final int COLUMN_TITLE = 1;
    /**
     * Row order is grid order. The trailing numbers are the positions that getView and onItemClick
     * switch on, so adding or moving a row shifts every case after it. For example, swapping share
     * and refresh would make cell 7 show share while a tap on it still reloads the page.
     */
    public static final int[][] menuItems = {
            {R.drawable.menu_bookmarks_b, R.string.bh_bookmark_title},  // 0
            {R.drawable.menu_history_b, R.string.b_base_history},       // 1
            {R.drawable.menu_download_b, R.string.b_base_download},     // 2
            {R.drawable.menu_video_b, R.string.menu_video},             // 3
            {R.drawable.menu_tools_b, R.string.menu_tool_box},          // 4

            {R.drawable.m_menu_add_bookmark, R.string.menu_add_bookmarks},  // 5
            {R.drawable.m_menu_night_mode, R.string.menu_night_time},       // 6
            {R.drawable.m_menu_refresh, R.string.web_error_refresh},        // 7
            {R.drawable.m_menu_share, R.string.menu_share},                 // 8

            {R.drawable.menu_clear_complete, R.string.menu_clear_complete}, // 9
    };

    /**
     * fl_menu and fl_close both just dismiss; settings and exit do more, each logging its own
     * event.
     */
    @Override
    @OnClick({
            R.id.fl_settings,
            R.id.fl_close,
            R.id.fl_exit,
            R.id.fl_menu
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_settings:
                // The dialog is dismissed first, and the activity starts from the tapped view's
                // context, not from the dialog's context field.
                dismiss();
                view.getContext().startActivity(new Intent(view.getContext(), ASettingsActivity.class));
                com.galdavik.browser.analyze.AnalyticsUtil.logEvent("menu_settings");
                break;
            case R.id.fl_menu:
            case R.id.fl_close:
                dismiss();
                break;
            case R.id.fl_exit:
                // The exiting flag is set, then the tabs are released, before the activity finishes.
                TabManager.getInstance(context).exiting = true;
                TabManager.release();

                // The dialog removes itself in its own transaction. commitAllowingStateLoss lets
                // the commit go through even after the activity's state has been saved, where a
                // plain commit would throw.
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.remove(this);
                ft.commitAllowingStateLoss();

                ((Activity) context).finish();
                com.galdavik.browser.analyze.AnalyticsUtil.logEvent("menu_exit");
                break;
        }
    }

    /**
     * Runs the action for the tapped grid position. When TabManager has no current tab, it returns
     * at once for every entry, including those such as history that don't use the tab.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
        WebTab webTab = TabManager.getInstance(context).getCurrentTab();
        if (webTab == null) {
            return;
        }

        switch (which) {
            case 0:
                // 0 书签
                dismiss();
                startActivity(new Intent(context, BookmarkActivity.class));
                com.galdavik.browser.analyze.AnalyticsUtil.logEvent("menu_bookmarks_a");
                break;
            case 1:
                // 1 历史
                dismiss();
                startActivity(new Intent(context, HistoryActivity.class));
                com.galdavik.browser.analyze.AnalyticsUtil.logEvent("menu_history_a");
                break;
            case 2:
                // 2 下载
                dismiss();
                context.startActivity(new Intent(context, DownLoadActivity.class));
                com.galdavik.browser.analyze.AnalyticsUtil.logEvent("menu_download");
                break;
            case 3:
                // 3 视频

                dismiss();

                // The listener is registered before queryDownloads so that this query's result
                // reaches it. It removes itself after handling one list, so it reacts to a single
                // result.
                DownloadManager.getInstance().addListener(new DownloadListener2() {
                    @Override
                    public void onDownloadListLoaded(DownloadQuery query, List<DownloadBean> resultList) {
                        super.onDownloadListLoaded(query, resultList);

                        ArrayList<DownloadBean> videoList = new ArrayList<>();

                        // Keeps only entries with status 200 whose MIME type contains "video". An
                        // entry with status 200 and type video/mp4 passes; image/png, a null type,
                        // or any other status is dropped.
                        for (DownloadBean downloadBean : resultList) {
                            if (downloadBean.status == 200) {
                                if (downloadBean.mimeType != null && downloadBean.mimeType.contains("video")) {
                                    videoList.add(downloadBean);
                                }
                            }
                        }

                        // The outer dialog's context field is read when the list arrives, which is
                        // after the dialog was dismissed.
                        Intent intent = new Intent(MenuPopupDialog.this.context, DownloadListFileActivity.class);
                        intent.putParcelableArrayListExtra("info", videoList);
                        intent.putExtra("title", ResUtil.getString(R.string.download_file_video));
                        MenuPopupDialog.this.context.startActivity(intent);

                        com.galdavik.browser.analyze.AnalyticsUtil.logEvent("menu_video_a");

                        DownloadManager.getInstance().removeListener(this);
                    }
                });
                DownloadManager.getInstance().queryDownloads(new DownloadQuery());
                break;
            case 4:
                // 4 小工具
                dismiss();
                // The tools dialog goes on the same fragment manager right after this one is
                // dismissed.
                new AMenuToolsDialog().show(getFragmentManager(), "toolMenu");
                com.galdavik.browser.analyze.AnalyticsUtil.logEvent("menu_tools_a");
                break;

            case 5:
                // 5 添加书签
                if (webTab.isStartPage() || !view.isEnabled()) {
                    return;
                }
                dismiss();
                // The context is held in a final local so the toast click listener can use it
                // after the dialog is gone.
                final Context currentContext = context;
                if (currentContext != null) {
                    WebTab currentTab = TabManager.getInstance(currentContext).getCurrentTab();
                    if (!currentTab.isStartPage()) {
                        MixedWebView webView = currentTab.webView;
                        String title;
                        // A null title becomes empty, which leads to the title-required toast
                        // instead of a bookmark. With no web view, nothing is saved and no toast
                        // appears.
                        if (webView == null || (title = webView.getTitle()) == null) {
                            title = "";
                        }
                        if (webView != null) {
                            String url = webView.getUrl();
                            if (TextUtils.isEmpty(title)) {
                                XToast.showToast(R.string.menu_addbookmark_title_not_none);
                            } else {
                                BookmarkItem item = new BookmarkItem();
                                item.setTitle(title);
                                item.setUrl(url);
                                item.setUserName(AppState.currentUser);
                                item.setIconBytes(ImageUtil.getBytesFromBitmap(webView.getFavicon()));
                                item.setCreateAt(System.currentTimeMillis());
                                // A result of -2 shows the already-exists toast, and 1 shows the
                                // success toast with a view action; any other value shows nothing.
                                // The analytics event below is logged in every case that reaches
                                // this far.
                                int addingResult = BookmarkDao.getInstance().addBookmark(item);
                                if (addingResult == -2) {
                                    XToast.showToast(R.string.shortcut_has_existed);
                                } else if (addingResult == 1) {
                                    // Tapping the toast opens the bookmark list
                                    XCToast.showToast(currentContext, R.string.add_bookmark_success,
                                            R.string.download_toast_view, new XCToast.OnToastClickListener() {
                                                @Override
                                                public void onToastClick() {
                                                    Intent intent = new Intent(currentContext, BookmarkActivity.class);
                                                    currentContext.startActivity(intent);
                                                }
                                            });
                                }
                            }
                        }
                    }
                }
                com.galdavik.browser.analyze.AnalyticsUtil.logEvent("menu_add_bookmark");
                break;
            case 6:
                // 6 夜间模式
                EventUtil.post(5018);
                dismiss();

                com.galdavik.browser.analyze.AnalyticsUtil.logEvent("menu_night_time");
                break;
            case 7:
                // 7 刷新
                if (webTab.isStartPage() || webTab.webView == null) {
                    return;
                }
                dismiss();
                com.galdavik.browser.analyze.AnalyticsUtil.logEvent("menu_refresh");
                webTab.webView.reload();
                break;

            case 8:
                // 8 分享
                if (webTab.isStartPage() || !view.isEnabled()) {
                    return;
                }

                if (!webTab.isStartPage()) {
                    // Without a web view, the menu stays open and nothing is shared. Otherwise the
                    // current URL goes to CommonUtil.shareText, and the menu closes after the
                    // event is logged.
                    if (webTab.webView != null) {
                        CommonUtil.shareText(context, webTab.webView.getUrl());
                        com.galdavik.browser.analyze.AnalyticsUtil.logEvent("menu_share");
                        dismiss();
                    }
                }

                break;

            case 9:
                // 9 clear data
                dismiss();

                // clearData uses only the context field and inflates its own layout, so it still
                // works after this dialog is dismissed.
                clearData();

                break;

            default:
                break;
        }
    }

    /**
     * Shows a confirmation dialog listing the clear-data options from ClearDataAdapter. Cancel
     * only closes it; OK closes it and launches AClearDataAnimActivity with the adapter's items.
     */
    public void clearData() {
        View view = ResUtil.inflate(R.layout.dialog_clear_data);
        RecyclerView recyclerView = view.findViewById(R.id.rv_clear_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ClearDataAdapter adapter = new ClearDataAdapter(context, 1);
        recyclerView.setAdapter(adapter);

        ACustomDialog aCustomDialog = new ACustomDialog.Builder(context)
                .setView(view)
                .setNegativeButton(R.string.b_base_cancel, new ACustomDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(ACustomDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.b_base_ok, new ACustomDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(ACustomDialog dialog) {
                        dialog.dismiss();
                        // The activity gets a separate list, built from the adapter's data at the
                        // moment OK is tapped.
                        ArrayList<InDialogListItem> list = new ArrayList<>();
                        for (InDialogListItem item : adapter.getListData()) {
                            list.add(item);
                        }
                        AClearDataAnimActivity.launch(MenuPopupDialog.this.context, list);
                        AnalyticsUtil.logEvent("menu_clear");
                    }
                })
                .create();

        aCustomDialog.show();
    }
}
