package com.galdavik.browser.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galdavik.browser.BrowserTestSupport;
import com.galdavik.browser.ScreenEvents;
import com.galdavik.browser.bean.AdBlockItem;
import com.galdavik.browser.bean.EventInfo;
import com.galdavik.browser.bean.HistoryItem;
import com.galdavik.browser.bean.InputRecentItem;
import com.galdavik.browser.utils.SearchEngineUtil;
import com.galdavik.browser.widget.dialog.ACustomDialog;
import com.galdavik.browser.widget.settings.FontSettingFragment;
import com.google.android.gms.internal.consent_sdk.p1_2;
import com.mobile.downloader.DownloadManager;
import com.mobile.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.data.AdBlockDao;
import app.data.HistoryDao;
import app.data.InputRecentDao;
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
    public final List<Integer> posted = new ArrayList<>();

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
        p1_2.l = "admin";
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        BrowserTestSupport.settle();
        return activity;
    }

    /** Starts the screen the activity asked for, as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(screen, next);
    }

    /** Taps row i of the choice dialog the screen shows. */
    public static void pick(FragmentActivity activity, int i) {
        BrowserTestSupport.idle(100);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ACustomDialog) {
                RecyclerView rows = ((ACustomDialog) fragment).recyclerView;
                rows.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), 0);
                rows.layout(0, 0, 800, 2000);
                rows.getChildAt(i).performClick();
                BrowserTestSupport.settle();
                return;
            }
        }
        throw new AssertionError("no dialog");
    }

    public static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_custom_toast)).getText().toString();
    }

    @Test
    public void mainPageChoicesAreStoredAndAnnounced() {
        ASettingsActivity settings = open(ASettingsActivity.class, null);
        settings.setting_item_ua.performClick();
        assertTrue(BrowserSettings.isUaSelected());
        assertTrue(posted.contains(5013));

        settings.siv_tab_view.performClick();
        pick(settings, 1);
        assertEquals(1, BrowserSettings.getTabShowStyle());
        assertEquals("List", settings.siv_tab_view.descView.getText().toString());
        assertTrue(posted.contains(5008));

        settings.findViewById(R.id.siv_font_size).performClick();
        ASettingDetailActivity detail = follow(settings, ASettingDetailActivity.class);
        FontSettingFragment font = (FontSettingFragment) detail.getSupportFragmentManager().findFragmentById(R.id.fl_setting_container);
        font.listView.performItemClick(null, 4, 4);
        assertEquals(4, BrowserSettings.getFontSelected());
        assertTrue(posted.contains(5009));
        settings.onResume();
        assertEquals("140%", settings.siv_font_size.descView.getText().toString());

        settings.findViewById(R.id.siv_search_engine).performClick();
        ASelectListActivity engines = follow(settings, ASelectListActivity.class);
        engines.lv_select.performItemClick(null, 1, 1);
        assertEquals(1, BrowserSettings.getSearchEngines());
        assertEquals(SearchEngineUtil.getCurrentEnginesArrayName()[1], SearchEngineUtil.getCurrentEngineName());

        settings.findViewById(R.id.siv_set_language).performClick();
        ASelectListActivity languages = follow(settings, ASelectListActivity.class);
        int spanish = java.util.Arrays.asList(languages.adapter.items).indexOf("español");
        languages.lv_select.performItemClick(null, spanish, spanish);
        ScreenEvents.confirm(languages);
        assertEquals("español", SPUtils.getString("language_name"));
        assertTrue(languages.isFinishing());
    }

    @Test
    public void browsingPrivacyAdBlockDownloadAndQuickSearchSwitchesAreStored() {
        AdvancedSettingsActivity advanced = open(AdvancedSettingsActivity.class, null);
        advanced.item_settings_view_slide_enable.performClick();
        advanced.item_settings_view_recovery_history.performClick();
        advanced.item_settings_view_exit_clear_history.performClick();
        advanced.item_settings_view_forced_zoom.performClick();
        assertFalse(BrowserSettings.isSlideEnable());
        assertTrue(posted.contains(5025));
        assertFalse(BrowserSettings.isRecoveryHistory());
        assertTrue(BrowserSettings.isExitClearHistory());
        assertTrue(BrowserSettings.isForcedZoom());

        APrivacySafetyActivity privacy = open(APrivacySafetyActivity.class, null);
        privacy.siv_not_track.performClick();
        assertTrue(BrowserSettings.isDoNotTrack());
        privacy.siv_save_password.performClick();
        pick(privacy, 2);
        assertEquals(2, SPUtils.getInt("save_password"));
        assertEquals("Never save", privacy.siv_save_password.descView.getText().toString());

        AAdBlockActivity adBlock = open(AAdBlockActivity.class, null);
        adBlock.siv_ad_block_switch.performClick();
        adBlock.siv_block_tips_switch.performClick();
        assertFalse(BrowserSettings.isAdBlock());
        assertTrue(posted.contains(5032));
        assertFalse(BrowserSettings.isAdBlockTips());

        ADownloadConfigActivity download = open(ADownloadConfigActivity.class, null);
        assertEquals(BrowserSettings.getDownloadDir().getAbsolutePath(),
                download.item_settings_view_download_path.subTextView.getText().toString());
        download.item_settings_view_download_task_num.performClick();
        pick(download, 0);
        assertEquals(0, BrowserSettings.getDownloadTaskNum());
        assertEquals(1, DownloadManager.getInstance().config.maxTaskCount);
        download.item_settings_view_video_sniffer.performClick();
        download.item_settings_view_external_download.performClick();
        assertFalse(BrowserSettings.isDownloadResourceSniffer());
        assertTrue(BrowserSettings.isThirdPartyDownloader());

        AQuickSearchActivity quick = open(AQuickSearchActivity.class, null);
        quick.mQuickSeachItem.switchView.performClick();
        assertTrue(BrowserSettings.isQuickSearch());
        assertTrue(posted.contains(5030));
    }

    @Test
    public void clearDataClearsWhatIsTicked() {
        addHistory();
        InputRecentItem input = new InputRecentItem();
        input.setContent("typed words");
        InputRecentDao.getInstance().insert(input);
        AClearDataActivity clear = open(AClearDataActivity.class, null);
        RecyclerView rows = clear.rv_clear_data;
        rows.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), 0);
        rows.layout(0, 0, 800, 2000);
        rows.getChildAt(0).performClick();
        clear.fl_clear.performClick();
        ScreenEvents.confirm(clear);
        assertFalse(SPUtils.getBoolean(BrowserSettings.CLEAR_DATA_ITEMS[0], true));
        AClearDataAnimActivity anim = follow(clear, AClearDataAnimActivity.class);
        BrowserTestSupport.idle(6000);
        BrowserTestSupport.settle();
        assertTrue(anim.isFinishing());
        assertEquals(1, count(HistoryDao.getInstance()));
        assertEquals(0, count(InputRecentDao.getInstance()));
    }

    @Test
    public void adBlockListShowsHostsWithCountsAndDeletesTheSelected() {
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
        new AdBlockListItemClickListener(list.adapter, 1).onClick(null);
        list.tv_ad_delete.performClick();
        ScreenEvents.confirm(list);
        assertEquals(1, list.adapter.items.size());
        assertEquals("b.example", list.adapter.items.get(0).getAdHostName());
    }

    @Test
    public void privacySpaceTakesAValidNameAndRefusesAnInvalidOne() {
        APrivacySpaceActivity space = open(APrivacySpaceActivity.class, null);
        space.et_privacy_code.setText("ab");
        APrivacySpaceActivity.verifyCodeAndFinish(space);
        assertFalse(space.isFinishing());
        space.et_privacy_code.setText("space7");
        APrivacySpaceActivity.verifyCodeAndFinish(space);
        assertTrue(space.isFinishing());
        assertEquals("space7", p1_2.l);
    }

    @Test
    public void restoreDefaultsResetsSettingsAndClearsHistoryAndInput() {
        BrowserSettings.setUaSelected(true);
        SPUtils.put("tab_show_style", 1);
        addHistory();
        InputRecentItem input = new InputRecentItem();
        input.setContent("typed words");
        InputRecentDao.getInstance().insert(input);
        ASettingsActivity settings = open(ASettingsActivity.class, null);
        settings.findViewById(R.id.siv_restore_default).performClick();
        ScreenEvents.confirm(settings);
        assertFalse(BrowserSettings.isUaSelected());
        assertEquals(0, BrowserSettings.getTabShowStyle());
        assertEquals(0, count(HistoryDao.getInstance()));
        assertEquals(0, count(InputRecentDao.getInstance()));
        assertTrue(posted.contains(5015));
    }

    @Test
    public void aboutShowsTheVersionAndTenTapsOpenTheDeveloperScreens() throws Exception {
        ASettingsActivity settings = open(ASettingsActivity.class, null);
        settings.findViewById(R.id.siv_about).performClick();
        AAboutActivity about = follow(settings, AAboutActivity.class);
        android.content.pm.PackageInfo info = about.getPackageManager().getPackageInfo(about.getPackageName(), 0);
        assertEquals(info.versionName + "." + info.versionCode, about.aboutVersion.descView.getText().toString());
        about.user_experiencing.performClick();
        assertFalse(BrowserSettings.isUaSelected());
        for (int i = 0; i < 10; i++) {
            about.aboutVersion.performClick();
            BrowserTestSupport.settle();
        }
        DeveloperActivity developer = follow(about, DeveloperActivity.class);
        developer.siv_set_mcc.performClick();
        ((EditText) developer.customDialog.customView).setText("de");
        ScreenEvents.confirm(developer);
        assertEquals("DE", SPUtils.getString("country_custom_key"));
        assertEquals("DE", developer.siv_set_mcc.descView.getText().toString());
        developer.findViewById(R.id.siv_set_remote_config).performClick();
        RemoteConfigActivity remote = follow(developer, RemoteConfigActivity.class);
        assertTrue(remote.ll_remote_config.getChildCount() > 0);
    }

    @Test
    public void defaultBrowserFeedbackAndRateUsSendTheirIntents() {
        ASettingsActivity settings = open(ASettingsActivity.class, null);
        settings.findViewById(R.id.siv_set_as_default_browser).performClick();
        Intent browse = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        BrowserTestSupport.idle(300);
        assertNotNull(follow(settings, ASetDefaultActivity.class));

        settings.findViewById(R.id.siv_feedback).performClick();
        Intent mail = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        settings.findViewById(R.id.siv_rate_us).performClick();
        Intent rate = shadowOf(settings).getNextStartedActivity();
        assertTrue(rate.getDataString().endsWith("details?id=" + settings.getPackageName()));
        assertTrue(SPUtils.getBoolean("has_5_star"));
    }

    public static void addHistory() {
        HistoryItem item = new HistoryItem();
        item.setTitle("Seen");
        item.setUrl("http://127.0.0.1:8/seen");
        HistoryDao.getInstance().insert(item);
    }

    public static long count(db.BaseDao dao) {
        try {
            return dao.dao.countOf();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
