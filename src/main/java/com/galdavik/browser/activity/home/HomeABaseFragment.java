/*
 * Runs the home page: it times how long the page stays visible and logs that time as a bucketed
 * analytics event, and it schedules guide popups. Three popups are possible: a star-rating dialog,
 * a set-as-default-browser dialog and a quick-search dialog. showMe and onResume start the stay
 * timer and call showPopups, which picks the first eligible popup from values kept in SPUtils and
 * posts its runnable on the view with a two- or three-second delay. The shared popupShowing flag
 * is set when a runnable is posted and cleared by hideMe, onHiddenChanged or a dialog's dismiss
 * listener, so one showPopups call never stacks two dialogs. hideMe and onPause report the stay
 * time, and subclasses supply refreshContent, which onEvent calls for event id 5031.
 */
package com.galdavik.browser.activity.home;

import app.tab.TabManager;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import app.prefs.BrowserSettings;

import com.galdavik.browser.BrowserApplication;
import com.galdavik.browser.activity.settings.ASettingsActivity;
import com.galdavik.browser.analyze.AnalyticsUtil;
import com.galdavik.browser.base.XBaseFragment;
import com.galdavik.browser.bean.EventInfo;
import com.galdavik.browser.utils.ChannelUtil;
import com.galdavik.browser.utils.DefaultBrowserSetUtil;
import com.galdavik.browser.webcore.MixedWebView;
import com.galdavik.browser.widget.XToast;
import com.galdavik.browser.widget.dialog.ACustomDialog;
import util.ResUtil;
import util.AppState;
import com.mobile.utils.SPUtils;

import hot.fiery.browser.R;

import java.util.ArrayList;
import java.util.HashMap;

import t3.LayoutDirectionUtil;

import util.Logger;

public abstract class HomeABaseFragment extends XBaseFragment {

    /**
     * Set at construction and again by each startStayTimer; reportStayTime skips logging while
     * this is 0.
     */
    public long pageStartTime = System.currentTimeMillis();
    /**
     * True from startStayTimer until the next reportStayTime, so hideMe followed by onPause logs a
     * single stay-time event.
     */
    public boolean stayTimePending = false;

    /**
     * Converts the elapsed time to whole seconds by integer division and logs one bucket label.
     * For example, 45,300 ms gives 45 s and "31s-60s", and 1,999 ms gives 1 s and "0s-1s".
     */
    public void reportStayTime() {
        if (!stayTimePending) {
            return;
        }
        stayTimePending = false;
        if(pageStartTime != 0) {
            long current = System.currentTimeMillis();
            long stayTimeSeconds = (current - pageStartTime) / 1000;
            String event;
            // Each branch tests an exclusive upper bound, so 7 s falls in "5s-10s" and exactly 600
            // s still falls in "301s-600s".
            if(stayTimeSeconds < 2) {
                event = "0s-1s";
            } else if(stayTimeSeconds < 6) {
                event = "2s-5s";
            } else if(stayTimeSeconds < 11) {
                event = "5s-10s";
            } else if(stayTimeSeconds < 31) {
                event = "11s-30s";
            } else if(stayTimeSeconds < 61) {
                event = "31s-60s";
            } else if(stayTimeSeconds < 181) {
                event = "61s-180s";
            } else if(stayTimeSeconds < 301) {
                event = "181s-300s";
            } else if(stayTimeSeconds < 601) {
                event = "301s-600s";
            } else {
                event = "600s+";
            }

            AnalyticsUtil.logEvent("homepage_stay_time", event);
        }
    }

    /**
     * True while a popup runnable is posted or its dialog is open; showPopups schedules nothing
     * while it is set.
     */
    public boolean popupShowing;
    /**
     * One reused instance, so removeCallbacks can cancel a pending post; onEvent sets its
     * forceShow and message fields before posting it.
     */
    public FiveStarRunnable fiveStarRunnable = new FiveStarRunnable();

    @CallSuper
    @Override
    public void hideMe() {
        reportStayTime();
        super.hideMe();
        // Pending popup posts are removed so no dialog appears after the page is hidden.
        // popupShowing is cleared so the next showMe can schedule again.
        if(getView() != null && getView().getHandler() != null) {
            getView().getHandler().removeCallbacks(fiveStarRunnable);
            getView().getHandler().removeCallbacks(quickSearchRunnable);
            getView().getHandler().removeCallbacks(defaultBrowserRunnable);
        }
        popupShowing = false;
    }

