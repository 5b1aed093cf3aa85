/*
 * Shows the browser's settings list, where each row opens another screen, flips a stored
 * preference or shows a dialog. Taps on these rows all reach onItemClick, which branches on the
 * view id. initView reads the bound fields, so binding must already have run. It rotates which
 * promoted app the banner shows using a persisted counter and fills row descriptions from
 * BrowserSettings. Preferences are shared through BrowserSettings and SPUtils, several changes are
 * announced with EventUtil.post, and onResume refreshes the rows that other screens can change.
 */
package com.galdavik.browser.activity.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.OnClick;

import com.galdavik.browser.BrowserApplication;
import com.galdavik.browser.analyze.AnalyticsUtil;
import com.galdavik.browser.base.XBaseActivity;
import com.galdavik.browser.bean.EventInfo;
import com.galdavik.browser.utils.ChannelUtil;
import com.galdavik.browser.utils.DefaultBrowserSetUtil;
import com.galdavik.browser.utils.EventUtil;
import com.galdavik.browser.utils.SearchEngineUtil;
import com.galdavik.browser.widget.XToast;
import com.galdavik.browser.widget.dialog.ACustomDialog;
import com.galdavik.browser.widget.dialog.InDialogListItem;
import com.galdavik.browser.widget.settings.SettingsItemView;
import util.ResUtil;
import util.AppState;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.mobile.adx.AdxBanner;
import com.mobile.utils.SPUtils;

import adx.AdItem;

import app.data.HistoryDao;
import app.data.InputRecentDao;
import app.prefs.BrowserSettings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import hot.fiery.browser.R;

import java.util.ArrayList;

import util.AdTimeRecorder;

import update.UpdateChecker;

public class ASettingsActivity extends XBaseActivity {

    public static final int defaultIndex = 0;

    /**
     * Public because the companion binder assigns each field directly. Each one is set during
     * binding and nulled again on unbind.
     */
    @Bind(R.id.siv_clear_history)
    public SettingsItemView siv_clear_history;

    @Bind(R.id.siv_search_engine)
    public SettingsItemView siv_search_engine;

    @Bind(R.id.setting_item_ua)
    public SettingsItemView setting_item_ua;

    @Bind(R.id.siv_sync)
    public SettingsItemView siv_sync;

    @Bind(R.id.siv_update)
    public SettingsItemView siv_update;

    @Bind(R.id.ll_settings)
    public LinearLayout ll_settings;

    @Bind(R.id.iv_back)
    public ImageView iv_back_settings;

    @Bind(R.id.layout_title_bar)
    public LinearLayout layout_title_bar;

    @Bind(R.id.tv_title)
    public TextView tv_title_settings;

    @Bind(R.id.ll_settings_item_child)
    public LinearLayout ll_settings_item_child;

    @Bind(R.id.siv_font_size)
    public SettingsItemView siv_font_size;

    @Bind(R.id.siv_set_as_default_browser)
    public SettingsItemView siv_set_as_default_browser;

    @Bind(R.id.siv_set_language)
    public SettingsItemView siv_set_language;

    @Bind(R.id.siv_privacy_safety)
    public SettingsItemView siv_privacy_safety;

    @Bind(R.id.siv_privacy)
    public SettingsItemView siv_privacy;

    @Bind(R.id.siv_tab_view)
    public SettingsItemView siv_tab_view;

    @Bind(R.id.adx_banner)
    public AdxBanner adx_banner;

