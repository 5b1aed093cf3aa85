/*
 * Hosts the browser's page view: a fragment whose root is a ViewStub, inflated on event 4002,
 * after which it keeps the current tab's MixedWebView inside fl_web_container. onEvent switches on
 * ids posted through EventUtil and drives the helpers for attaching tabs, the address bar,
 * progress, the loading overlay, the slide layout and the video drawer. The address bar slides by
 * a 0..1 progress that sets its height and fl_web_parent's top padding, guarded by the shared
 * animating and headerVisible flags. The web view's enabled flag marks whether a page rather than
 * the start page is showing, and showMe and hideMe switch the surrounding chrome with it.
 */
package com.galdavik.browser.activity.web;

import com.mobile.utils.SPUtils;

import app.tab.TabManager;
import app.tab.WebTab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.history.HistoryItem2;
import script.JsRunner;
import app.prefs.BrowserSettings;
import util.ActivityUtil;
import util.DensityUtil;
import util.Logger;
import app.web.listeners.DownloadAnimEndListener;
import app.web.listeners.ReportEventTask;
import app.web.listeners.VideoDrawerListener;
import app.webview.WebViewConfig;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdavik.browser.BrowserApplication;
import com.galdavik.browser.analyze.AnalyticsUtil;
import com.galdavik.browser.base.XBaseFragment;
import com.galdavik.browser.bean.DownloadVideoItem;
import com.galdavik.browser.bean.EventInfo;
import com.galdavik.browser.utils.CommonUtil;
import com.galdavik.browser.utils.EventUtil;
import com.galdavik.browser.utils.Remote;
import com.galdavik.browser.webcore.MixedWebView;
import com.galdavik.browser.widget.AdBlockToast;
import com.galdavik.browser.widget.AddressBar;
import com.galdavik.browser.widget.BrowserRootLayoutView;
import com.galdavik.browser.widget.SlideLayout;
import com.galdavik.browser.widget.TitleBarView;
import com.galdavik.browser.widget.WebFloatBar;
import com.galdavik.browser.widget.WebLoadingView;
import com.galdavik.browser.widget.WebViewProgressBar;
import com.galdavik.browser.widget.download.DownloadAnimView;
import com.galdavik.browser.widget.web.DownloadCompleteView;
import com.galdavik.browser.widget.web.SSnifferVideoView;
import com.google.android.gms.ads.AdView;
import util.ResUtil;
import util.UiUtil;
import util.AppState;
import com.mobile.ads.AdRootView;
import com.mobile.downloader.DownloadBean;

import hot.fiery.browser.R;

import java.util.List;
import java.util.Objects;

public class WebFragment extends XBaseFragment implements Animation.AnimationListener, TitleBarView.OnTitleBarClickListener {


    /**
     * Set to 0 by the static initializer at the end of the class.
     */
    public static final int DEFAULT_INDEX;

    /**
     * Found lazily by searching the activity's root view for a SlideLayout; it stays null if none
     * exists, and the callers then skip it.
     */
    public SlideLayout slideLayout = null;

    @Bind(R.id.fl_web_parent)
    public FrameLayout fl_web_parent;

    @Bind(R.id.fl_web_container)
    public FrameLayout fl_web_container;

    @Bind(R.id.pb_progress)
    public WebViewProgressBar pb_progress;

    @Bind(R.id.web_loading_view)
    public WebLoadingView web_loading_view;

    @Bind(R.id.address_bar)
    public AddressBar address_bar;

    @Bind(R.id.download_complete_view)
    public DownloadCompleteView download_complete_view;

    @Bind(R.id.drawer_layout)
    public DrawerLayout drawer_layout;


    /**
     * Inflated once on event 4002 into downloadVideoView, whose children fill headerView,
     * videoProgress, videoListLayout, adContainer and snifferView.
     */
    @Bind(R.id.vs_download_video)
    public ViewStub vs_download_video;

    /**
     * The current tab's web view, replaced whenever the tab changes; it is null until the first
     * 4002 event, and onEvent, onPause, onResume and onDestroy check for that before using it.
     */
    public MixedWebView webView;
    public ProgressBar videoProgress;
    public View downloadVideoView;
    public TabManager tabManager;
    public LinearLayout videoListLayout;
    public AdRootView adContainer;
    public SSnifferVideoView snifferView;
    public TitleBarView headerView;
    /**
     * Created in initView, before the stub is inflated; showMe, hideMe and updateFullScreenState
     * use it without a null check.
     */
    public WebFloatBar floatBar;
    public DownloadAnimView downloadAnimView;
    public AdView adView;

