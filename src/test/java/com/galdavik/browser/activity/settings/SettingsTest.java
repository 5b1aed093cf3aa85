/*
 * Drives the settings screens the way the app opens them, through menus, rows and dialogs, and
 * checks stored preferences, database counts and what reaches the open page or other parts of the
 * app. The test class subscribes itself to the default EventBus and collects the id of every
 * posted EventInfo in posted, which the tests then search for. Its static helpers are shared with
 * other test classes: open builds and settles a screen, follow opens the screen that the previous
 * one asked to start, and pick and click tap dialog rows and views with the main looper run before
 * and after. The static state that the privacy space test changes is reset in tearDown.
 */
package com.galdavik.browser.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galdavik.browser.BrowserTestSupport;
import com.galdavik.browser.ScreenEvents;
import com.galdavik.browser.activity.BrowserActivity;
import com.galdavik.browser.activity.home.HomeFragmentTest;
import com.galdavik.browser.activity.search.SearchActivity;
import com.galdavik.browser.bean.AdBlockItem;
import com.galdavik.browser.bean.EventInfo;
import com.galdavik.browser.bean.InputRecentItem;
import com.galdavik.browser.utils.DefaultBrowserSetUtil;
import com.galdavik.browser.utils.SearchEngineUtil;
import com.galdavik.browser.utils.ShortcutManagerUtil;
import com.galdavik.browser.webcore.MixedWebView;
import com.galdavik.browser.widget.dialog.ACustomDialog;
import com.galdavik.browser.widget.settings.FontSettingFragment;
import util.AppState;
import com.mobile.downloader.DownloadManager;
import com.mobile.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.data.AdBlockDao;
import app.data.HistoryDao;
import app.data.InputRecentDao;
import app.tab.TabManager;
import app.webview.WebViewConfig;
import app.prefs.BrowserSettings;
import de.greenrobot.event.EventBus;
import hot.fiery.browser.R;