    /**
     * The binder looks up its ids in this layout, so every bound id has to exist in it or binding
     * fails.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_settings_a;
    }

    @Override
    public void onEvent(EventInfo info) {

    }

    /**
     * Uses the already bound views to pick the banner entry, fill row descriptions and attach the
     * two switch listeners. It reads settings only once; later changes reach the rows through
     * onResume.
     */
    @Override
    public void initView(View view) {
        // Drop this app's own entry from the promoted apps
        for (AdItem item : new ArrayList<>(adx_banner.adList)) {
            // The loop above walks a copy of adList, so remove(item) on the real list does not
            // disturb the iteration.
            if (item.packageName.equals(adx_banner.getContext().getPackageName())) {
                adx_banner.adList.remove(item);
            }
        }
        if(adx_banner.adList.size()>0){
            // show_count persists across visits and advances once per initView, so successive
            // visits cycle through the list. Example: with 3 entries and a stored count of 7,
            // index 7 % 3 = 1 is shown and 8 is saved.
            int show_count = SPUtils.getInt("show_count", 0);
            SPUtils.put("show_count",show_count+1);
            int show_index = show_count%adx_banner.adList.size();
            adx_banner.currentAd = adx_banner.adList.get(show_index);
            adx_banner.titleView.setText(adx_banner.currentAd.title);
            adx_banner.descView.setText(adx_banner.currentAd.dec);
            byte[] draw = null;
            // Inline base64 icon data takes priority over the asset file named by icon.
            if (!TextUtils.isEmpty(adx_banner.currentAd.icon64)){
                draw = Base64.decode(adx_banner.currentAd.icon64,0);
            }else{
                draw = AppState.readAssetBytes(adx_banner.currentAd.icon);
            }
            // The Glide cache signature is the base64 text of the icon bytes, so different images
            // never share a cached bitmap and identical bytes reuse one. Null bytes fall back to
            // one fixed key.
            RequestOptions options = new RequestOptions().signature(new ObjectKey(draw == null ? "" : Base64.encodeToString(draw, Base64.DEFAULT))).placeholder(R.color.base_text_grey_color).centerCrop().skipMemoryCache(false);
            RequestBuilder<Bitmap> requestBuilder = Glide.with(adx_banner.getContext()).asBitmap().load(draw);
            requestBuilder.apply(options);
            requestBuilder.into(adx_banner.iconView);
            // The banner object handles taps on clickView itself. The banner is only made visible
            // once an entry has been chosen.
            adx_banner.clickView.setOnClickListener(adx_banner);
            adx_banner.setVisibility(View.VISIBLE);
        }else {
            // With no other app left to promote, the banner takes no space.
            adx_banner.setVisibility(View.GONE);
        }

        // getSelectName turns the stored index into the label shown as the row's description.
        siv_font_size.setDescTxt(siv_font_size.getSelectName(BrowserSettings.getFontSelected()));

        siv_tab_view.setDescTxt(siv_tab_view.getSelectName(BrowserSettings.getTabShowStyle()));

        // Shows versionName, a dot, then the version code. Example: versionName "a" and code 15
        // give "a.15". Without package info, only the dot and the code remain.
        PackageInfo packageInfo = AdTimeRecorder.getPackageInfo();
        siv_update.setDescTxt(new StringBuilder()
                .append(packageInfo == null ? "" : packageInfo.versionName)
                .append(".")
                .append(AdTimeRecorder.getVersionCode())
                .toString());
        // The switch stores its new checked state, and the analytics event reads the value back
        // from BrowserSettings instead of using isChecked.
        setting_item_ua.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                BrowserSettings.setUaSelected(isChecked);
                AnalyticsUtil.settingsSwitchEvent("settings_ua", BrowserSettings.isUaSelected());
            }
        });
        // When this app is not the default browser, checking the switch starts the set-default
        // flow. After 200 ms it opens ASetDefaultActivity, unless this activity is finishing, so
        // nothing is launched from a closing screen. When the app is already the default,
        // setDefaultBrowser is called instead.
        siv_set_as_default_browser.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!DefaultBrowserSetUtil.isDefaultBrowser(ASettingsActivity.this)) {
                    DefaultBrowserSetUtil.setAsDefaultBrowser(ASettingsActivity.this);
                    BrowserApplication.mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing()) {
                                Intent intent = new Intent(ASettingsActivity.this, ASetDefaultActivity.class);
                                startActivity(intent);
                            }
                        }
                    }, 200);
                } else {
                    DefaultBrowserSetUtil.setDefaultBrowser(ASettingsActivity.this);
                }
            }
        });
        // The update row shows its red point only while UpdateChecker reports a newer version.
        siv_update.setShowRedPoint(UpdateChecker.hasNewVersion());

        // The privacy-options row is shown only when consent info exists and the consent SDK
        // reports that privacy options are required. Otherwise it keeps the visibility set in the
        // layout.
        if (BrowserApplication.consentInfo != null && BrowserApplication.consentInfo.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            siv_privacy.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A single handler for every listed row, branching on the view id. The dialog builder is
     * created on every click, but only the restore-default case uses it.
     */
    @OnClick({
            R.id.siv_quick_search, R.id.siv_search_engine, R.id.siv_more, R.id.siv_tab_view,
            R.id.siv_block_ad, R.id.siv_privacy_safety, R.id.siv_clear_history,
            R.id.siv_download, R.id.siv_feedback, R.id.siv_set_language,
            R.id.siv_set_as_default_browser, R.id.siv_sync, R.id.siv_restore_default,
            R.id.siv_font_size, R.id.siv_privacy,
            R.id.siv_rate_us, R.id.siv_update, R.id.siv_about,
            R.id.siv_more_apps,
            R.id.setting_item_ua})
    public void onItemClick(View view) {
        ACustomDialog.Builder builder = new ACustomDialog.Builder(ASettingsActivity.this);
        switch (view.getId()) {
            // Flips the stored UA flag, then redraws the row from the stored value, so the row
            // always shows what was saved.
            case R.id.setting_item_ua:
                BrowserSettings.setUaSelected(!BrowserSettings.isUaSelected());
                setting_item_ua.changeSelectStatus(BrowserSettings.isUaSelected());
                break;
            case R.id.siv_set_language:
                Intent languageIntent = new Intent(ASettingsActivity.this, ASelectListActivity.class);
                // ASelectListActivity serves both lists; the status extra picks which one, 2 here
                // and 1 for the search engine row.
                languageIntent.putExtra("status", 2);
                startActivity(languageIntent);
                AnalyticsUtil.logEvent("settings_language");
                break;
            case R.id.siv_search_engine:
                Intent intent = new Intent(ASettingsActivity.this, ASelectListActivity.class);
                intent.putExtra("status", 1);
                startActivity(intent);
                AnalyticsUtil.logEvent("settings_default_search_engine");
                break;
            case R.id.siv_clear_history:
                Intent intent3 = new Intent(ASettingsActivity.this, AClearDataActivity.class);
                startActivity(intent3);
                AnalyticsUtil.logEvent("settings_clear_history");
                break;
            case R.id.siv_block_ad:
                Intent intent4 = new Intent(this, AAdBlockListActivity.class);
                startActivity(intent4);
                AnalyticsUtil.logEvent("settings_ad_block");
                break;
            case R.id.siv_feedback:
                sendFeedbackEmail(this, "", "");
                AnalyticsUtil.logEvent("settings_feedback");
                break;
            case R.id.siv_rate_us:
                ChannelUtil.rateUs(ASettingsActivity.this);
                // has_5_star is saved as true as soon as rateUs is called, whatever the user does
                // next.
                SPUtils.put("has_5_star", true);
                AnalyticsUtil.logEvent("settings_rate_us");
                break;
            case R.id.siv_download:
                Intent downloadIntent = new Intent(ASettingsActivity.this, ADownloadConfigActivity.class);
                startActivity(downloadIntent);
                AnalyticsUtil.logEvent("settings_download");
                break;
            case R.id.siv_restore_default:
                // Restoring asks for confirmation first. Cancel has no listener, so only confirm
                // resets anything.
                builder.setTitle(R.string.s_settings_dialog_reset_all_settings);
                builder.setNegativeButton(R.string.s_settings_dialog_cancel, null);
                builder.setPositiveButton(R.string.s_settings_dialog_confirm, new ACustomDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(ACustomDialog dialog) {
                        // The dialog closes first, and the reset then runs on the click thread:
                        // preferences are rewritten, history and recent input are deleted, rows on
                        // this screen are redrawn, and events are posted.
                        dialog.dismiss();
                        BrowserSettings.setAdBlockMode(2);
                        BrowserSettings.setUaSelected(false);
                        // The engine is set to -1 here and to 0 further down, so index 0 is what
                        // ends up stored.
                        SearchEngineUtil.setDefaultEngine(-1);

                        // Each page-turn key is set to false, with an event posted for each key.
                        for (int i = 0; i < BrowserSettings.PAGE_TURN_KEYS.length; i++) {
                            SPUtils.put(BrowserSettings.PAGE_TURN_KEYS[i], false);
                            EventUtil.post(5010);
                        }

                        for (int i = 0; i < BrowserSettings.toggleKeys.length; i++) {
                            BrowserSettings.setToggle(BrowserSettings.toggleKeys[i], false);
                        }
                        SPUtils.put("settings_accept_cookies", false);
                        EventUtil.post(5011);
                        BrowserSettings.setFullScreen(ASettingsActivity.this, false);
                        BrowserSettings.setJavaScriptEnabled(true);
                        BrowserSettings.setNightMode(ASettingsActivity.this, false);
                        SPUtils.put("pic_mode", 0);
                        EventUtil.post(5019);
                        BrowserSettings.setIncognito(false);
                        BrowserSettings.setExitClearHistory(false);
                        BrowserSettings.setSaveFormData(true);
                        BrowserSettings.setDoNotTrack(false);
                        BrowserSettings.setBlockPopups(true);
                        SPUtils.put("toolbar_style_index", 0);
                        EventUtil.post(5028);
                        BrowserSettings.setVolumeKeyScroll(false);
                        SPUtils.put("save_password", 0);
                        // Deletes the stored browsing history and the recent inputs as part of the
                        // reset.
                        HistoryDao.getInstance().clearHistory();
                        InputRecentDao.getInstance().clearAll();

                        SPUtils.put("status_crash_log", true);
                        SPUtils.put("status_user_experiencing", true);
                        SearchEngineUtil.setDefaultEngine(0);
                        SPUtils.put("tab_show_style", 0);
                        // Only rows on this screen are redrawn from the reset values; the others
                        // pick up the changes on the next onResume.
                        siv_font_size.setDescTxt(siv_font_size.getSelectName(BrowserSettings.getFontSelected()));
                        siv_tab_view.setDescTxt(siv_tab_view.getSelectName(BrowserSettings.getTabShowStyle()));
                        siv_search_engine.setDescTxt(SearchEngineUtil.getCurrentEngineName());
                        setting_item_ua.changeSelectStatus(false);
                        BrowserSettings.setMaxOpenTabs(2);
                        SPUtils.put("download_path", "");
                        BrowserSettings.setRecoveryHistory(true);
                        BrowserSettings.setShowSuggestions(true);
                        BrowserSettings.setOpenLinksInBackground(false);
                        XToast.showToast(R.string.b_base_done);
                        EventUtil.post(5015);
                    }
                });
                builder.create().show();
                AnalyticsUtil.logEvent("settings_restore_default");
                break;
            case R.id.siv_more_apps:
                // Opening the store search fails when no app handles market: links. The exception
                // is caught and printed, so the tap does nothing instead of crashing the screen.
                try {
                    Intent goMarket = new Intent(Intent.ACTION_VIEW);
                    goMarket.setData(Uri.parse("market://search?q=pub:Example Publisher"));
                    startActivity(goMarket);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.siv_font_size:
                Intent intentA = new Intent(ASettingsActivity.this, ASettingDetailActivity.class);
                // ASettingDetailActivity is opened with status 1 for the font size row.
                intentA.putExtra("status", 1);
                startActivity(intentA);
                AnalyticsUtil.logEvent("settings_font_size");
                break;
            case R.id.siv_quick_search:
                startActivity(new Intent(ASettingsActivity.this, AQuickSearchActivity.class));
                AnalyticsUtil.logEvent("settings_quick_search_list");
                break;
            case R.id.siv_more:
                startActivity(new Intent(ASettingsActivity.this, AdvancedSettingsActivity.class));
                AnalyticsUtil.logEvent("settings_browsing_settings");
                break;
            case R.id.siv_about:
                // Started for a result with request code 100. onActivityResult closes settings as
                // well when the about screen returns RESULT_OK.
                startActivityForResult(new Intent(ASettingsActivity.this, AAboutActivity.class), 100);
                AnalyticsUtil.logEvent("settings_about");
                break;
            case R.id.siv_set_as_default_browser:
                // Same flow as the switch listener in initView, plus an analytics event.
                if (!DefaultBrowserSetUtil.isDefaultBrowser(ASettingsActivity.this)) {
                    DefaultBrowserSetUtil.setAsDefaultBrowser(ASettingsActivity.this);
                    BrowserApplication.mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing()) {
                                Intent intent = new Intent(ASettingsActivity.this, ASetDefaultActivity.class);
                                startActivity(intent);
                            }
                        }
                    }, 200);
                } else {
                    DefaultBrowserSetUtil.setDefaultBrowser(ASettingsActivity.this);
                }
                AnalyticsUtil.logEvent("settings_set_as_default_browser");
                break;
            case R.id.siv_privacy_safety:
                startActivity(new Intent(ASettingsActivity.this, APrivacySafetyActivity.class));
                AnalyticsUtil.logEvent("settings_privacy_safety");
                break;
            case R.id.siv_update:
                // When a newer version exists, the toast is followed by the same
                // ChannelUtil.rateUs call that the rate row uses.
                if (UpdateChecker.hasNewVersion()) {
                    XToast.showToast(R.string.update_has_new_version);
                    ChannelUtil.rateUs(ASettingsActivity.this);
                } else {
                    XToast.showToast(R.string.update_current_recent_new);
                }
                AnalyticsUtil.logEvent("settings_update");
                break;
            case R.id.siv_tab_view:
                // Lists the choices for tab_show_style. Picking one stores the item's id as the
                // new index, updates the row text and posts an event. Cancel changes nothing.
                new ACustomDialog.Builder(this)
                        .setNegativeButton(R.string.s_settings_dialog_cancel, null)
                        .setRecyclerData(siv_tab_view.getItemChildList("tab_show_style"), new ACustomDialog.OnItemClick() {
                            @Override
                            public void onItemClick(InDialogListItem inDialogListItem) {
                                int index = inDialogListItem.getId();
                                SPUtils.put("tab_show_style", index);
                                String name = siv_tab_view.getSelectName(index);
                                siv_tab_view.setDescTxt(name);
                                EventUtil.post(5008);
                            }
                        })
                        .create().show();
                AnalyticsUtil.logEvent("settings_tab_view");
                break;
            case R.id.siv_privacy:
                // The dismissal listener does nothing, so neither errors from the form nor its
                // closing change this screen.
                ConsentForm.OnConsentFormDismissedListener consentFormDismissedListener = new ConsentForm.OnConsentFormDismissedListener() {
                    @Override
                    public void onConsentFormDismissed(@Nullable FormError formError) {

                    }
                };
                UserMessagingPlatform.showPrivacyOptionsForm(this, consentFormDismissedListener);
                break;
        }
    }

    /**
     * Bound to the back icon; closes the activity without setting a result.
     */
    @OnClick(R.id.iv_back)
    public void onBack() {
        finish();
    }


    /**
     * Reapplies the title bar icon, text color and background colors from resources, so the screen
     * matches the current theme.
     */
    @Override
    public void setupTheme() {
        iv_back_settings.setImageResource(R.drawable.settings_back_icon);
        tv_title_settings.setTextColor(ResUtil.getColor(R.color.settings_title_text_color));
        layout_title_bar.setBackgroundColor(ResUtil.getColor(R.color.base_background));
        ll_settings.setBackgroundColor(ResUtil.getColor(R.color.base_background));
    }

    /**
     * Builds an ACTION_SENDTO intent with a mailto: uri, so only email apps match. It sets a fixed
     * recipient, msg as the subject, and the app name plus a version label as the body, then shows
     * a chooser titled with title.
     */
    public static void sendFeedbackEmail(Activity context, String title, String msg) {
        Intent email = new Intent(Intent.ACTION_SENDTO);
        email.setData(Uri.parse("mailto:"));
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
        email.putExtra(Intent.EXTRA_SUBJECT, msg);
        email.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.app_name) + " v1.6.2");
        context.startActivity(Intent.createChooser(email, title));
    }

    /**
     * The back key closes the activity directly with finish.
     */
    @Override
    public void onBackPressed() {
        finish();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 100 with RESULT_OK closes settings; every other result is ignored.
        if (100 == requestCode && RESULT_OK == resultCode) {
            finish();
        }
    }

    /**
     * Refreshes rows that other screens change while this one is paused: the search engine, UA,
     * default browser, font and language. The null checks cover fields that are not bound yet or
     * were already cleared by unbind.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the stored night mode each time the screen comes back.
        BrowserSettings.setNightMode(ASettingsActivity.this, BrowserSettings.isNightMode());
        if (siv_search_engine != null) {
            siv_search_engine.setDescTxt(SearchEngineUtil.getCurrentEngineName());
        }
        if (setting_item_ua != null) {
            setting_item_ua.changeSelectStatus(BrowserSettings.isUaSelected());
        }
        if (siv_set_as_default_browser != null) {
            // The default-browser row mirrors isMyselfToDefault, so it shows the result after the
            // user comes back from the set-default flow.
            siv_set_as_default_browser.changeSelectStatus(DefaultBrowserSetUtil.isMyselfToDefault(ASettingsActivity.this));
        }
        if (siv_font_size != null) {
            siv_font_size.setDescTxt(siv_font_size.getSelectName(BrowserSettings.getFontSelected()));
        }
        if (siv_set_language != null) {
            siv_set_language.setDescTxt(BrowserSettings.getLanguageName());
        }
    }
}