    /**
     * Reapplies the saved picture mode to the current web view whenever a connectivity broadcast
     * arrives; it does nothing until a web view is attached, is registered in initView and is
     * unregistered in onDestroy.
     */
    public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (webView != null) {
                WebViewConfig.applyPicMode(webView, BrowserSettings.getPicMode());
            }
        }
    };
    /**
     * animating blocks new address-bar animations while one runs; headerVisible holds the target
     * state of the last animation or forced update, not the bar's current height.
     */
    public boolean animating = false;
    public boolean headerVisible = true;

    /**
     * 平滑布局地址栏
     */
    public final void animateAddressBar(final boolean visible) {
        // A request made while an animation runs is dropped, not queued, so the bar ends in the
        // first request's state.
        if (animating) {
            return;
        }
        if (visible == headerVisible) {
            return;
        }
        // headerVisible is set before the animation starts, so a second request for the same
        // state, during or after the animation, returns at the check above.
        headerVisible = visible;
        animating = true;
        ValueAnimator animator;
        // The animated value is the fraction of the bar's full height: 0 to 1 expands the bar and
        // 1 to 0 collapses it.
        if (visible) {
            animator = ValueAnimator.ofFloat(0, 1);
        } else {
            animator = ValueAnimator.ofFloat(1, 0);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            // Starts at -1, outside the 0..1 range, so the first frame is always applied; a
            // repeated equal value is skipped.
            float lastValue = -1;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                if (lastValue != value) {
                    setAddressBarProgress(value);
                    lastValue = value;
                }
            }
        });
        // Both cancel and end clear the flag, so a cancelled animation does not block every later
        // request.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                animating = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animating = false;
            }
        });
        // Runs over 150 ms; the float bar's menu changes at once, when the bar starts moving, not
        // when the animation ends.
        animator.setDuration(150).start();

        if (floatBar != null) {
            floatBar.setMenuLight(!visible);
        }
    }

    /**
     * Hides the page, clears the progress bar, and outside the fullscreen setting restores the
     * status bar and root padding; it requires the stub to be inflated, since pb_progress is used
     * unchecked.
     */
    @Override
    public void hideMe() {
        // The event is posted only when the fragment was visible before this call, so repeated
        // hides do not post it again.
        if (!isHidden()) {
            EventUtil.post(1016);
        }
        super.hideMe();
        AppState.webPageShowing = false;
        pb_progress.setVisibility(View.GONE);
        pb_progress.setProgress(0);

        // Only outside the fullscreen setting and on screens without a notch does hiding clear the
        // fullscreen window flag and push the root layout down by the status bar height.
        if (!BrowserSettings.isFullScreen()) {
            if (!CommonUtil.isNotchScreen(getActivity())) {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                BrowserRootLayoutView rootLayoutView = null;
                if (null != fl_web_parent) {
                    // Starts from the direct parent and moves up before each test, so the first
                    // view checked is fl_web_parent's grandparent; the walk stops at the first
                    // BrowserRootLayoutView or at the top of the tree.
                    ViewParent temp = fl_web_parent.getParent();
                    if (null != temp) {
                        do {
                            temp = temp.getParent();
                            if (null != temp) {
                                if (BrowserRootLayoutView.class.isInstance(temp)) {
                                    rootLayoutView = (BrowserRootLayoutView) temp;
                                    break;
                                }
                            }
                        } while (null != temp);
                    }
                }

                if (rootLayoutView != null) {
                    rootLayoutView.setPadding(0, DensityUtil.getStatusBarHeight(), 0, 0);
                }
            }
        }
        floatBar.hide();
    }

    /**
     * Scales the address bar's height by progress times the dp_58 dimension and copies that height
     * into the top padding of fl_web_parent, so the page sits just below the bar. For example, a
     * dimension of 174 px and progress 0.5 give a height of 87 and a padding of 87 (the int cast
     * truncates), and progress 0 lets the page reach the top.
     */
    public final void setAddressBarProgress(float progress) {

        if(address_bar == null){
            return;
        }

        ViewGroup.LayoutParams lp = address_bar.getLayoutParams();
        lp.height = (int) (ResUtil.getDimension(R.dimen.dp_58) * progress);
        address_bar.setLayoutParams(lp);
        int height = lp.height;
        // The padding is rewritten only when it differs, and the bottom padding is always forced
        // to 0.
        if (fl_web_parent.getPaddingTop() != lp.height) {
            fl_web_parent.setPaddingRelative(fl_web_parent.getPaddingStart(), height, fl_web_parent.getPaddingEnd(), 0);
        }
    }

    @Override
    public int getLayoutId() {
        // The root is a ViewStub layout; the real views come from inflating it in onEvent.
        return R.layout.fragment_web_stub;
    }

    @Override
    public void initView(View view) {
        // Calls the base hideMe rather than this class's override, because the override uses
        // pb_progress and floatBar, which do not exist yet at this point.
        super.hideMe();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on the fragment's context; onDestroy unregisters it on the same context.
        getContext().registerReceiver(connectivityReceiver, intentFilter);
        floatBar = new WebFloatBar(getActivity());
    }

    /**
     * Leaves the bar alone while find-in-page is open, and never expands it while the fullscreen
     * setting is on; collapsing is allowed in both modes.
     */
    public final void updateAddressBarVisibility(boolean visible) {
        if (address_bar.isShowFindInPageView()) {
            return;
        }
        if (visible) {
            if (BrowserSettings.isFullScreen()) {
                return;
            }
        }
        animateAddressBar(visible);
    }

    /**
     * Snaps the bar to its settled state without animation, collapsed (0) in fullscreen and full
     * height (1) otherwise, and keeps headerVisible in step so later animations start from the
     * right side.
     */
    public final void updateAddressBarState() {
        if (BrowserSettings.isFullScreen()) {
            headerVisible = false;
            setAddressBarProgress(0);
        } else {
            headerVisible = true;
            setAddressBarProgress(1);
        }
    }

    /**
     * Puts the given view into fl_web_container, then decides visibility from the this.webView
     * field, not the parameter: the start page disables the view and hides the fragment, any other
     * page enables it and shows the fragment. Both callers assign the field to the same view
     * first.
     */
    public void attachWebView(MixedWebView webView) {
        // The view is re-added when it has no parent or its parent holds other children as well; a
        // view that is already the only child of some parent is left where it is.
        if (webView.getParent() == null || ((ViewGroup) webView.getParent()).getChildCount() > 1) {
            fl_web_container.removeAllViews();
            fl_web_container.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        }

        if (null != address_bar) {
            address_bar.setMixedWebView(webView);
        }
        if (!"file:///android_asset/start.html".equals(this.webView.getUrl())) {
            Logger.log("showMeNoAnim");
            this.webView.setEnabled(true);
            showMe();
            // The report task runs 40 ms later through fl_web_container's message queue.
            fl_web_container.postDelayed(new ReportEventTask(this), 40);
        } else {
            Logger.log("hideMeNoAnim");
            this.webView.setEnabled(false);
            hideMe();
        }
        // Restores the tab's last progress; a finished load (100 or more) resets the bar to 0
        // instead of showing it full.
        int progress = this.webView.getLastProgress();
        if (progress < 100) {
            pb_progress.setProgress(progress);
        } else {
            pb_progress.setProgress(0);
        }
    }

    /**
     * Only a disabled web view triggers showMe, so the enabled flag keeps the show from running
     * twice.
     */
    public void showWebView() {
        if (!webView.isEnabled()) {
            Logger.log("event show web");
            showMe();
            webView.setEnabled(true);
        } else {
            Logger.log("event go web failed, has showed");
        }
    }

    /**
     * Fullscreen removes the top padding so the page runs under the collapsed bar; otherwise dp_58
     * pixels are reserved and the bar is asked to expand, which animates only if headerVisible was
     * false.
     */
    public final void updateFullScreenState() {
        if (BrowserSettings.isFullScreen()) {
            floatBar.setShowFullScreen(true);
        } else {
            floatBar.setShowFullScreen(false);
        }

        if (BrowserSettings.isFullScreen()) {
            fl_web_parent.setPadding(0, 0, 0, 0);
        } else {
            fl_web_parent.setPadding(0, ResUtil.getDimensionPixelOffset(R.dimen.dp_58), 0, 0);
            updateAddressBarVisibility(true);
        }
    }

    /**
     * Back counts as possible on any page other than the start page even without history, because
     * backing out of such a page goes home through event 5001 in onBackPressed and event 4018.
     */
    public final void updateSlideLayout(MixedWebView webView) {
        if (null == slideLayout) {
            slideLayout = ActivityUtil.findView(ActivityUtil.getRootView(getActivity()), SlideLayout.class);
        }
        if (null != slideLayout && null != webView) {
            slideLayout.setCanGoBack(webView.canGoBack() || !"file:///android_asset/start.html".equals(webView.getUrl()));
            slideLayout.setCanGoForward(webView.canGoForward());
            Log.i("WebFragment", "updateSlideLayout, canGoBack=" + slideLayout.isCanGoBack()
                    + ", canGoForward=" + slideLayout.isCanGoForward());
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * If the web view has been disabled by the time the animation ends, pauses the page and runs
     * the base back handling; if it is still enabled, the back press is dropped.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        // 若已经关闭了网页，直接返回
        if (!webView.isEnabled()) {
            onPause();
            super.onBackPressed();
            Logger.log("web anim end, execute back press");
        } else {
            Logger.log("web has disabled, ignore back event");
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * Checks run in priority order: close an open drawer; ignore back while the page is disabled
     * or the tab manager is busy; close find-in-page; go back through event 4018 when history
     * exists; go home through 5001 from any other page; and let the base class handle back only on
     * the start page.
     */
    @Override
    public void onBackPressed() {
        if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
            drawer_layout.closeDrawer(GravityCompat.START);
        } else if (!webView.isEnabled()) {
            return;
        } else if (tabManager.busy) {
            return;
        } else if (address_bar.isShowFindInPageView()) {
            address_bar.hideFindInPageView();
            Logger.log("hide find page");
        } else {
            if (webView.canGoBack()) {
                Logger.log("back pressed, post go back event");
                EventUtil.post(4018);
            } else {
                Logger.log("cant go back url=" + webView.getUrl());
                // home
                if (!"file:///android_asset/start.html".equals(webView.getUrl())) {
                    EventUtil.post(5001);
                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation or a size change makes the float bar recompute its size.
        floatBar.reSetSize();
    }


    @Override
    public void onDestroy() {
        // The receiver is unregistered before the null check, so it is released even when no web
        // view was ever attached.
        super.onDestroy();
        getContext().unregisterReceiver(connectivityReceiver);
        if (null == webView) {
            return;
        }
        webView.onDestroy();

        if (null != adView) {
            adView.destroy();
            adView = null;
        }

        if (adContainer != null) {
            adContainer.removeAllViews();
        }
    }

    /**
     * Entry point for every bus event. Event 4002 inflates the stub once and attaches the current
     * tab; any other id returns early until a web view exists. After that, the loading-state
     * block, the main switch and the trailing title and download-animation steps all see the same
     * event, so one id can be handled in several places.
     */
    @Override
    public void onEvent(EventInfo e) {

        if (e.getId() == 4002) {
            // A null pb_progress means the stub has not been inflated yet, so this block runs only
            // once for each view.
            if (pb_progress == null) {
                if (getView() != null) {
                    BrowserSettings.setNightMode(getContext(), BrowserSettings.isNightMode());
                    // The fragment's root view is the ViewStub itself; inflating it puts the real
                    // layout in place, and ButterKnife then fills the @Bind fields from that
                    // layout.
                    View inflated = ((ViewStub) getView()).inflate();
                    ButterKnife.bind(this, inflated);
                    drawer_layout.addDrawerListener(new VideoDrawerListener(this));
                    // Locked closed, the drawer cannot be swiped open and opens only from code, in
                    // events 4027 and 4032.
                    drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

                    downloadVideoView = vs_download_video.inflate();
                    headerView = downloadVideoView.findViewById(R.id.download_header_view);
                    headerView.setCommonClickListener(this);
                    videoProgress = downloadVideoView.findViewById(R.id.pb_video_download);
                    videoListLayout = downloadVideoView.findViewById(R.id.layout_video_list);
                    adContainer = downloadVideoView.findViewById(R.id.fl_ad_container);
                    snifferView = downloadVideoView.findViewById(R.id.sniffer_video_view);
                    address_bar.notifyHeaderBackgroundChanged();
                    // If the fragment is hidden when the stub is inflated, the new layout starts
                    // gone to match.
                    if (isHidden()) {
                        inflated.setVisibility(View.GONE);
                    }
                }
            }
            // Also runs on a repeated 4002 after inflation, reattaching the current tab and
            // reapplying its picture, font and user-agent settings.
            tabManager = TabManager.getInstance(getActivity());
            webView = tabManager.getCurrentTab().webView;
            attachWebView(webView);
            WebViewConfig.applyPicMode(webView, BrowserSettings.getPicMode());
            WebViewConfig.applyFontSize(webView, BrowserSettings.getFontSelected());
            WebViewConfig.applyUserAgent(webView, BrowserSettings.isUaSelected());
            updateFullScreenState();
        } else if (null == webView) {
            Logger.log("webview not init yet");
            return;
        }

        // Ids 4009, 4011 and 4012 match the bar's button to the loading state; a tag of 1 is taken
        // as the close state already set and 2 as the refresh state, so each state is set only
        // when the tag differs.
        if (e.getId() == 4009 || e.getId() == 4011 || e.getId() == 4012) {
            Object tag = address_bar.getTag();
            if (webView.isLoading()) {
                if (tag == null || !(tag instanceof Integer) || ((Integer) tag) != 1) {
                    address_bar.setCloseState();
                }
            } else {
                if (tag == null || !(tag instanceof Integer) || ((Integer) tag) != 2) {
                    address_bar.setRefreshState();
                }
            }
        }

        switch (e.getId()) {
            case 4005:
                // Shows the loading overlay at most once per load, and never when the web view
                // asks to skip it.
                if (webView.isLoading() && !webView.skipLoadingView && !web_loading_view.isShow()) {
                    web_loading_view.setUrl(webView.getUrl());
                    web_loading_view.show();
                }
                break;
            case 4006:
                // The message carries the title; a title equal to the start page URL is ignored.
                if (!"file:///android_asset/start.html".equals(e.getMsg())) {
                    String title = e.getMsg();
                    if (address_bar != null) {
                        address_bar.setWebTitle(title);
                    }
                }
                break;
            case 4015:
                updateAddressBarVisibility(true);
                break;
            case 4016:
                updateAddressBarVisibility(false);
                break;
            case 4022:
            case 8002:
                if (address_bar != null) {
                    address_bar.hideFindInPageView();
                }
                updateDownloadButton();
                break;
            case 4023:
                // When the page is not at the top in fullscreen, posts 4026 so the bar collapses.
                if (!webView.isAtTop() && BrowserSettings.isFullScreen()) {
                    EventUtil.post(4026);
                }
                web_loading_view.hide();
                updateFullScreenState();
                break;
            case 4012:
                web_loading_view.hide();
                updateFullScreenState();
                break;
            case 5001:
                Logger.log("event go home");
                // Loads the start page if it is not already there, then leaves the page view
                // through the base back handling and disables the web view, which showWebView,
                // onBackPressed and onAnimationEnd read as the page being closed.
                if (!"file:///android_asset/start.html".equals(webView.getUrl())) {
                    webView.loadUrl("file:///android_asset/start.html");
                }
                if (webView.isEnabled()) {
                    super.onBackPressed();
                    webView.setEnabled(false);
                    Logger.log("web anim end, execute back press");
                } else {
                    Logger.log("web has disabled, ignore back event");
                }
                web_loading_view.reset();
                break;
            case 5002:
                if (pb_progress != null) {
                    pb_progress.setVisibility(View.GONE);
                }
                break;
            case 8001:
                if (address_bar != null) {
                    headerVisible = true;
                    setAddressBarProgress(1);
                    address_bar.showFindInPageView();
                }
                break;
            case 4001: {
                if (drawer_layout != null && drawer_layout.isDrawerOpen(GravityCompat.START)) {
                    drawer_layout.closeDrawer(GravityCompat.START);
                }
                // Switches to the current tab's view, applying its settings before attaching it
                // and updating the slide layout.
                webView = tabManager.getCurrentTab().webView;
                WebViewConfig.applyPicMode(webView, BrowserSettings.getPicMode());
                WebViewConfig.applyFontSize(webView, BrowserSettings.getFontSelected());
                WebViewConfig.applyUserAgent(webView, BrowserSettings.isUaSelected());
                attachWebView(webView);
                updateSlideLayout(webView);
                WebSettings settings = webView.getSettings();
                if (settings != null) {
                    if (tabManager != null) {
                        // Once the tab manager reports it is full, the page's support for multiple
                        // windows is turned off.
                        if (tabManager.isFull()) {
                            settings.setSupportMultipleWindows(false);
                        } else {
                            settings.setSupportMultipleWindows(true);
                        }
                    }
                }
                web_loading_view.reset();
                // The overlay is reset first so a loading tab shows it afresh with its own URL.
                if (!webView.skipLoadingView && webView.isLoading()) {
                    web_loading_view.setUrl(webView.getUrl());
                    web_loading_view.show();
                }
                Logger.log("WebFragment on tab change!");
                updateDownloadButton();
                webView.evaluateJavascript(Remote.getVideoSpiderRestartJs());
                updateFullScreenState();
                break;
            }
            case 4003:
                // An empty URL returns from onEvent entirely, skipping the title update at the
                // end.
                if (TextUtils.isEmpty(e.getMsg())) {
                    return;
                }

                // The start page and javascript URLs are ignored here; any other URL loads in the
                // current tab, which is then shown.
                if (!("file:///android_asset/start.html".equals(e.getMsg()) || e.getMsg().startsWith("javascript"))) {
                    webView = tabManager.getCurrentTab().webView;
                    Logger.log("receive load url event, url =" + e.getMsg());
                    webView.loadUrl(e.getMsg());
                    webView.onResume();
                    showWebView();
                    updateSlideLayout(webView);
                }
                break;
            case 5009:
                WebViewConfig.applyFontSize(webView, BrowserSettings.getFontSelected());
                break;
            case 5013:
                WebViewConfig.applyUserAgent(webView, BrowserSettings.isUaSelected());
                webView.reload();
                break;
            case 5029:
                if (webView.getUrl().contains("youtube.com/watch")) {
                    webView.reload();
                }
                break;
            case 5032:
                address_bar.updateAdBlock();
                webView.reload();
                break;
            case 6015:
                if (e.getObj() instanceof DownloadBean) {
                    DownloadBean bean = (DownloadBean) e.getObj();
                    download_complete_view.show(bean);
                }
                break;
            case 4008:
                if (null == slideLayout) {
                    slideLayout = ActivityUtil.findView(ActivityUtil.getRootView(getActivity()), SlideLayout.class);
                }
                if (null != slideLayout) {
                    slideLayout.setCanGoBack(true);
                    slideLayout.setCanGoForward(false);
                }
                break;
            case 4009: {
                if (isHidden()) {
                    return;
                }
                // Hidden fragments ignore progress updates; the event object is an Integer that is
                // unboxed directly into the bar.
                int progress = (int) e.getObj();
                pb_progress.setProgress(progress);
                break;
            }
            case 4010:
                if ("file:///android_asset/start.html".equals(webView.getUrl())) {
                    EventUtil.post(5001);
                }
                web_loading_view.hide();
                break;
            case 4011:
                web_loading_view.hide();
                break;
            case 4018:
                if (webView.canGoBack()) {
                    Logger.log("event go back");
                    // navigateBack returns the history entry now shown. Landing on the start page
                    // goes home through 5001; otherwise the title is reposted as 4006 (the URL
                    // when the title is empty) and the page is shown.
                    HistoryItem2 historyItem = webView.navigateBack();
                    if ("file:///android_asset/start.html".equals(historyItem.url)) {
                        EventUtil.post(5001);
                    } else {
                        EventUtil.post(4006, TextUtils.isEmpty(historyItem.title) ? historyItem.url : historyItem.title);
                        showWebView();
                    }
                    updateSlideLayout(webView);
                } else {
                    // With no history left, backing out of any page other than the start page goes
                    // home.
                    if (!"file:///android_asset/start.html".equals(webView.getUrl())) {
                        EventUtil.post(5001);
                    }
                }
                break;
            case 4019:
                if (webView.canGoForward()) {
                    Logger.log("event go forward");
                    HistoryItem2 historyItem = webView.navigateForward();
                    if ("file:///android_asset/start.html".equals(historyItem.url)) {
                        EventUtil.post(5001);
                    } else {
                        EventUtil.post(4006, TextUtils.isEmpty(historyItem.title) ? historyItem.url : historyItem.title);
                        showWebView();
                    }
                    updateSlideLayout(webView);
                }
                break;
            case 4020:
                // Reattaches unconditionally, unlike attachWebView, and shows the page through the
                // base showMe, which skips this class's progress, address bar and status bar
                // updates.
                webView = tabManager.getCurrentTab().webView;
                fl_web_container.removeAllViews();
                fl_web_container.addView(webView, new FrameLayout.LayoutParams(-1, -1));
                if (!"file:///android_asset/start.html".equals(webView.getUrl())) {
                    super.showMe();
                    webView.onResume();
                }
                break;
            case 4025:
                if (!headerVisible) {
                    animateAddressBar(true);
                }
                break;
            case 4026:
                animateAddressBar(false);
                break;
            case 4027:
                // The drawer work is posted to BrowserApplication.mainHandler, so it runs after
                // this event returns; opening the drawer first refreshes the sniffer list from the
                // current tab.
                BrowserApplication.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!drawer_layout.isDrawerOpen(GravityCompat.START)) {
                            if (tabManager != null && tabManager.getCurrentTab() != null) {
                                snifferView.showContentView(tabManager.getCurrentTab().videoItems);
                            }
                            drawer_layout.openDrawer(GravityCompat.START);
                        } else {
                            drawer_layout.closeDrawer(GravityCompat.START);
                        }
                    }
                });
                break;
            case 4028:
                BrowserApplication.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (tabManager != null && tabManager.getCurrentTab() != null) {
                                List<DownloadVideoItem> downloadItemList = tabManager.getCurrentTab().videoItems;
                                // The download button appears only when the tab has at least one
                                // sniffed item and the page URL passes the block check, and the
                                // first item's file name labels it.
                                if (downloadItemList.size() > 0 && !JsRunner.isDownloadBlocked(webView.getUrl())) {
                                    floatBar.setShowDownload(true, downloadItemList.get(0).getFileName());
                                }
                                snifferView.showContentView(tabManager.getCurrentTab().videoItems);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
                break;
            case 4029:
                drawer_layout.closeDrawer(GravityCompat.START);
                break;
            case 4031:
                try {
                    // The event object is the keyboard-open flag. While the keyboard is open, a
                    // visible float bar is hidden and its tag set to true; when the keyboard
                    // closes, the bar comes back only if that tag is set. A failing cast, such as
                    // a null tag, is caught and logged.
                    boolean keyboardOpen = (boolean) e.getObj();
                    if (keyboardOpen) {
                        if (floatBar.getVisibility() == View.VISIBLE) {
                            floatBar.setTag(true);
                            floatBar.setVisibility(View.GONE);
                        }
                    } else {
                        if ((boolean) floatBar.getTag()) {
                            floatBar.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 4032:
                AnalyticsUtil.logEvent("sniff_web_video_click");
                BrowserApplication.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (!drawer_layout.isDrawerOpen(GravityCompat.START)) {
                                drawer_layout.openDrawer(GravityCompat.START);
                            } else {
                                drawer_layout.closeDrawer(GravityCompat.START);
                            }
                            if (tabManager != null && tabManager.getCurrentTab() != null) {
                                if (tabManager.getCurrentTab().videoItems.size() > 0) {
                                    snifferView.showContentView(tabManager.getCurrentTab().videoItems);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
                break;
            case 4033: {
                // Reads the saved count of blocked ads for the page and shows the toast only when
                // it is above zero.
                int adCount = SPUtils.getInt("settings_ad_block_webpage_num", 0);
                if (adCount > 0 && null != address_bar) {
                    AdBlockToast.showToast(getContext(), adCount);
                    address_bar.updateAdBlock();
                }
                break;
            }
            case 5019:
                WebViewConfig.applyPicMode(webView, BrowserSettings.getPicMode());
                break;
            case 5020:
                address_bar.notifyHeaderBackgroundChanged();
                break;
            case 5021:
                // Reapplies the fullscreen layout, then snaps the bar to match without animation.
                updateFullScreenState();
                updateAddressBarState();
                break;
            case 5022:
                try {
                    Objects.requireNonNull(tabManager.tabs.get(tabManager.currentIndex + 1));
                } catch (Exception ex) {
                    Logger.error(ex);
                }
                break;
            default:
                break;
        }

        // After any of these navigation or tab events, the current tab's title is pushed to the
        // address bar, except on the start page.
        if (e.getId() == 4001 || e.getId() == 4002 || e.getId() == 4003 || e.getId() == 4018 || e.getId() == 4019 || e.getId() == 4020) {
            if (null != tabManager.getCurrentTab() && !tabManager.getCurrentTab().isStartPage()) {
                String title = tabManager.getCurrentTab().getTitle();
                if (address_bar != null) {
                    address_bar.setWebTitle(title);
                }
            }
        }

        // Runs only while the fragment is visible and the activity is alive; the animation starts
        // half the screen width across and a quarter of the height down, e.g. (540, 480) on a 1080
        // by 1920 screen.
        if (e.getId() == 6012) {
            if (!isHidden()) {
                Activity activity = getActivity();
                if (null == activity || activity.isFinishing()) {
                    return;
                }
                downloadAnimView = activity.findViewById(R.id.id_download_view);
                downloadAnimView.setOnDownLoadAnimEnd(new DownloadAnimEndListener(this));
                if (TabManager.getInstance(getContext()).getCurrentTab() != null){
                    downloadAnimView.startPointAnim(DensityUtil.getScreenWidth() / 2, DensityUtil.getScreenHeight() / 4);
                }
            }
        }
    }

    /**
     * The header's left button closes the video drawer and reports the click as handled.
     */
    @Override
    public boolean onLeftClick() {
        drawer_layout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onTitleClick() {

    }

    @Override
    public void onNightMode() {

        // Reinjects page scripts into every tab's web view so loaded pages pick up the new mode;
        // the null checks here and below skip tabs without views and views not yet inflated.
        List<WebTab> tabList = TabManager.getInstance(getActivity()).tabs;
        for (WebTab tab : tabList) {
            if(null != tab){
                MixedWebView webView = tab.webView;
                if(null != webView){
                    webView.injectPageScripts();
                }
            }
        }

        if (null != floatBar) {
            floatBar.onNightModel();
        }
        if (null != headerView)
            headerView.onNightModel();
        if (null != downloadVideoView)
            downloadVideoView.setBackgroundColor(getResources().getColor(R.color.base_background));
        if (null != web_loading_view)
            web_loading_view.setBackgroundColor(getResources().getColor(R.color.base_background));
        if (null != address_bar)
            address_bar.notifyHeaderBackgroundChanged();
        // The status bar is recoloured only while the page is visible; showMe sets it again when
        // the page is shown.
        if (!isHidden()) {
            updateStatusBar(UiUtil.getBarColor());
        }
        if (null != address_bar) address_bar.onNightMode();
        if (null != snifferView) snifferView.onNightMode();
        if (null != download_complete_view) download_complete_view.onNightMode();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null == webView) {
            return;
        }
        // Pausing and resuming are forwarded to the current web view once one is attached.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null == webView) {
            return;
        }
        webView.onResume();
        // The fullscreen padding and float bar state are reapplied on each resume.
        updateFullScreenState();
    }

    /**
     * Shows or hides the float bar's download button from the current tab's sniffed items and the
     * block check; with no tab manager or no current tab it does nothing and leaves the button as
     * it was.
     */
    public final void updateDownloadButton() {
        if (tabManager != null && tabManager.getCurrentTab() != null) {
            boolean whiteCheck = !JsRunner.isDownloadBlocked(webView.getUrl());
            if (tabManager.getCurrentTab().videoItems.size() > 0 && whiteCheck) {
                floatBar.setShowDownload(true, tabManager.getCurrentTab().videoItems.get(0).getFileName());
            } else {
                floatBar.setShowDownload(false,"");
            }
        }
    }

    /**
     * Marks the page as showing, calls hideOthers, and restores the progress bar, address bar,
     * status bar and float bar; the stub must be inflated first, since pb_progress is used
     * unchecked.
     */
    @Override
    public void showMe() {
        super.showMe();
        AppState.webPageShowing = true;
        hideOthers();
        pb_progress.setVisibility(View.VISIBLE);
        updateAddressBarState();
        if (null != webView) {
            webView.onResume();
        }
        updateStatusBar(UiUtil.getBarColor());
        floatBar.show();
    }

    static {
        DEFAULT_INDEX = 0;
    }
}