/**
 * The settings screens as the settings page opens them: each choice stored and announced to its
 * readers, clearing data, the ad-block list, the privacy space, restore defaults, About and the
 * developer screens, default browser, feedback and rating.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Ids of every EventInfo posted while this test is registered, in posting order; some tests
     * check that an id appears exactly once.
     */
    public final List<Integer> posted = new ArrayList<>();

    /**
     * Found by EventBus through its name and parameter type, so it must stay public with this
     * signature.
     */
    public void onEvent(EventInfo info) {
        posted.add(info.getId());
    }

    @Before
    public void setUp() {
        BrowserTestSupport.prepareHost();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // The privacy space test switches the current user; this puts back "admin", the user the
        // history helpers write under.
        AppState.currentUser = "admin";
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // A null intent is accepted here, and the tests pass one for screens they open directly.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        BrowserTestSupport.settle();
        return activity;
    }

    /** Starts the screen the activity asked for, as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // Takes the intent the screen recorded as started and removes it from the queue, so a
        // later call sees the next one.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Opens the target with that same intent so any extras the caller added arrive.
        return open(screen, next);
    }

    /** Taps row i of the choice dialog the screen shows. */
    public static void pick(FragmentActivity activity, int i) {
        // Gives the dialog fragment time to be added before the fragments are searched.
        BrowserTestSupport.idle(100);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ACustomDialog) {
                // Taps the first ACustomDialog found; row i is counted in the laid-out list that
                // HomeFragmentTest.layout returns.
                click(HomeFragmentTest.layout(((ACustomDialog) fragment).recyclerView).getChildAt(i));
                BrowserTestSupport.settle();
                return;
            }
        }
        throw new AssertionError("no dialog");
    }

    /** A tap, with the main looper run before and after (ButterKnife ignores a second tap until it has run). */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens Settings from the main page's menu. */
    public static ASettingsActivity settings(BrowserActivity browser) {
        click(browser.findViewById(R.id.menubar_menu));
        // The menu is a fragment tagged "menu", so its settings row exists only after the menu
        // button has been clicked.
        click(browser.getSupportFragmentManager().findFragmentByTag("menu").getView().findViewById(R.id.fl_settings));
        return follow(browser, ASettingsActivity.class);
    }

    /** From the main page, menu → Settings → Language: picks the named language and confirms the restart. */
    public static void choose(BrowserActivity browser, String name) {
        ASettingsActivity settings = settings(browser);
        click(settings.siv_set_language);
        ASelectListActivity languages = follow(settings, ASelectListActivity.class);
        // The position is found by display name in the adapter's array, so a name that isn't in
        // the list gives -1.
        int i = Arrays.asList(languages.adapter.items).indexOf(name);
        languages.lv_select.performItemClick(null, i, i);
        // Confirms the restart prompt; the list screen then finishes, which the next line checks.
        ScreenEvents.confirm(languages);
        assertTrue(languages.isFinishing());
    }

    /** A new process: the host sets the device's configuration (English) again, then the application starts. */
    public static void restart() {
        // The "+" adds the qualifiers to the current configuration, and onCreate starts the
        // application again so the stored language choice is applied on top of them.
        RuntimeEnvironment.setQualifiers("+en-rUS");
        RuntimeEnvironment.getApplication().onCreate();
    }

    public static String toast() {
        // The app's toasts use a custom layout, so the text is read from tv_custom_toast and not
        // from the toast's own message.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_custom_toast)).getText().toString();
    }

    @Test
    public void fromTheMenuMainPageChoicesAreStoredAndReachThePage() {
        BrowserActivity browser = BrowserTestSupport.startFromLauncher().get();
        EventBus.getDefault().register(this);
        ASettingsActivity settings = settings(browser);
        MixedWebView page = TabManager.getInstance(browser).getCurrentWebView();
        click(settings.setting_item_ua);
        // The user-agent switch reaches the page already open in the current tab, not just new
        // pages.
        assertEquals(WebViewConfig.DESKTOP_USER_AGENT, page.userAgent);
        // Exactly one event 5013 is posted for the switch.
        assertEquals(1, Collections.frequency(posted, 5013));

        click(settings.siv_tab_view);
        pick(settings, 1);
        assertEquals(1, BrowserSettings.getTabShowStyle());

        click(settings.findViewById(R.id.siv_font_size));
        ASettingDetailActivity detail = follow(settings, ASettingDetailActivity.class);
        FontSettingFragment font = (FontSettingFragment) detail.getSupportFragmentManager().findFragmentById(R.id.fl_setting_container);
        // Row 4 (the fifth) sets the open page's text zoom to 140.
        font.listView.performItemClick(null, 4, 4);
        assertEquals(140, page.textZoom);

        click(settings.findViewById(R.id.siv_search_engine));
        ASelectListActivity engines = follow(settings, ASelectListActivity.class);
        engines.lv_select.performItemClick(null, 1, 1);
        // The chosen row becomes the current engine, matched by name against the current engine
        // list.
        assertEquals(SearchEngineUtil.getCurrentEnginesArrayName()[1], SearchEngineUtil.getCurrentEngineName());
    }

    @Test
    public void frenchChosenRestartsInFrenchAndTheDeviceLanguageInEnglish() {
        // Each row holds a language name as listed, then the expected back label, first menu title
        // and font-size title; "Device language" falls back to the English configuration set by
        // restart.
        String[][] shown = {{"français", "Retour", "Favori", "Taille de police"}, {"Langue de l'appareil", "Back", "Bookmark", "Font size"}};
        for (String[] language : shown) {
            choose(BrowserTestSupport.startFromLauncher().get(), language[0]);
            restart();
            BrowserActivity browser = BrowserTestSupport.startFromLauncher().get();
            assertEquals(language[1], ((TextView) browser.findViewById(R.id.menubar_back)).getText().toString());
            click(browser.findViewById(R.id.menubar_menu));
            TextView first = browser.getSupportFragmentManager().findFragmentByTag("menu").getView().findViewById(R.id.tv_item_title);
            assertEquals(language[2], first.getText().toString());
            // A settings screen opened after the restart also uses the chosen language.
            assertEquals(language[3], open(ASettingsActivity.class, null).siv_font_size.titleView.getText().toString());
        }
    }

    @Test
    public void browsingPrivacyAdBlockDownloadAndQuickSearchSwitchesAreStored() {
        AdvancedSettingsActivity advanced = open(AdvancedSettingsActivity.class, null);
        click(advanced.item_settings_view_slide_enable);
        click(advanced.item_settings_view_recovery_history);
        click(advanced.item_settings_view_exit_clear_history);
        click(advanced.item_settings_view_forced_zoom);
        // One click on each switch, and the assertions give the stored state after it; the slide
        // switch also posts 5025.
        assertFalse(BrowserSettings.isSlideEnable());
        assertTrue(posted.contains(5025));
        assertFalse(BrowserSettings.isRecoveryHistory());
        assertTrue(BrowserSettings.isExitClearHistory());
        assertTrue(BrowserSettings.isForcedZoom());

        APrivacySafetyActivity privacy = open(APrivacySafetyActivity.class, null);
        click(privacy.siv_not_track);
        assertTrue(BrowserSettings.isDoNotTrack());
        click(privacy.siv_save_password);
        // Row 2 of the save-password dialog is shown as "Never save" in the row's description.
        pick(privacy, 2);
        assertEquals("Never save", privacy.siv_save_password.descView.getText().toString());

        AAdBlockActivity adBlock = open(AAdBlockActivity.class, null);
        click(adBlock.siv_ad_block_switch);
        click(adBlock.siv_block_tips_switch);
        assertFalse(BrowserSettings.isAdBlock());
        assertTrue(posted.contains(5032));
        assertFalse(BrowserSettings.isAdBlockTips());

        ADownloadConfigActivity download = open(ADownloadConfigActivity.class, null);
        assertEquals(BrowserSettings.getDownloadDir().getAbsolutePath(),
                download.item_settings_view_download_path.subTextView.getText().toString());
        click(download.item_settings_view_download_task_num);
        pick(download, 0);
        // The stored value is the row index 0, and the download manager receives a limit of 1
        // task.
        assertEquals(0, BrowserSettings.getDownloadTaskNum());
        assertEquals(1, DownloadManager.getInstance().config.maxTaskCount);
        click(download.item_settings_view_video_sniffer);
        click(download.item_settings_view_external_download);
        assertFalse(BrowserSettings.isDownloadResourceSniffer());
        assertTrue(BrowserSettings.isThirdPartyDownloader());

        AQuickSearchActivity quick = open(AQuickSearchActivity.class, null);
        click(quick.mQuickSeachItem.switchView);
        assertTrue(BrowserSettings.isQuickSearch());
        // Turning on quick search stores it and posts 5030.
        assertTrue(posted.contains(5030));
    }

    @Test
    public void openingSettingsAsDefaultBrowserOrNotStartsAndPostsNothing() {
        BrowserSettings.setUaSelected(true);
        // Clears events posted during setup so the last assertion covers only the two openings.
        posted.clear();
        ASettingsActivity settings = open(ASettingsActivity.class, null);
        // With no other browser able to handle the browser intent, the row shows as checked.
        assertTrue(settings.siv_set_as_default_browser.isChecked());
        ResolveInfo other = new ResolveInfo();
        other.activityInfo = new ActivityInfo();
        other.activityInfo.packageName = "org.other.browser";
        other.activityInfo.name = "Main";
        // Registers another app for the same browser intent, after which a newly opened screen
        // shows the row unchecked.
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(DefaultBrowserSetUtil.createBrowserIntent(), other);
        settings = open(ASettingsActivity.class, null);
        assertFalse(settings.siv_set_as_default_browser.isChecked());
        assertNull(shadowOf(settings).getNextStartedActivity());
        // Only reading the default-browser state starts no screen and posts no event.
        assertTrue(posted.isEmpty());
    }

    @Test
    public void quickSearchOnPostsANotificationThatOpensSearchAndOffRemovesIt() throws Exception {
        BrowserActivity browser = BrowserTestSupport.startFromLauncher().get();
        AQuickSearchActivity quick = open(AQuickSearchActivity.class, null);
        click(quick.mQuickSeachItem.switchView);
        NotificationManager manager = browser.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getNotification(ShortcutManagerUtil.QUICK_SEARCH_NOTIFICATION_ID);
        assertEquals(R.drawable.icon_notification_quick_search, notification.getSmallIcon().getResId());
        // The quick-search notification is marked ongoing, so it stays until the switch removes
        // it.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // Sending the content intent stands in for a tap; the start it causes is recorded on the
        // application's shadow, not on the browser's.
        notification.contentIntent.send();
        BrowserTestSupport.settle();
        Intent tap = shadowOf(browser.getApplication()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), tap.getComponent().getClassName());
        assertFalse(open(SearchActivity.class, tap).isFinishing());
        click(quick.mQuickSeachItem.switchView);
        // Switching off cancels the notification under the same id.
        assertNull(shadowOf(manager).getNotification(ShortcutManagerUtil.QUICK_SEARCH_NOTIFICATION_ID));
    }

    @Test
    public void clearDataClearsWhatIsTicked() {
        addHistoryAndInput();
        AClearDataActivity clear = open(AClearDataActivity.class, null);
        // Taps row 0 to untick it; the stored flag for CLEAR_DATA_ITEMS[0] then reads false even
        // with a default of true.
        click(HomeFragmentTest.layout(clear.rv_clear_data).getChildAt(0));
        click(clear.fl_clear);
        ScreenEvents.confirm(clear);
        assertFalse(SPUtils.getBoolean(BrowserSettings.CLEAR_DATA_ITEMS[0], true));
        AClearDataAnimActivity anim = follow(clear, AClearDataAnimActivity.class);
        // The animation screen finishes on its own after a delay, so the clock is moved on before
        // checking.
        BrowserTestSupport.idle(6000);
        BrowserTestSupport.settle();
        assertTrue(anim.isFinishing());
        // The unticked item keeps the history row, while the typed input, still ticked, is
        // removed.
        assertEquals(1, count(HistoryDao.getInstance()));
        assertEquals(0, count(InputRecentDao.getInstance()));
    }

    @Test
    public void adBlockListShowsHostsWithCountsAndDeletesTheSelected() {
        // a.example is inserted twice, so the list groups by host and shows one entry for it with
        // a count of 2.
        for (String host : new String[]{"a.example", "a.example", "b.example"}) {
            AdBlockItem item = new AdBlockItem();
            item.setHostName(host);
            AdBlockDao.getInstance().insert(item);
        }
        AAdBlockListActivity list = open(AAdBlockListActivity.class, null);
        assertEquals(2, list.adapter.items.size());
        assertEquals("a.example", list.adapter.items.get(0).getAdHostName());
        assertEquals(2, list.adapter.items.get(0).getAdCount());

        list.onRightClick();
        // Selects one entry with the listener the adapter uses; after the delete is confirmed only
        // b.example is left.
        new AdBlockListItemClickListener(list.adapter, 1).onClick(null);
        click(list.tv_ad_delete);
        ScreenEvents.confirm(list);
        assertEquals(1, list.adapter.items.size());
        assertEquals("b.example", list.adapter.items.get(0).getAdHostName());
    }

    @Test
    public void privacySpaceTakesAValidNameAndRefusesAnInvalidOne() {
        APrivacySpaceActivity space = open(APrivacySpaceActivity.class, null);
        space.et_privacy_code.setText("ab");
        // "ab" is refused and the screen stays open; "space7" is accepted, closes the screen and
        // becomes the current user.
        APrivacySpaceActivity.verifyCodeAndFinish(space);
        assertFalse(space.isFinishing());
        space.et_privacy_code.setText("space7");
        APrivacySpaceActivity.verifyCodeAndFinish(space);
        assertTrue(space.isFinishing());
        assertEquals("space7", AppState.currentUser);
    }

    @Test
    public void restoreDefaultsResetsSettingsAndClearsHistoryAndInput() {
        BrowserSettings.setUaSelected(true);
        // Stored under the raw key so restoring defaults has a non-default tab style to reset.
        SPUtils.put("tab_show_style", 1);
        addHistoryAndInput();
        ASettingsActivity settings = open(ASettingsActivity.class, null);
        click(settings.findViewById(R.id.siv_restore_default));
        ScreenEvents.confirm(settings);
        assertFalse(BrowserSettings.isUaSelected());
        assertEquals(0, BrowserSettings.getTabShowStyle());
        assertEquals(0, count(HistoryDao.getInstance()));
        assertEquals(0, count(InputRecentDao.getInstance()));
        // Restore defaults resets settings, empties both tables and posts 5015.
        assertTrue(posted.contains(5015));
    }

    @Test
    public void aboutShowsTheVersionAndTenTapsOpenTheDeveloperScreens() throws Exception {
        ASettingsActivity settings = open(ASettingsActivity.class, null);
        click(settings.findViewById(R.id.siv_about));
        AAboutActivity about = follow(settings, AAboutActivity.class);
        assertEquals("1.6.2.162", about.aboutVersion.descView.getText().toString());
        click(about.user_experiencing);
        assertFalse(BrowserSettings.isUaSelected());
        for (int i = 0; i < 10; i++) {
            // Each tap runs with the looper idled and settled, so all ten count; after the tenth
            // the developer screen is started.
            click(about.aboutVersion);
            BrowserTestSupport.settle();
        }
        DeveloperActivity developer = follow(about, DeveloperActivity.class);
        click(developer.siv_set_mcc);
        ((EditText) developer.customDialog.customView).setText("de");
        ScreenEvents.confirm(developer);
        // The typed country code is stored and shown in upper case.
        assertEquals("DE", SPUtils.getString("country_custom_key"));
        assertEquals("DE", developer.siv_set_mcc.descView.getText().toString());
        click(developer.findViewById(R.id.siv_set_remote_config));
        RemoteConfigActivity remote = follow(developer, RemoteConfigActivity.class);
        assertTrue(remote.ll_remote_config.getChildCount() > 0);
    }

    @Test
    public void defaultBrowserFeedbackAndRateUsSendTheirIntents() {
        ASettingsActivity settings = open(ASettingsActivity.class, null);
        ResolveInfo system = new ResolveInfo();
        system.activityInfo = new ActivityInfo();
        system.activityInfo.packageName = "com.android.settings";
        system.activityInfo.name = "DefaultApps";
        // Makes the default-apps settings page resolvable, so the default-browser row can start
        // it.
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS), system);
        click(settings.findViewById(R.id.siv_set_as_default_browser));
        assertEquals(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS, shadowOf(settings).getNextStartedActivity().getAction());

        click(settings.findViewById(R.id.siv_feedback));
        // Feedback starts a chooser whose EXTRA_INTENT is the actual mail intent, so the mail
        // fields are read from the inner intent.
        Intent mail = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        click(settings.findViewById(R.id.siv_rate_us));
        Intent rate = shadowOf(settings).getNextStartedActivity();
        // Rate us opens the store details page for this package and stores has_5_star.
        assertTrue(rate.getDataString().endsWith("details?id=" + settings.getPackageName()));
        assertTrue(SPUtils.getBoolean("has_5_star"));
    }

    public static void addHistoryAndInput() {
        // Adds one history row under the user "admin" and one recent-input row, which the clear
        // and restore tests count.
        HomeFragmentTest.addHistory("Seen", 1, "admin");
        InputRecentItem input = new InputRecentItem();
        input.setContent("typed words");
        InputRecentDao.getInstance().insert(input);
    }

    public static long count(db.BaseDao dao) {
        try {
            // A failing count becomes an AssertionError, so callers need no throws clause.
            return dao.dao.countOf();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
