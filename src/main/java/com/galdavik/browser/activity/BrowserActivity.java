package com.galdavik.browser.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import addialog.AdDialogPresenter;

import app.prefs.BrowserSettings;
import app.startup.DismissListener;
import app.startup.ShortcutSetupTask;
import app.startup.StartupTask;
import app.tab.TabManager;

import com.galdavik.browser.BrowserApplication;
import com.galdavik.browser.activity.home.HomeFragment;
import com.galdavik.browser.activity.tab.TabFragment;
import com.galdavik.browser.activity.tab.TabListFragment;
import com.galdavik.browser.activity.web.WebFragment;
import com.galdavik.browser.base.XBaseActivity;
import com.galdavik.browser.base.XBaseFragment;
import com.galdavik.browser.bean.EventInfo;
import com.galdavik.browser.utils.EventUtil;
import com.galdavik.browser.utils.FileUploadUtil;
import com.galdavik.browser.utils.ShortcutManagerUtil;
import com.galdavik.browser.widget.BrowserRootLayoutView;
import com.galdavik.browser.widget.dialog.ADLoadingDialog;
import com.galdavik.browser.widget.dialog.ExitDialog;
import com.galdavik.browser.widget.dialog.MenuPopupDialog;
import util.ResUtil;

import hot.fiery.browser.R;

/**
 * The browser's main screen. It creates the tab list with itself as context, restores the last
 * tabs or opens the start page, and hosts the home page, the web page and the two tab switchers.
 * Its bottom bar posts back, forward, home and tabs, and opens the main menu. It opens the URL an
 * intent brings, and acts on the events only it can: night mode, keep screen on, the download dot.
 */
public class BrowserActivity extends XBaseActivity implements View.OnClickListener {
    public static final String START_PAGE = "file:///android_asset/start.html";
    public TabManager tabManager;
    public HomeFragment homeFragment;
    public WebFragment webFragment;
    public TabFragment tabFragment;
    public TabListFragment tabListFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tabs keep the first context they are given and use it as this activity.
        tabManager = TabManager.getInstance(this);
        // The stored day or night mode applies before the screen reads its colours.
        BrowserSettings.setNightMode(this, BrowserSettings.isNightMode());
        super.onCreate(savedInstanceState);
    }

    /** The bottom bar, and the screen behind the pages, take the day or night colours. */
    @Override
    public void setupTheme() {
        findViewById(R.id.browser_root).setBackgroundColor(ResUtil.getColor(R.color.base_background));
        // the tab switcher captures this container into an opaque bitmap: it needs a background of its own
        findViewById(R.id.layout_container).setBackgroundColor(ResUtil.getColor(R.color.base_background));
        findViewById(R.id.fragment_bottombar).setBackgroundColor(ResUtil.getColor(R.color.base_background));
        for (int id : new int[]{R.id.menubar_back, R.id.menubar_forward, R.id.menubar_home, R.id.tv_tab_count, R.id.tv_menubar_menu}) {
            ((TextView) findViewById(id)).setTextColor(ResUtil.getColor(R.color.base_text_color));
        }
    }

    @Override
    public void initView(View rootView) {
        homeFragment = new HomeFragment();
        webFragment = new WebFragment();
        tabFragment = new TabFragment();
        tabListFragment = new TabListFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.layout_container, webFragment)
                .add(R.id.layout_container, homeFragment)
                .add(R.id.fl_tab, tabFragment)
                .add(R.id.fl_tab_list, tabListFragment)
                .commitNow();
        for (int id : new int[]{R.id.menubar_back, R.id.menubar_forward, R.id.menubar_home, R.id.menubar_tab, R.id.menubar_menu}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void initData() {
        BrowserApplication.executor.execute(new StartupTask(this));
        BrowserApplication.mainHandler.postDelayed(new ShortcutSetupTask(this), 1000);
    }

    /** The fragments have their views once the activity has started: the tabs come to them now. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (tabManager.size() == 0 && !(BrowserSettings.isRecoveryHistory() && tabManager.restoreTabs())) {
            tabManager.insertTab(START_PAGE);
        }
        // Posted so it arrives once the pages have their views (they get them in onStart).
        BrowserApplication.mainHandler.post(() -> EventUtil.post(4002));
        updateTabCount();
        handleIntent(getIntent());
        if (AdDialogPresenter.isReady()) {
            new ADLoadingDialog().setDismissListener(new DismissListener(this)).show(this, "adLoading");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    /** A URL from a link, a pinned shortcut or an offline page opens in a new tab. */
    public void handleIntent(Intent intent) {
        String url = intent.getDataString();
        if (!TextUtils.isEmpty(url) && (Intent.ACTION_VIEW.equals(intent.getAction()) || Intent.ACTION_MAIN.equals(intent.getAction()))) {
            tabManager.insertTab(url);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menubar_back:
                EventUtil.post(4018);
                break;
            case R.id.menubar_forward:
                EventUtil.post(4019);
                break;
            case R.id.menubar_home:
                EventUtil.post(5001);
                break;
            case R.id.menubar_tab:
                EventUtil.post(5002);
                break;
            case R.id.menubar_menu:
                findViewById(R.id.v_menu_dot).setVisibility(View.GONE);
                new MenuPopupDialog().show(this, "menu");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (!tabFragment.isHidden()) {
            tabFragment.onBackPressed();
        } else if (!tabListFragment.isHidden()) {
            tabListFragment.onBackPressed();
        } else if (!webFragment.isHidden()) {
            webFragment.onBackPressed();
        } else if (homeFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
            homeFragment.onBackPressed();
        } else {
            new ExitDialog().show(this, "exit");
        }
    }

    @Override
    public void onEvent(EventInfo eventInfo) {
        switch (eventInfo.getId()) {
            case 5018:
                BrowserSettings.setNightMode(this, !BrowserSettings.isNightMode());
                break;
            case 5017:
                setupTheme();
                for (Fragment f : getSupportFragmentManager().getFragments()) {
                    if (f instanceof XBaseFragment) {
                        ((XBaseFragment) f).onNightMode();
                    }
                }
                break;
            case 8003:
                if (BrowserSettings.isBrightness()) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
                break;
            case 5030:
                ShortcutManagerUtil.setupQuickSearchNotification(this);
                break;
            case 6012:
                findViewById(R.id.v_menu_dot).setVisibility(View.VISIBLE);
                break;
            case 6005:
                tabManager.busy = Boolean.TRUE.equals(eventInfo.getObj());
                ((BrowserRootLayoutView) findViewById(R.id.browser_root)).setInterceptTouch(Boolean.TRUE.equals(eventInfo.getObj()));
                break;
            case 4001:
            case 5004:
            case 5022:
                updateTabCount();
                break;
        }
    }

    public void updateTabCount() {
        ((TextView) findViewById(R.id.tv_tab_count)).setText(String.valueOf(tabManager.size()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (FileUploadUtil.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        if (requestCode == 3 && resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("result") != null) {
            EventUtil.post(4003, data.getStringExtra("result"));
        } else if (requestCode == 255) {
            homeFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!tabManager.exiting) {
            tabManager.saveTabs();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tabManager.exiting) {
            TabManager.clearCaches();
        }
    }
}