    /** Another page's hideOthers hides this one without its hideMe. */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            popupShowing = false;
        }
    }

    public void startStayTimer() {
        pageStartTime = System.currentTimeMillis();
        stayTimePending = true;
    }

    /**
     * Returns true only when the runnable was actually posted; showPopups stores this result in
     * popupShowing. The checks run in order: API level M or higher, not yet rated, stored marker
     * not 67, then either forced or past the age and usage checks. A null view returns false.
     */
    public final boolean show5StarPopup(boolean forceShow) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        // 是否已经评过星
        boolean has5Star = SPUtils.getBoolean("has_5_star", false);
        if (has5Star) {
            Logger.log("has 5 star, ignore pop");
            return false;
        }

        // 当前版本是否已经显示过
        int value = SPUtils.getInt("5_star_version_v2", -1);
        // FiveStarRunnable.run writes 67 under this key when it displays the dialog, so a match
        // means the dialog was already shown.
        if (67 == value) {
            Logger.log("5 star pop has showed, ignore until version updated");
            return false;
        }

        // The forced path skips the upgrade-age and usage-day checks but not the three checks
        // above it.
        if (forceShow) {
            if(getView() != null) {
                if(getView().getHandler() != null) {
                    // Removing the earlier post first makes repeated calls restart the
                    // three-second delay instead of queueing two dialogs.
                    getView().getHandler().removeCallbacks(fiveStarRunnable);
                }
                getView().postDelayed(fiveStarRunnable, 3000);
                return true;
            }
        } else {
            // 升级新版本两天后才显示
            long upgradeTime = SPUtils.getLong("version_upgrade_time", 0L);
            // 172,800,000 ms is 48 hours. A missing upgrade time defaults to 0, which makes the
            // difference the whole current epoch time, so the check passes.
            if (System.currentTimeMillis() - upgradeTime <= 172800000L) {
                Logger.log("5 star pop need to delay one day after upgrade");
                return false;
            }

            // 启动三天后才显示
            long usageDays = SPUtils.getLong("usage_days");
            if (usageDays >= 3L) {
                if(getView() != null) {
                    if(getView().getHandler() != null) {
                        getView().getHandler().removeCallbacks(fiveStarRunnable);
                    }
                    getView().postDelayed(fiveStarRunnable, 3000);
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Reads fragment state when it runs. forceShow and message are one-shot inputs cleared at the
     * end of every run. selectedStars holds the 0-based index of the last star tapped.
     */
    public class FiveStarRunnable implements Runnable {

        public boolean forceShow = false;
        public String message;
        public int selectedStars;

        @SuppressLint("WrongConstant")
        @Override
        public void run() {
            // forceShow lets the dialog appear while the fragment is hidden. It still requires an
            // attached, resumed fragment, a closed video drawer and no other prompt on screen.
            if (getActivity() != null && (!isHidden() || forceShow) && isResumed()
                    && !AppState.isVideoDrawerOpen() && !AppState.promptShowing) {
                // Written before the dialog is built, so show5StarPopup refuses further posts even
                // if the user closes the dialog without rating.
                SPUtils.put("5_star_version_v2", 67);

                AnalyticsUtil.logEvent("praise_dialog", "praise_pv");

                View contentView = View.inflate(getContext(), R.layout.dialog_guide_5_star, null);

                final TextView titleTextView = (TextView) contentView.findViewById(R.id.tv_custom_title);
                final TextView okButton = (TextView) contentView.findViewById(R.id.star_ok_btn);

                final ImageView mImgCenter = (ImageView) contentView.findViewById(R.id.iv_custom_icon);

                // OK stays disabled until a star is tapped, so selectedStars always reflects a
                // choice made in this dialog.
                okButton.setEnabled(false);

                final ImageView mStar1 = (ImageView) contentView.findViewById(R.id.iv_star_1);
                final ImageView mStar2 = (ImageView) contentView.findViewById(R.id.iv_star_2);
                final ImageView mStar3 = (ImageView) contentView.findViewById(R.id.iv_star_3);
                final ImageView mStar4 = (ImageView) contentView.findViewById(R.id.iv_star_4);
                final ImageView mStar5 = (ImageView) contentView.findViewById(R.id.iv_star_5);

                final ArrayList<ImageView> mImgStars = new ArrayList<>();
                mImgStars.add(mStar1);
                mImgStars.add(mStar2);
                mImgStars.add(mStar3);
                mImgStars.add(mStar4);
                mImgStars.add(mStar5);

                // Only the fifth star pulses, scaling 0.9 → 1.1 → 0.9 over one second, until the
                // dismiss listener cancels the animation.
                final ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(mStar5,
                        PropertyValuesHolder.ofFloat("scaleX", 0.9f, 1.1f, 0.9f),
                        PropertyValuesHolder.ofFloat("scaleY", 0.9f, 1.1f, 0.9f)
                );
                objectAnimator.setRepeatMode(ObjectAnimator.INFINITE);
                objectAnimator.setDuration(1000);
                objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                objectAnimator.start();

                // A message passed in through event 6014 replaces the layout's title; an empty
                // message keeps the layout's title.
                if (!TextUtils.isEmpty(message)) {
                    titleTextView.setText(message);
                }

                final ACustomDialog dialog = new ACustomDialog.Builder(getActivity())
                        .setView(contentView)
                        .setButtonContainerVisible(View.GONE)
                        .setMargin(ResUtil.getDimensionPixelOffset(R.dimen.dp_30))
                        .setCloseIcon()
                        .setCancelable(false)
                        .setDismissListener(new ACustomDialog.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                // Cancelling stops the endlessly repeating animation together with
                                // the dialog.
                                objectAnimator.cancel();
                                popupShowing = false;
                                AnalyticsUtil.logEvent("praise_dialog", "praise_close");
                            }
                        })
                        .create();

                dialog.show();

                // Each listener captures its own index. Tapping the star at index 2 turns stars
                // 0–2 orange and stars 3–4 white, and shows the center image for three stars.
                for (int i = 0; i < mImgStars.size(); i++) {
                    final int index = i;
                    mImgStars.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The rated flag is stored on any star tap, before OK is pressed, so
                            // show5StarPopup never posts the dialog again.
                            SPUtils.put("has_5_star", true);
                            okButton.setEnabled(true);

                            for (int j = 0; j < mImgStars.size(); j++) {
                                if (j <= index) {
                                    mImgStars.get(j).setImageDrawable(ResUtil.getDrawable(R.drawable.dialog_guide_5_star_orange_c));
                                } else {
                                    mImgStars.get(j).setImageDrawable(ResUtil.getDrawable(R.drawable.dialog_guide_5_star_white_c));
                                }
                            }
                            if (index < 2) {
                                mImgCenter.setImageDrawable(ResUtil.getDrawable(R.drawable.dialog_5_star_1_b));
                            } else if (index == 2) {
                                mImgCenter.setImageDrawable(ResUtil.getDrawable(R.drawable.dialog_5_star_3_b));
                            } else if (index == 3) {
                                mImgCenter.setImageDrawable(ResUtil.getDrawable(R.drawable.dialog_5_star_4_b));
                            } else if (index == 4) {
                                mImgCenter.setImageDrawable(ResUtil.getDrawable(R.drawable.dialog_5_star_5_b));
                            }
                            selectedStars = index;
                        }
                    });
                }

                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // selectedStars is 0-based, so one to three stars (index 0–2) open the
                        // feedback email, and four or five stars call rateUs.
                        if(selectedStars <= 2) {
                            ASettingsActivity.sendFeedbackEmail(getActivity(), "", "");
                        } else {
                            ChannelUtil.rateUs(getActivity());
                        }
                        dialog.forceDismiss();
                    }
                });
            }

            // Cleared after every run, shown or not, so a later non-forced post does not inherit a
            // forced flag or an old title.
            forceShow = false;
            message = "";
        }
    }

    /**
     * Uses the same guards as the rating dialog but has no forced case. It logs DISPLAY, then
     * leaves the shared params at CANCEL; the OK button overwrites that with OK before dismissing,
     * so the dismiss listener logs the outcome.
     */
    public Runnable defaultBrowserRunnable = new Runnable() {
        @Override
        public void run() {
            if(getActivity() == null) {
                return;
            }
            if(isHidden()) {
                return;
            }
            if(!isResumed()) {
                return;
            }
            if(AppState.isVideoDrawerOpen() || AppState.promptShowing) {
                return;
            }


            final HashMap<String, String> params = new HashMap<>();
            params.put("dialog_event_type", "DISPLAY");
            AnalyticsUtil.logEventMap("set_as_default_browser_dialog", params);

            // The map is changed after the DISPLAY log, and the dismiss listener logs whatever
            // value was set last.
            params.put("dialog_event_type", "CANCEL");
            View view = ResUtil.inflate(R.layout.dialog_guide_default_browser);
            View closeView = view.findViewById(R.id.iv_default_guide_dialog_close);
            View contentBgView = view.findViewById(R.id.iv_content_bg);
            // Mirrors the background image for right-to-left layouts.
            if (LayoutDirectionUtil.isRtl()) {
                contentBgView.setScaleX(-1);
            }

            final ACustomDialog defaultBrowserDialog = new ACustomDialog.Builder(getActivity())
                    .setView(view)
                    .setCustomStyle(1)
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.b_base_settings), new ACustomDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(ACustomDialog dialog) {
                            params.put("dialog_event_type", "OK");
                            dialog.forceDismiss();
                            // Calls setAsDefaultBrowser at once, then setDefaultBrowser 200 ms
                            // later on the application's main handler.
                            DefaultBrowserSetUtil.setAsDefaultBrowser(getActivity());
                            BrowserApplication.mainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    DefaultBrowserSetUtil.setDefaultBrowser(getActivity());
                                }
                            }, 200);
                        }
                    })
                    .setDismissListener(new ACustomDialog.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            popupShowing = false;
                            AnalyticsUtil.logEventMap("set_as_default_browser_dialog", params);
                        }
                    })
                    .create();
            defaultBrowserDialog.show();
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    defaultBrowserDialog.forceDismiss();
                }
            });
            // Records the time and the running count that showPopups reads to space the second
            // display and to stop after two.
            SPUtils.put("lastShowTime", System.currentTimeMillis());
            int count = SPUtils.getInt("set_default_browser_tip_count", 0);
            SPUtils.put("set_default_browser_tip_count", count + 1);
        }
    };

    /**
     * Follows the same guards and CANCEL/OK logging pattern as the default-browser runnable.
     */
    public Runnable quickSearchRunnable = new Runnable() {
        @Override
        public void run() {
            if(getActivity() == null) {
                return;
            }
            if(isHidden()) {
                return;
            }
            if(!isResumed()) {
                return;
            }
            if(AppState.isVideoDrawerOpen() || AppState.promptShowing) {
                return;
            }

            final HashMap<String, String> params = new HashMap<>();
            params.put("dialog_event_type", "DISPLAY");
            AnalyticsUtil.logEventMap("quick_serach_dialog_show", params);

            params.put("dialog_event_type", "CANCEL");
            View view = View.inflate(getContext(), R.layout.dialog_guide_quick_search, null);
            final ACustomDialog quickSearchDialog = new ACustomDialog.Builder(getActivity())
                    .setView(view)
                    .setCustomStyle(1)
                    .setCancelable(false)
                    .setNegativeButton(getString(R.string.b_base_cancel), new ACustomDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(ACustomDialog dialog) {
                            dialog.forceDismiss();
                        }
                    })
                    .setPositiveButton(getString(R.string.b_base_ok), new ACustomDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(ACustomDialog dialog) {
                            params.put("dialog_event_type", "OK");
                            dialog.forceDismiss();
                            BrowserSettings.setQuickSearch(true);
                            // Enabling quick search resets the counter to -2, so it must climb
                            // back to 5 before showPopups qualifies again.
                            SPUtils.put("quick_search_input_count", -2);
                            XToast.showToast(R.string.b_base_done);
                        }
                    })
                    .setDismissListener(new ACustomDialog.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            popupShowing = false;
                            AnalyticsUtil.logEventMap("quick_serach_dialog_show", params);
                        }
                    })
                    .create();
            quickSearchDialog.show();

            // After a display, a counter of 15 or more resets to -2 and the dialog flag is
            // cleared. For example, a display at count 7 clears the flag, and the next display
            // waits until the count reaches 15.
            int count = SPUtils.getInt("quick_search_input_count", 0);
            if(count >= 15) {
                SPUtils.put("quick_search_input_count", -2);
            }
            SPUtils.put("quick_search_dialog", false);
        }
    };

    @CallSuper
    @Override
    public void onEvent(EventInfo eventInfo) {
        // Only event 4001 uses the current tab's web view.
        MixedWebView currentView = null;
        if (TabManager.getInstance(getContext()).getCurrentTab() != null) {
            currentView = TabManager.getInstance(getContext()).getCurrentTab().webView;
        }

        switch (eventInfo.getId()) {
            case 5031:
                refreshContent();
                break;

            // Calls super.showMe directly, so unlike this class's showMe it neither hides other
            // pages nor schedules popups.
            case 5001:
                startStayTimer();
                super.showMe();
                break;

            case 3009:
                // Cancels a pending rating post but leaves popupShowing unchanged.
                if(getView() != null && getView().getHandler() != null) {
                    getView().getHandler().removeCallbacks(fiveStarRunnable);
                }
                break;

            case 4001:
                // Shows the page only when the current tab is on the start page asset.
                if (currentView != null && "file:///android_asset/start.html".equals(currentView.getUrl())) {
                    startStayTimer();
                    super.showMe();
                }
                break;

            case 6014:
                // blockNum takes precedence over downNum; for example, blockNum 12 gives the
                // adblock text followed by ":12". The popup is forced so it can appear while
                // hidden, but show5StarPopup still applies its rated and already-shown checks.
                Bundle bundle = eventInfo.getBundle();
                if (bundle != null) {
                    int blockNum = bundle.getInt("blockNum", 0);
                    int downNum = bundle.getInt("downNum", 0);
                    String message = "";
                    if (blockNum > 0) {
                        message = ResUtil.getString(R.string.adblock_toast_num) + ":" + blockNum;
                    } else if (downNum > 0) {
                        message = ResUtil.getString(R.string.download_complete);
                    }

                    fiveStarRunnable.forceShow = true;
                    fiveStarRunnable.message = message;
                    show5StarPopup(true);
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, which restarts the timer when the page is visible.
        reportStayTime();
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        // A hidden page is not timed. showPopups still runs, but each runnable returns early while
        // the page is hidden unless the rating dialog is forced.
        if (!isHidden()) {
            startStayTimer();
        }
        showPopups();
    }

    @CallSuper
    @Override
    public void initView(View contentView) {

    }

    @CallSuper
    @Override
    public void showMe() {
        // Starts the timer, shows this page, hides the others, then schedules popups.
        startStayTimer();
        super.showMe();
        hideOthers();
        showPopups();
    }

    /**
     * Tries the rating dialog, then the default-browser dialog, then quick search. Each stage runs
     * only if no earlier stage set popupShowing, so one call schedules at most one popup.
     */
    public final void showPopups() {
         if(!popupShowing) {
             if(!popupShowing) {
                 popupShowing = show5StarPopup(false);
             }
             if(!popupShowing) {
                 // Eligible when the count is 0 and more than 604,800,000 ms (7 days) have passed
                 // since lastShowTime, or when the count is 1 and more than 864,000,000 ms (10
                 // days) have passed. A missing lastShowTime reads as -11 and is set to now, so
                 // the first display comes at least 7 days after the first check.
                 if (SPUtils.getInt("set_default_browser_tip_count", 0) >= 2) {
                     Logger.log("Set default browser pop has showed twice");
                     popupShowing = false;
                 } else {
                     if (SPUtils.getLong("lastShowTime", -11L) < 0) {
                         SPUtils.put("lastShowTime", System.currentTimeMillis());
                     }
                     if ((SPUtils.getInt("set_default_browser_tip_count", 0) == 0
                             && System.currentTimeMillis() - SPUtils.getLong("lastShowTime") > 7 * 24 * 60 * 60 * 1000)
                             || (SPUtils.getInt("set_default_browser_tip_count", 0) == 1
                             && System.currentTimeMillis() - SPUtils.getLong("lastShowTime") > 10 * 24 * 60 * 60 * 1000)) {
                         // Skipped when this app is already the default browser or the view is
                         // gone; popupShowing then stays false so quick search can be tried.
                         if (!DefaultBrowserSetUtil.isMyselfToDefault(BrowserApplication.getAppContext()) && getView() != null) {
                             if (getView().getHandler() != null) {
                                 getView().getHandler().removeCallbacks(defaultBrowserRunnable);
                             }
                             getView().postDelayed(defaultBrowserRunnable, 2000);
                             popupShowing = true;
                         }
                     }
                 }
             }
             // Eligible when the counter is 5–14 and the flag is still true, or 15 or more. For
             // example, 4 does not qualify, 9 qualifies only while the flag is unset or true, and
             // 15 always qualifies.
             if(!popupShowing) {
                 int count = SPUtils.getInt("quick_search_input_count", 0);
                 boolean quickSearchDialog = SPUtils.getBoolean("quick_search_dialog", true);
                 if((count >= 5 && count < 15 && quickSearchDialog)
                         || count >= 15) {
                     if(getView() != null) {
                         if(getView().getHandler() != null) {
                             getView().getHandler().removeCallbacks(quickSearchRunnable);
                         }
                         getView().postDelayed(quickSearchRunnable, 2000);
                         popupShowing = true;
                     }
                 }
             }
         }
    }

    /**
     * Called by onEvent for event id 5031.
     */
    public abstract void refreshContent();
}
