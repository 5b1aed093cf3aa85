/*
 * Wraps a stack of inner browser views behind one FrameLayout that presents itself as a single
 * BrowserView to the rest of the browser. Each inner view gets this object as its listener, and
 * most events are filtered and then forwarded to an outer webViewListener. New top-level loads
 * open a fresh inner view until a cap is reached and reuse the current one after that. webHistory
 * tracks the inner views and a current index that back/forward and nearly every delegating call go
 * through. A main-thread Handler drives a simulated progress counter, deferred load, reload and
 * finish steps, and the long-press link/image menu. Other members handle ad-block interception,
 * external-scheme links, resizing for the soft keyboard, swapping in the error view, and saving
 * and restoring the view stack.
 */
package com.galdavik.browser.webcore;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import app.tab.TabManager;

import app.webview.WebViewConfig;

import com.alibaba.fastjson.JSON;
import com.galdavik.browser.BrowserApplication;
import com.galdavik.browser.activity.gallery.GalleryActivity;
import com.galdavik.browser.analyze.AnalyticsUtil;
import com.galdavik.browser.bean.RedirectShortcutUrlInfo;
import com.galdavik.browser.bean.ResultRedirectShortcutUrl;
import com.galdavik.browser.constant.JsConstants;
import com.galdavik.browser.utils.CommonUtil;
import com.galdavik.browser.utils.DownloadUtil;
import com.galdavik.browser.utils.EventUtil;
import com.galdavik.browser.utils.FileUploadUtil;
import com.galdavik.browser.utils.PermissionUtil;
import com.galdavik.browser.utils.UrlUtil;
import com.galdavik.browser.utils.WebHelper;
import com.galdavik.browser.widget.SlideLayout;
import com.galdavik.browser.widget.XToast;
import com.galdavik.browser.widget.dialog.ACustomDialog;
import com.galdavik.browser.widget.dialog.WebMenuDialog;
import com.galdavik.browser.widget.web.BackstageAnim;
import util.ResUtil;
import util.UiUtil;
import util.AppState;
import com.mobile.utils.SPUtils;

import adblock.AdBlockManager;
import f1.AdBlockResponse;

import hot.fiery.browser.R;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.prefs.BrowserSettings;

import app.config.DefaultShortcuts;

import p1.AttachRunnable;
import p1.PendingLoad;

import app.history.HistoryItem2;
import model.HitResult;

import webview.BrowserView;
import webview.WebViewCallbacks;
import webview.WebViewListener;

import script.JsRunner;

import util.ActivityUtil;
import util.ClipboardUtil;
import util.DensityUtil;
import util.Logger;

public class MixedWebView extends FrameLayout implements BrowserView, WebViewListener, View.OnLongClickListener, ViewTreeObserver.OnGlobalLayoutListener {
  
  /**
   * createWebView instantiates this class through its single-argument Context constructor, so any
   * replacement class must declare one.
   */
  public final Class<? extends BrowserView> webViewClass = TWebView.class;
  /**
   * Used only by init, which calls onWebViewCoreNeedsInit on it before the first attachCore in the
   * process.
   */
  public final WebViewCallbacks webViewFactory = new TWebView.NoOpCallbacks();
  /**
   * Static, so every instance shares one background thread; cancelPendingRequests runs its
   * disconnect loop here rather than on the caller's thread.
   */
  public static ExecutorService executor = Executors.newSingleThreadExecutor();
  /**
   * Static: the first attachCore of any instance sets it, and later instances then skip the
   * factory init. loadUrl creates or drives inner views only while both this flag and coreReady
   * are true.
   */
  public static boolean coreAttached = false;
  
  /**
   * A copy-on-write list, so the executor thread can iterate and clear it while other threads
   * touch it without a ConcurrentModificationException.
   */
  public List<HttpURLConnection> connections = new CopyOnWriteArrayList<>();
  /**
   * loadUrl clears it and onReceivedIcon sets it. getFavicon returns null until it is set, so a
   * stale icon from the previous page is not shown.
   */
  public boolean faviconReady = false;
  /**
   * Created in init, so it is non-null once any constructor returns. Its getCurrent() is the inner
   * view that most calls below delegate to.
   */
  public TWebHisList webHistory;
  public SlideLayout slideLayout = null;
  
  /**
   * The URL this wrapper reports. loadUrl, navigation, title and history callbacks all overwrite
   * it, and the start-page asset URL marks the home state.
   */
  public String currentUrl = null;
  /**
   * Cleared when a load starts and set once the inner view reports visited history, an error or a
   * download. The ad-block check, reload's choice between reload and loadUrl, and canGoForward all
   * depend on it.
   */
  public boolean userNavigated = false;
  /**
   * Simulated progress from 0 to 100, where 100 means idle. startProgressTimer resets it to 0,
   * handler message 1001 raises it one step at a time up to 90, and finishLoading jumps it to 100.
   */
  public int progress = 0;
  /**
   * Outer listener for forwarded events. It may be null, so every forward checks it first.
   */
  public WebViewListener webViewListener = null;
  /**
   * True while onGlobalLayout has shrunk the inner view for the soft keyboard; updateSlideState
   * leaves swipe navigation off while it holds.
   */
  public boolean layoutShrunk = false;
  /**
   * -1 until the first configuration change; onGlobalLayout only resizes while this matches the
   * current orientation or is still -1.
   */
  public int orientation = -1;
  /**
   * Text zoom percentage pushed to every existing inner view and applied to each new one.
   */
  public int textZoom = 100;
  /**
   * The URL exactly as last passed to loadUrl; unlike currentUrl, later callbacks never overwrite
   * it.
   */
  public String originUrl = null;
  public String title = null;
  /**
   * Set by onPause and cleared by onResume; onGlobalLayout ignores layout passes while it is set.
   */
  public boolean paused = false;
  /**
   * -1 means no ACTION_DOWN has been recorded for the current gesture; the touch-up swipe check
   * requires both coordinates to be 0 or more.
   */
  public int downY = -1;
  public int downX = -1;
  /**
   * Set by onPageLoadRequested for any page but the start page, and cleared when a navigation
   * begins. onLoadResource ends progress early only while it is set.
   */
  public boolean loadingPage = false;
  /**
   * Once onDestroy sets it, handler messages, loadUrl and attachCore all return without acting.
   */
  public boolean destroyed = false;
  /**
   * Remembers which of the two vertical-swipe events was posted last, so the touch-up logic does
   * not post the same one on every swipe.
   */
  public boolean scrollFlag = true;
  
  /**
   * View-relative coordinates of the latest touch event. They serve as the origin of the
   * open-in-background animation and are passed to the ad-removal page script.
   */
  public int lastTouchX = 0;
  public int lastTouchY = 0;
  
  public boolean noImage = false;
  /**
   * Null or empty leaves new inner views with their own default agent.
   */
  public String userAgent = null;
  /**
   * False until the first onUpdateVisitedHistory or a state restore. Until then loadUrl only
   * records currentUrl and loadDataWithBaseURL queues into pendingLoadData, and both are replayed
   * when the flag flips.
   */
  public boolean coreReady = false;
  /**
   * Redirect target that getRedirectUrl chose for the last loadUrl, or null. While the current
   * inner view shows it, titles from it are ignored and history updates do not copy it into
   * currentUrl.
   */
  public String interceptedUrl = null;
  
  /**
   * Bound to the main looper, so its messages touch views on the UI thread whatever thread sends
   * them.
   */
  public Handler handler = new WebViewHandler(this, Looper.getMainLooper());
  /**
   * Reused on every layout pass to avoid allocating a Rect each time.
   */
  public Rect visibleFrame = new Rect();
  public int visibleHeight = 0;
  /**
   * Cleared on each ACTION_DOWN (except on an error page) and set by updateSlideState; the
   * touch-up logic reads it to pick which swipe event to post.
   */
  public boolean slideActive = false;
  
  public PendingLoad pendingLoadData;
  /**
   * Bundle handed to the constructor or kept by restoreState2 when it could not restore.
   * attachCore restores from it instead of loading the start page.
   */
  public Bundle savedState = null;
  /**
   * The handler's menu code sets it to 0, or to 1 when the hit is an image. The ad-block menu item
   * sends it to the page script.
   */
  public int menuType;
  /**
   * URLs already matched as blocked on the current page, so repeat requests skip the matcher.
   * resetState empties it on each navigation.
   */
  public CopyOnWriteArrayList<String> blockedUrls = new CopyOnWriteArrayList<>();
  /**
   * Inflated once in init and added or removed as a child by setErrorViewVisible.
   */
  public View errorView = null;
  /**
   * -1 while no direction has been picked in the current gesture; ACTION_MOVE sets 1 to 4 once
   * movement passes the touch slop.
   */
  public int scrollDirection = -1;
  /**
   * Time in milliseconds of the last touch-up or cancel. shouldOverrideUrlLoading treats a link
   * navigation within 1000 ms of it as a tap.
   */
  public long lastTouchTime;
  /**
   * While true, WebFragment shows no loading view for this tab's pages.
   */
  public boolean skipLoadingView = false;
  
  /**
   * True when there is no current inner view or it is scrolled to the very top.
   */
  public boolean isAtTop() {
    return webHistory.getCurrent() == null || ((View) webHistory.getCurrent()).getScrollY() == 0;
  }
  
  /**
   * Cap on inner views: load paths create a new view only while the list is shorter than this and
   * reuse the current view otherwise. Pre-install builds get 1, others 6.
   */
  private int getWebViewMaxCount() {
    return CommonUtil.isPreInstallVersion() ? 1 : 6;
  }
  
  /**
   * Drops the view from the local stack first, then lets the outer listener react to the removal.
   */
  @Override
  public void removeWebView(BrowserView webView) {
    if (webHistory != null) {
      webHistory.remove(webView);
    }
    if (webViewListener != null) {
      webViewListener.removeWebView(webView);
    }
  }
  
  public MixedWebView(Context context) {
    super(context);
    init();
  }
  
  @Override
  public void onWindowDetached(BrowserView webView, Object resultMsg) {
  
  }
  
  @Override
  public void onSaveTitle(BrowserView webView, String url, String title) {
  
  }
  
  /**
   * Reflects only the current inner view; with no current view it reports no error.
   */
  @Override
  public boolean isLoadError() {
    if (webHistory.getCurrent() != null) {
      return webHistory.getCurrent().isLoadError();
    }
    return false;
  }
  
  /**
   * Looks up the current inner view's entry at that view's own history index. Any exception is
   * swallowed and gives null.
   */
  @Override
  public HistoryItem2 getHistoryItem(int index) {
    try {
      if (webHistory != null && webHistory.getCurrent() != null) {
        return webHistory.getCurrent().getHistoryItem(webHistory.getCurrent().getHistoryIndex());
      }
    } catch (Exception e) {}
    return null;
  }
  
  /**
   * Static nested class holding an explicit reference to its wrapper. Message 1001 is a progress
   * tick, 1002 reloads currentUrl through loadUrl, 1003 calls reload, 1004 finishes loading, and
   * any other code builds the long-press menu from a message filled by requestFocusNodeHref.
   */
  static class WebViewHandler extends Handler {
    final MixedWebView webView;
    
    WebViewHandler(MixedWebView webView, Looper looper) {
      super(looper);
      this.webView = webView;
    }
    
    @Override
    public void handleMessage(Message msg) {
      // Messages arriving after onDestroy are dropped, so delayed ticks and deferred loads cannot
      // touch a destroyed view.
      if (webView.destroyed || msg.getData() == null) {
        return;
      }
      switch (msg.what) {
        case 1001: {
          // Ticks every 10 ms and adds 1 while progress is below 90, so progress climbs from 0 to
          // 90 in about 0.9 s. From 90 it keeps rescheduling without moving until finishLoading
          // sets 100 or currentUrl becomes the start page.
          if (webView.progress != 100 && !"file:///android_asset/start.html".equals(webView.currentUrl)) {
            webView.handler.sendEmptyMessageDelayed(1001, 10);
            if (webView.webViewListener != null && webView.progress < 90) {
              webView.progress++;
              webView.webViewListener.onProgressChanged(webView.progress);
            }
          }
          break;
        }
        case 1002: {
          webView.loadUrl(webView.currentUrl);
          break;
        }
        case 1003: {
          webView.reload();
          break;
        }
        case 1004: {
          webView.finishLoading();
          break;
        }
        default: {
          // The url, src and title keys are the ones WebView.requestFocusNodeHref fills. A missing
          // key falls back to the hit result's extra, which is the link or image URL.
          String linkUrl = msg.getData().get("url") == null ? webView.getHitResult().extra : (String) msg.getData().get(
            "url");
          String imageUrl = msg.getData().get("src") == null ? webView.getHitResult().extra : (String) msg.getData().get(
            "src");
          String alt = msg.getData().get("title") == null ? webView.getHitResult().extra : (String) msg.getData().get(
            "title");
          
          Log.i("mixedwebview", "web menu url=" + linkUrl);
          Log.i("mixedwebview", "web menu src=" + imageUrl);
          
          webView.menuType = 0;
          List<String> itemList = new ArrayList<>();
          // Anchor entries come first and image entries are appended, so an image inside a link
          // shows both groups.
          if (WebViewConfig.isAnchor(webView.getHitResult())) {
            itemList.addAll(Arrays.asList(webView.getContext().getResources().getStringArray(R.array.web_menu_anchor)));
            if (webView.menuType != 1) {
              webView.menuType = 0;
            }
          }
          if (WebViewConfig.isImage(webView.getHitResult())) {
            itemList.addAll(Arrays.asList(webView.getContext().getResources().getStringArray(R.array.web_menu_image)));
            webView.menuType = 1;
          }
          // A hit that is neither an anchor nor an image shows no menu at all.
          if (itemList.size() == 0) {
            return;
          }
          new WebMenuDialog().showItems(
            webView.getContext(),
            itemList,
            linkUrl,
            alt,
            new MenuItemClickListener(this, itemList, imageUrl, linkUrl)
          );
          break;
        }
      }
    }
    
    /**
     * Identifies the clicked entry by comparing its label text with string resources, so the menu
     * arrays must hold exactly those strings.
     */
    private static class MenuItemClickListener implements AdapterView.OnItemClickListener {
      private final MixedWebView.WebViewHandler handler;
      private final List items;
      private final String imageUrl;
      private final String linkUrl;
      
      MenuItemClickListener(MixedWebView.WebViewHandler handler, List items, String imageUrl, String linkUrl) {
        this.handler = handler;
        this.items = items;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
      }
      
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String name = (String) items.get(position);
        if (name.equals(ResUtil.getString(R.string.web_menu_open_image))) {
          // Opens the gallery only when the image URL differs from the page URL, passing the page
          // URL as the "data" extra.
          if (!TextUtils.equals(imageUrl, handler.webView.getUrl())) {
            Intent intent = new Intent(handler.webView.getContext(), GalleryActivity.class);
            intent.setData(Uri.parse(imageUrl));
            intent.putExtra("data", handler.webView.getUrl());
            handler.webView.getContext().startActivity(intent);
          }
          AnalyticsUtil.logEvent("web_menu_open_image");
        } else if (name.equals(ResUtil.getString(R.string.web_menu_save_image))) {
          // The context must be an Activity. The download starts only after storage permission is
          // granted, in PermissionCallback.onGranted.
          PermissionUtil.requestPermission((Activity) handler.webView.getContext(), PermissionUtil.PERMISSION_STORAGE,
                                           new PermissionCallback(this));
          AnalyticsUtil.logEvent("web_menu_save_image");
        } else if (name.equals(ResUtil.getString(R.string.web_menu_share_image))) {
          CommonUtil.shareText(handler.webView.getContext(), imageUrl);
          AnalyticsUtil.logEvent("web_menu_share_image");
        } else if (name.equals(ResUtil.getString(R.string.web_menu_open_in_background))) {
          // The fly-to-tab animation plays only while the tab manager has room, but addTab is
          // called either way.
          if (!TabManager.getInstance(handler.webView.getContext()).isFull()) {
            Activity activity = (Activity) handler.webView.getContext();
            if (activity != null) {
              int[] clickLocation = new int[]{handler.webView.getLastTouchX(), handler.webView.getLastTouchY()};
              View toView = activity.findViewById(R.id.menubar_tab);
              BackstageAnim.startAnim(activity, clickLocation, toView);
            }
          }
          TabManager.getInstance(handler.webView.getContext()).addTab(linkUrl);
          AnalyticsUtil.logEvent("web_menu_open_in_background");
        } else if (name.equals(ResUtil.getString(R.string.web_menu_open_new_window))) {
          EventUtil.post(5026);
          TabManager.getInstance(handler.webView.getContext()).insertTab(linkUrl);
          AnalyticsUtil.logEvent("web_menu_open_new_window");
        } else if (name.equals(ResUtil.getString(R.string.web_menu_copy_link))) {
          ClipboardUtil.copyText(linkUrl);
          XToast.showToast(R.string.download_copy_success);
          AnalyticsUtil.logEvent("web_menu_copy_link");
        } else if (name.equals(ResUtil.getString(R.string.web_menu_share_link))) {
          CommonUtil.shareText(handler.webView.getContext(), linkUrl);
          AnalyticsUtil.logEvent("web_menu_share_link");
        } else if (name.equals(ResUtil.getString(R.string.settings_ad_block))) {
          // The ad-block item sends the hit URL, menuType and last touch Y to the page's
          // removeAdElementAndSaveInfo function.
          String url = handler.webView.getHitResult().extra;
          String type = String.valueOf(handler.webView.menuType);
          String touchY = String.valueOf(handler.webView.lastTouchY);
          
          Log.i("mixedwebview", "AD  url: " + url + "\n" + "type: " + type + "\n" + "touchY: " + touchY);
          handler.webView.evaluateJavascript("removeAdElementAndSaveInfo(\"" + url + "\",\"" + type + "\"," + "\"" + touchY + "\")");
          AnalyticsUtil.logEvent("web_menu_ad_block");
        }
      }
      
      private static class PermissionCallback implements PermissionUtil.PermissionListener {
        private final MixedWebView.WebViewHandler.MenuItemClickListener menuListener;
        
        PermissionCallback(MixedWebView.WebViewHandler.MenuItemClickListener menuListener) {
          this.menuListener = menuListener;
        }
        
        @Override
        public void onGranted() {
          // Shows the download badge, then queues the image download with the current page URL
          // passed alongside.
          WebHelper.notifyDownloadRedDot();
          Context activity = menuListener.handler.webView.getContext();
          DownloadUtil.startSimpleRequest(activity, menuListener.imageUrl,
                                          menuListener.handler.webView.currentUrl);
        }
        
        @Override
        public void onDenied() {
        }
      }
      
    }
    
  }
  
  /**
   * An image resource (.jpg, .png, .gif, .webp path) loading while a page load is still pending
   * ends the simulated progress early. For example "/img/a.png?x=1" matches because getPath drops
   * the query. Malformed URLs are only logged.
   */
  @Override
  public void onLoadResource(final String url) {
    try {
      URL uri = new URL(url);
      if (progress != 100 && loadingPage && (uri.getPath().endsWith(".jpg") || uri.getPath().endsWith(".png") ||
                                             uri.getPath().endsWith(".gif") || uri.getPath().endsWith(".webp"))) {
        handler.sendEmptyMessage(1004);
      }
    } catch (Exception e) {
      Logger.error(e);
    }
  }
  
  /**
   * Checks in order: the start page always loads in place; the outer listener may claim the URL;
   * non-http/file/content schemes become intents; store web links open the store app. Anything
   * else is an in-wrapper navigation that may spawn a new inner view.
   */
  @Override
  public boolean shouldOverrideUrlLoading(final String url) {
    try {
      if ("file:///android_asset/start.html".equals(url)) {
        return false;
      }
      if (webViewListener != null && webViewListener.shouldOverrideUrlLoading(url)) {
        return true;
      }
      String scheme = Uri.parse(url).getScheme();
      if (scheme != null && !scheme.startsWith("http") && !scheme.startsWith("file") && !scheme.startsWith("content")) {
        PackageManager packageManager = getContext().getPackageManager();
        // Flag 1 is Intent.URI_INTENT_SCHEME. Clearing component and selector and requiring
        // BROWSABLE means the URL can reach only activities matched by action, category and data.
        final Intent intent = Intent.parseUri(url, 1);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        final List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // Progress is ended before any external hand-off, because the inner view will not load
        // this URL.
        finishLoading();
        if (resolveInfos != null && resolveInfos.size() > 0) {
          // More than one match goes straight to startActivity and lets the system resolve it.
          // Exactly one match asks for confirmation in a dialog naming that app.
          if (resolveInfos.size() > 1) {
            getContext().startActivity(intent);
          } else {
            try {
              new ACustomDialog.Builder(getContext())
                .setMessage(ResUtil.getString(R.string.base_open_with) + ": " + resolveInfos.get(0).activityInfo.applicationInfo.loadLabel(
                  getContext().getPackageManager()))
                .setPositiveButton(R.string.b_base_open,
                                   new ACustomDialog.OnDialogClickListener() {
                                     @Override
                                     public void onClick(ACustomDialog dialog) {
                                       dialog.dismiss();
                                       try {
                                         MixedWebView.this.getContext().startActivity(intent);
                                       } catch (Exception e) {
                                         e.printStackTrace();
                                       }
                                     }
                                   })
                .setNegativeButton(R.string.b_base_cancel, new ACustomDialog.OnDialogClickListener() {
                  @Override
                  public void onClick(ACustomDialog dialog) {
                    dialog.dismiss();
                  }
                })
                .create().show();
            } catch (Exception e) {
              Logger.error(e);
            }
          }
          return true;
        } else if (!TextUtils.isEmpty(intent.getPackage())) {
          Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                                           Uri.parse("market://details?id=" + intent.getPackage()));
          getContext().startActivity(marketIntent);
          return true;
        } else if (getUrl().startsWith("file")) {
          return false;
        } else {
          Log.i("mixedwebview", "scheme error");
          return true;
        }
      } else if (url.startsWith("https://play.google.com/store/apps/")) {
        String startUrl = url.replaceAll("https://play.google.com/store/apps/", "market://");
        try {
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(startUrl));
          intent.setPackage("com.android.vending");
          getContext().startActivity(intent);
          finishLoading();
          // Posts event 5001 when the current history entry is the start page.
          HistoryItem2 historyItem2 = getHistoryItem(getHistoryIndex());
          if (historyItem2 != null && "file:///android_asset/start.html".equals(
            historyItem2.url)) {
            EventUtil.post(5001);
          }
          return true;
        } catch (Exception e) {
          Logger.error(e);
        }
      }
      // Ordinary navigation: resets the load flags, records the URL, restarts simulated progress
      // and clears per-page block state.
      loadingPage = false;
      userNavigated = false;
      currentUrl = url;
      startProgressTimer();
      resetState();
      Log.i("mixedwebview", "last1 touch time =" + lastTouchTime);
      HitResult result = getHitResult();
      Log.i("mixedwebview", "last touch type=" + result.type);
      boolean isLinkClick = result.type == 1 ||
                            result.type == 8 ||
                            result.type == 7 ||
                            result.type == 6;
      // a link tapped just now opens in a new web view while there is room for one
      if (isLinkClick && System.currentTimeMillis() - lastTouchTime < 1000) {
        // Zeroed so a second redirect within the same second is not taken for another tap.
        lastTouchTime = 0;
        // At the cap the method falls through to return false, so the current inner view navigates
        // itself.
        if (webHistory.webViews.size() < getWebViewMaxCount()) {
          BrowserView webView = createWebView();
          if (webView != null) {
            webView.loadUrl(currentUrl);
            webHistory.add(webView);
            return true;
          }
          Log.i("mixedwebview", "exceed max multi webview count, load by self");
          return false;
        }
      }
    } catch (Exception e) {
      Log.i("mixedwebview", "web override url error");
      Logger.error(e);
    }
    return false;
  }
  
  /**
   * Start-page events are not forwarded, so the outer listener never sees the home asset as a page
   * load.
   */
  @Override
  public void onPageStarted(String url) {
    try {
      if ("file:///android_asset/start.html".equals(url)) {
        return;
      }
      if (webViewListener != null) {
        webViewListener.onPageStarted(url);
      }
    } catch (Exception e) {
      Log.i("mixedwebview", "web page start error");
      Logger.error(e);
    }
  }
  
  @Override
  public void onPageFinished(String url) {
    try {
      if ("file:///android_asset/start.html".equals(url)) {
        return;
      }
      if (webViewListener != null) {
        webViewListener.onPageFinished(url);
      }
      // After 500 ms, if the view is still attached and the stored count of blocked items is above
      // zero with ad-block tips enabled, posts event 4033.
      BrowserApplication.mainHandler.postDelayed(new Runnable() {
        @Override
        public void run() {
          if (!ActivityUtil.isAttached(MixedWebView.this)) {
            return;
          }
          int count = SPUtils.getInt("settings_ad_block_webpage_num", 0);
          if (count > 0 && BrowserSettings.isAdBlockTips()) {
            Logger.debug("ad block " + count);
            EventUtil.post(4033);
          }
        }
      }, 500);
      // Scripts are injected again on each finish, because the new document has lost anything
      // injected earlier.
      injectPageScripts();
    } catch (Exception e) {
      Log.i("mixedwebview", "web page finish error");
      Logger.error(e);
    }
  }
  
  /**
   * The home sentinel clears the title; data: titles and titles from an intercepted redirect are
   * ignored. Otherwise currentUrl is resynced from the inner view and both title events are
   * forwarded. A null title throws inside the try and is only logged.
   */
  @Override
  public void onReceivedTitle(String title) {
    try {
      if ("proj://home".equals(title) || "file:///android_asset/start.html".equals(currentUrl) ||
          ("file:///android_asset/start.html".equals(webHistory.getCurrent().getUrl()))) {
        this.title = "";
        return;
      }
      if (title.startsWith("data:")) {
        return;
      }
      if (interceptedUrl != null && interceptedUrl.equals(webHistory.getCurrent().getUrl())) {
        Log.i("mixedwebview", "ignore intercepted title");
        return;
      }
      this.title = title;
      if (!("file:///android_asset/start.html".equals(webHistory.getCurrent().getUrl()))) {
        currentUrl = webHistory.getCurrent().getUrl();
      }
      Log.i("mixedwebview", "onReceivedTitle title=" + this.title + ", url=" + currentUrl);
      if (webViewListener != null) {
        webViewListener.onReceivedTitle(title);
      }
      if (webViewListener != null) {
        webViewListener.onSaveTitle(this, currentUrl, this.title);
      }
    } catch (Exception e) {
      Log.i("mixedwebview", "web receive title error");
      Logger.error(e);
    }
  }
  
  @Override
  public void onReceivedIcon(Bitmap icon) {
    try {
      // Set before the home-page check, so it is true even when the icon is not forwarded.
      faviconReady = true;
      if ("proj://home".equals(webHistory.getCurrent().getTitle()) || "file:///android_asset/start.html".equals(currentUrl) ||
          ("file:///android_asset/start.html".equals(webHistory.getCurrent().getUrl()))) {
        return;
      }
      if (webViewListener != null) {
        webViewListener.onReceivedIcon(icon);
      }
      if (webViewListener != null) {
        webViewListener.onSaveTitle(this, currentUrl, title);
      }
      
    } catch (Exception e) {
      Log.i("mixedwebview", "web receive icon error");
      Logger.error(e);
    }
  }
  
  /**
   * Forwards currentUrl rather than the argument, then ends the simulated progress.
   */
  @Override
  public void onLoadCancelled(String url) {
    try {
      if (webViewListener != null) {
        webViewListener.onLoadCancelled(currentUrl);
      }
      finishLoading();
    } catch (Exception e) {
      Log.i("mixedwebview", "web page cancel error");
      Logger.error(e);
    }
  }
  
  @Override
  public void onShowCustomView(View view, Object callback) {
    try {
      if (webViewListener != null) {
        webViewListener.onShowCustomView(view, callback);
      }
    } catch (Exception e) {
      Log.i("mixedwebview", "web show custom view error");
      Logger.error(e);
    }
  }
  
  @Override
  public void onHideCustomView() {
    try {
      if (webViewListener != null) {
        webViewListener.onHideCustomView();
      }
    } catch (Exception e) {
      Log.i("mixedwebview", "web hide custom view error");
      Logger.error(e);
    }
  }
  
  /**
   * Creates a new inner view flagged as a window, hands it to the current view with resultMsg
   * through onWindowDetached, and pushes it onto the stack before telling the outer listener.
   */
  @Override
  public void onCreateWindow(BrowserView webView, Object resultMsg) {
    if (webHistory != null && webHistory.getCurrent() != null) {
      BrowserView newWebView = createWebView();
      if (newWebView != null && webHistory.getCurrent() != null) {
        newWebView.setWindow(true);
        webHistory.getCurrent().onWindowDetached(newWebView, resultMsg);
        webHistory.add(newWebView);
      }
    }
    if (webViewListener != null) {
      webViewListener.onCreateWindow(webView, resultMsg);
    }
  }
  
  @Override
  public void onShowFileChooser(ValueCallback<?> filePathCallback, String acceptType, WebChromeClient.FileChooserParams fileChooserParams) {
    try {
      // The context must be an Activity. The chooser opens before the outer listener is told.
      FileUploadUtil.openFileChooser((Activity) getContext(), filePathCallback, acceptType, fileChooserParams);
      if (webViewListener != null) {
        webViewListener.onShowFileChooser(filePathCallback, acceptType, fileChooserParams);
      }
    } catch (Exception e) {
      Log.i("mixedwebview", "web show file chooser error");
      Logger.error(e);
    }
  }
  
  /**
   * Inner progress values are not copied into progress. Reaching 100 schedules a finish one second
   * later, and any other value cancels a pending finish, so a brief 100 followed by a redirect
   * does not end the load.
   */
  @Override
  public void onProgressChanged(int newProgress) {
    if (newProgress == 100 && progress != 100) {
      handler.sendEmptyMessageDelayed(1004, 1000);
    } else {
      handler.removeMessages(1004);
    }
  }
  
  @Override
  public void handleSslError(Object handler, boolean isSslOk) {
    try {
      if (webHistory.getCurrent() != null) {
        webHistory.getCurrent().handleSslError(handler, isSslOk);
      }
      // On a rejected certificate the progress is ended, since the page will not load.
      if (!isSslOk) {
        finishLoading();
      }
    } catch (Exception e) {
      Log.i("mixedwebview", "handle ssl error");
      Logger.error(e);
    }
  }
  
  @Override
  public void onPageLoadRequested(String url) {
    if ("file:///android_asset/start.html".equals(url)) {
      return;
    }
    // Marks a page load as pending for onLoadResource. The start page is excluded.
    loadingPage = true;
    if (webViewListener != null) {
      webViewListener.onPageLoadRequested(url);
    }
  }
  
  /**
   * The first call flips coreReady and replays whatever arrived earlier: queued HTML data first,
   * otherwise currentUrl (or its redirect) in a new or reused inner view. After that each call
   * marks navigation, syncs the URL, reinjects scripts and forwards. It returns false only when
   * something throws.
   */
  @Override
  public boolean onUpdateVisitedHistory(String url) {
    try {
      if (!coreReady) {
        coreReady = true;
        if (pendingLoadData != null) {
          loadDataWithBaseURL((String) pendingLoadData.baseUrl, (String) pendingLoadData.data,
                              (String) pendingLoadData.mimeType, (String) pendingLoadData.encoding,
                              (String) pendingLoadData.historyUrl);
          pendingLoadData = null;
        } else if (!TextUtils.isEmpty(currentUrl) && !"file:///android_asset/start.html".equals(currentUrl)) {
          if (webHistory.webViews.size() < getWebViewMaxCount()) {
            BrowserView webView = createWebView();
            if (webView != null) {
              webView.loadUrl(interceptedUrl == null ? currentUrl : interceptedUrl);
              webHistory.add(webView);
            }
          } else {
            webHistory.getCurrent().loadUrl(interceptedUrl == null ? currentUrl : interceptedUrl);
          }
          startProgressTimer();
        }
      }
      userNavigated = true;
      // Only http(s) URLs update currentUrl, and never to the intercepted redirect. For example, a
      // file: or data: URL leaves it unchanged.
      if (url != null && url.startsWith("http")) {
        if (!url.equals(currentUrl) && !url.equals(interceptedUrl)) {
          currentUrl = url;
        }
      }
      injectPageScripts();
      if (webViewListener != null) {
        webViewListener.onUpdateVisitedHistory(url);
      }
      return true;
    } catch (Exception e) {
      Log.i("mixedwebview", "update history error");
      Logger.error(e);
      return false;
    }
  }
  
  @Override
  public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
    try {
      Log.i("mixedwebview", "onDownloadStart");
      finishLoading();
      userNavigated = true;
      // An inner view with no history that produced only a download is discarded when other views
      // exist, and the previous view's URL becomes current again.
      if (webHistory.getCurrent().getHistoryCount() == 0 && webHistory.webViews.size() > 1) {
        webHistory.remove(webHistory.getCurrent());
        currentUrl = webHistory.getCurrent().getUrl();
      }
      if (webViewListener != null) {
        webViewListener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
      }
    } catch (Exception e) {
      Log.i("mixedwebview", "web download start error");
      Logger.error(e);
    }
  }
  
  /**
   * Returning null lets the request load normally. The main document URL is never intercepted, and
   * a response from the outer listener takes priority over ad blocking.
   */
  @Override
  public WebResourceResponse shouldInterceptRequest(final String url) {
    try {
      if (url.equals(getUrl())) {
        return null;
      }
      if (webViewListener != null) {
        WebResourceResponse response = webViewListener.shouldInterceptRequest(url);
        if (response != null) {
          return response;
        }
      }
      if (BrowserSettings.isAdBlock()) {
        try {
          // Ad blocking is skipped on the start page and on pages whose URL contains the excluded
          // host fragment in the code.
          if ("file:///android_asset/start.html".equals(currentUrl) || (currentUrl != null && currentUrl.contains(".google."))) {
            return null;
          }
          // Only subresources after the page has reported history are checked. Before that,
          // execution drops to the top-page log and the request is allowed.
          if (!url.equals(currentUrl) && userNavigated) {
            if (blockedUrls.contains(url)) {
              Log.i("mixedwebview", "blocked yet");
              return AdBlockResponse.blocked();
            }
            AdBlockManager manager = AdBlockManager.getInstance();
            boolean isBlock = false;
            try {
              ArrayList filters = manager.filters;
              // A null or empty filter list never blocks, and an exception while matching leaves
              // the request allowed.
              if (filters != null && filters.size() > 0) {
                String host = new URL(url).getHost();
                // a first result of "3" means the request is blocked
                if (manager.matcher.match(host, url, false, manager.filters)[0].equals("3")) {
                  isBlock = true;
                }
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
            if (isBlock) {
              blockedUrls.add(url);
              Logger.debug("adblock by adBlockPlus.");
              return AdBlockResponse.blocked();
            }
            return null;
          }
          Log.i("mixedwebview", "top page, ignore ad block");
        } catch (Exception e) {
          Logger.error(e);
        }
      }
    } catch (Exception e) {
      Log.i("mixedwebview", "web intercept request error");
      Logger.error(e);
    }
    return null;
  }
  
  @Override
  public void onReceiveError() {
    try {
      Log.i("mixedwebview", "web receive error");
      userNavigated = true;
      if (webViewListener != null) {
        webViewListener.onReceiveError();
      }
      // The inner view is hidden at once, while the error script and error view follow 100 ms
      // later.
      postDelayed(new Runnable() {
        @Override
        public void run() {
          evaluateJavascript(JsConstants.ERROR_JS_SRC);
          setErrorViewVisible(true);
        }
      }, 100);
      
      if (webHistory.getCurrent() != null) {
        ((View) webHistory.getCurrent()).setVisibility(View.GONE);
      }
      
      finishLoading();
      updateSlideState();
    } catch (Exception e) {
      Logger.error(e);
    }
  }
  
  @Override
  public void onReceivedSslError(Object handler, SslError error) {
    try {
      if (webViewListener != null) {
        webViewListener.onReceivedSslError(handler, error);
      }
    } catch (Exception e) {
      Log.i("mixedwebview", "web receive ssl error failed");
      Logger.error(e);
    }
  }
  
  /**
   * Swipe navigation is re-enabled only off the start page, while the keyboard has not shrunk the
   * layout, and when the page cannot scroll horizontally either way. Back is always allowed and
   * forward follows canGoForward. slideLayout is looked up lazily from the root view.
   */
  @Override
  public void updateSlideState() {
    if (webHistory.getCurrent() == null) {
      return;
    }
    slideActive = true;
    if ("file:///android_asset/start.html".equals(currentUrl)) {
    } else {
      if (slideLayout == null) {
        slideLayout = ActivityUtil.findView(ActivityUtil.getRootView(this), SlideLayout.class);
      }
      if (!layoutShrunk && !ViewCompat.canScrollHorizontally((View) webHistory.getCurrent(), 1) &&
          !ViewCompat.canScrollHorizontally((View) webHistory.getCurrent(), -1)) {
        if (slideLayout != null) {
          slideLayout.setEnabled(true);
          slideLayout.setCanGoBack(true);
          slideLayout.setCanGoForward(canGoForward());
        }
      }
    }
    if (webViewListener != null) {
      webViewListener.updateSlideState();
    }
  }
  
  @Override
  public final void setPageReady(boolean pageReady) {
    if (webViewListener != null) {
      webViewListener.setPageReady(pageReady);
    }
  }
  
  @Override
  public final void setWebViewListener(WebViewListener webViewListener) {
    this.webViewListener = webViewListener;
  }
  
  /**
   * Pushes the agent to each existing inner view; views made later get it in createWebView.
   * setNoImage and setTextZoom follow the same pattern.
   */
  @Override
  public void setUserAgent(String userAgent) {
    this.userAgent = userAgent;
    if (!UiUtil.isEmpty(webHistory.webViews)) {
      for (BrowserView view : webHistory.webViews) {
        view.setUserAgent(this.userAgent);
      }
    }
  }
  
  @Override
  public void setWindow(boolean fullScreen) {
    if (webHistory.getCurrent() != null) {
      webHistory.getCurrent().setWindow(fullScreen);
    }
  }
  
  @Override
  public boolean isHistoryAvailable() {
    if (webHistory.getCurrent() != null) {
      return webHistory.getCurrent().isHistoryAvailable();
    }
    return false;
  }
  
  /**
   * Counts inner views, not the entries inside each view's own history.
   */
  @Override
  public int getHistoryCount() {
    return webHistory == null ? 0 : webHistory.webViews.size();
  }
  
  @Override
  public String getTitle() {
    return title;
  }
  
  @Override
  public String getUrl() {
    if (currentUrl != null && currentUrl.endsWith("/")) {
      currentUrl = currentUrl.substring(0, currentUrl.length() - 1);
    }
    return currentUrl;
  }
  
  @Override
  public int getHistoryIndex() {
    // Index into the inner-view list, not into a single view's history.
    return webHistory == null ? 0 : webHistory.currentIndex;
  }
  
  @Override
  public void findNext(boolean forward) {
    try {
      if (webHistory.getCurrent() != null) {
        webHistory.getCurrent().findNext(forward);
      }
    } catch (Exception e) {
      Log.i("mixedwebview", "web find next error");
      Logger.error(e);
    }
  }
  
  @Override
  public void evaluateJavascript(String js) {
    if (webHistory.getCurrent() != null) {
      webHistory.getCurrent().evaluateJavascript(js);
    }
  }
  
  @Override
  public WebSettings getSettings() {
    if (webHistory.getCurrent() != null) {
      return webHistory.getCurrent().getSettings();
    }
    return null;
  }
  
  /**
   * Requires userNavigated. It is then true if a later inner view exists or the current view can
   * go forward within itself; for example with 3 views and index 1 it is true.
   */
  @Override
  public boolean canGoForward() {
    if (webHistory.getCurrent() == null) {
      return false;
    }
    int index = webHistory.currentIndex;
    return userNavigated && ((index >= 0 && index < webHistory.webViews.size() - 1)
                             || (webHistory.getCurrent() != null && webHistory.getCurrent().canGoForward()));
  }
  
  @Override
  public boolean canGoBack() {
    if (webHistory.getCurrent() == null) {
      return false;
    }
    // True when an earlier inner view exists or the current view has its own back history.
    return webHistory.currentIndex > 0 || (webHistory.getCurrent() != null && webHistory.getCurrent().canGoBack());
  }
  
  /**
   * Pending requests and block state are cleared before webHistory moves. Unless the returned item
   * is still animating, the method either shows the error view or finishes progress and reports a
   * load request. A null item throws inside the try and gives null.
   */
  @Override
  public HistoryItem2 navigateBack() {
    try {
      cancelPendingRequests();
      resetState();
      if (webHistory.getCurrent() != null) {
        HistoryItem2 item = webHistory.goBack();
        
        currentUrl = item.url;
        title = item.title;
        if (!item.animating) {
          if (webHistory.getCurrent().isLoadError()) {
            setErrorViewVisible(true);
          } else {
            finishLoading();
            onPageLoadRequested(currentUrl);
            setErrorViewVisible(false);
          }
        }
        Log.i("mixedwebview", "do back title=" + title + ", url=" + currentUrl);
        return item;
      }
    } catch (Exception e) {
      Log.i("mixedwebview", "web go back error");
      Logger.error(e);
    }
    return null;
  }
  
  /**
   * Mirrors navigateBack, moving webHistory forward instead.
   */
  @Override
  public HistoryItem2 navigateForward() {
    try {
      cancelPendingRequests();
      resetState();
      if (webHistory.getCurrent() != null) {
        
        HistoryItem2 item = webHistory.goForward();
        currentUrl = item.url;
        title = item.title;
        if (!item.animating) {
          if (webHistory.getCurrent().isLoadError()) {
            setErrorViewVisible(true);
          } else {
            finishLoading();
            onPageLoadRequested(currentUrl);
            setErrorViewVisible(false);
          }
        }
        Log.i("mixedwebview", "do forward title=" + title + ", url=" + currentUrl);
        return item;
      }
    } catch (Exception e) {
      Log.i("mixedwebview", "web go forward error");
      Logger.error(e);
    }
    return null;
  }
  
  @Override
  public void findAllAsync(String text) {
    try {
      if (webHistory.getCurrent() != null) {
        webHistory.getCurrent().findAllAsync(text);
      }
    } catch (Exception e) {
      Log.i("mixedwebview", "web find all error");
      Logger.error(e);
    }
  }
  
  /**
   * Null when there is no inner view; the handler's menu code reads .extra from the result without
   * a null check.
   */
  @Override
  public HitResult getHitResult() {
    if (webHistory.getCurrent() != null) {
      return webHistory.getCurrent().getHitResult();
    }
    return null;
  }
  
  public int getLastTouchX() {
    return lastTouchX;
  }
  
  public int getLastTouchY() {
    return lastTouchY;
  }
  
  public String getOriginUrl() {
    return originUrl;
  }
  
  /**
   * Non-pre-install builds save only when there are two or more inner views. Each view's state
   * goes under key "0", "1" and so on, followed by the current index and the count.
   */
  @Override
  public void saveStateTo(Bundle outState) {
    if (!CommonUtil.isPreInstallVersion()) {
      if (webHistory == null || webHistory.webViews.size() <= 1) {
        return;
      }
    }
    TWebHisList list = webHistory;
    if (!UiUtil.isEmpty(list.webViews)) {
      for (int i = 0; i < list.webViews.size(); i++) {
        Bundle webViewState = new Bundle();
        list.webViews.get(i).saveStateTo(webViewState);
        outState.putBundle(String.valueOf(i), webViewState);
        Log.i("TWebHisList",
              "save history" + i + " count=" + ((TWebView) list.webViews.get(i)).copyBackForwardList().getSize());
      }
      outState.putInt("save_state_index", list.currentIndex);
      outState.putInt("save_state_size", list.webViews.size());
    }
  }
  
  /**
   * With a non-empty bundle the view stack is rebuilt, the URL and title are resynced, progress
   * restarts, and the view is marked ready on the next main-loop pass. An empty bundle returns at
   * once. If webHistory is null or restoring throws, the bundle is kept in savedState.
   */
  @Override
  public void restoreState2(Bundle savedInstanceState) {
    try {
      if (webHistory != null) {
        if (savedInstanceState == null || savedInstanceState.size() <= 0) {
          return;
        }
        webHistory.restoreState(savedInstanceState);
        currentUrl = webHistory.getCurrent().getUrl();
        title = webHistory.getCurrent().getTitle();
        progress = 0;
        startProgressTimer();
        handler.post(new Runnable() {
          @Override
          public void run() {
            setPageReady(true);
            coreReady = true;
          }
        });
        resetState();
        return;
      }
    } catch (Exception e) {
      Logger.error(e);
    }
    savedState = savedInstanceState;
  }
  
  @Override
  public void setFindListener(WebView.FindListener findListener) {
    if (webHistory.getCurrent() != null) {
      webHistory.getCurrent().setFindListener(findListener);
    }
  }
  
  @Override
  public void setNoImage(boolean noImage) {
    this.noImage = noImage;
    if (!UiUtil.isEmpty(webHistory.webViews)) {
      for (BrowserView view : webHistory.webViews) {
        view.setNoImage(this.noImage);
      }
    }
  }
  
  public void setSlideEnable(boolean enabled) {
    if (slideLayout != null) {
      slideLayout.setEnabled(enabled);
    }
  }
  
  @Override
  public void setTextZoom(int zoom) {
    textZoom = zoom;
    if (!UiUtil.isEmpty(webHistory.webViews)) {
      for (BrowserView view : webHistory.webViews) {
        view.setTextZoom(textZoom);
      }
    }
  }
  
  /**
   * An inner view left with no history is discarded, as on a download. Progress goes to 0 and then
   * onLoadCancelled runs finishLoading, so it ends at 100 with a finish reported.
   */
  @Override
  public void stopLoading() {
    try {
      cancelPendingRequests();
      if (webHistory.getCurrent() != null) {
        webHistory.getCurrent().stopLoading();
        if (webHistory.getCurrent().getHistoryCount() == 0 && webHistory.webViews.size() > 1) {
          webHistory.remove(webHistory.getCurrent());
          currentUrl = webHistory.getCurrent().getUrl();
        }
      }
      progress = 0;
      onLoadCancelled(currentUrl);
    } catch (Exception e) {
      Log.i("mixedwebview", "web stop loading error");
      Logger.error(e);
    }
  }
  
  /**
   * Example: progress 40 on an http URL gives true, while the start page or an empty URL gives
   * false regardless of progress.
   */
  public boolean isLoading() {
    return progress < 100 && !TextUtils.isEmpty(currentUrl) &&
           !"file:///android_asset/start.html".equals(currentUrl);
  }
  
  /**
   * If a load is still running it is stopped, other deferred steps are dropped, and reload retries
   * via message 1003 after 100 ms; stopLoading has set progress to 100, so the retry does not
   * loop. Otherwise a navigated page reloads in place, and the start page or a page not yet
   * navigated loads currentUrl.
   */
  @Override
  public void reload() {
    try {
      cancelPendingRequests();
      resetState();
      if (isLoading()) {
        stopLoading();
        handler.removeMessages(1002);
        handler.removeMessages(1003);
        handler.removeMessages(1004);
        handler.sendEmptyMessageDelayed(1003, 100);
        return;
      }
      loadingPage = false;
      if (webHistory.getCurrent() != null) {
        if (userNavigated && !("file:///android_asset/start.html".equals(
          webHistory.getCurrent().getUrl()))) {
          Log.i("mixedwebview", "not updated, start reload, url=" + webHistory.getCurrent().getUrl());
          webHistory.getCurrent().reload();
        } else {
          Log.i("mixedwebview", "updated, start reload, url=" + currentUrl);
          webHistory.getCurrent().loadUrl(currentUrl);
        }
      }
      setErrorViewVisible(false);
      startProgressTimer();
    } catch (Exception e) {
      Log.i("mixedwebview", "web reload error");
      Logger.error(e);
    }
  }
  
  /**
   * javascript: URLs go straight to the current inner view with no state change. A running load is
   * stopped and retried via message 1002 after 100 ms. Before the core is ready only state is
   * recorded, and onUpdateVisitedHistory performs the load later.
   */
  @Override
  public void loadUrl(String url) {
    if (url == null) {
      return;
    }
    try {
      if (url.startsWith("javascript")) {
        if (webHistory.getCurrent() != null) {
          webHistory.getCurrent().loadUrl(url);
        }
        return;
      }
      if (destroyed) {
        return;
      }
      cancelPendingRequests();
      resetState();
      currentUrl = url;
      originUrl = url;
      if (isLoading()) {
        stopLoading();
        // Set again because stopLoading may overwrite currentUrl when it drops an empty inner
        // view.
        currentUrl = url;
        handler.removeMessages(1002);
        handler.removeMessages(1003);
        handler.removeMessages(1004);
        handler.sendEmptyMessageDelayed(1002, 100);
        return;
      }
      Log.i("mixedwebview", "start load url=" + url);
      
      if (coreAttached && coreReady) {
        interceptedUrl = getRedirectUrl(url);
        if (interceptedUrl != null) {
          Log.i("mixedwebview", currentUrl + " intercepted");
        }
        // A redirect found by getRedirectUrl replaces the URL for the inner view only; currentUrl
        // and originUrl keep the typed address.
        if (webHistory.webViews.size() < getWebViewMaxCount()) {
          BrowserView webView = createWebView();
          if (webView != null) {
            webView.loadUrl(interceptedUrl == null ? currentUrl : interceptedUrl);
            webHistory.add(webView);
          }
        } else {
          webHistory.getCurrent().loadUrl(interceptedUrl == null ? currentUrl : interceptedUrl);
        }
      }
      loadingPage = false;
      userNavigated = false;
      faviconReady = false;
      startProgressTimer();
      setErrorViewVisible(false);
      AnalyticsUtil.visitWebsiteEvent(UrlUtil.getHost(url));
    } catch (Exception e) {
      Log.i("mixedwebview", "web load url error");
      Logger.error(e);
    }
  }
  
  @Override
  public void clearCache() {
    try {
      if (webHistory.getCurrent() != null) {
        webHistory.getCurrent().clearCache();
      }
    } catch (Exception e) {
      Log.i("mixedwebview", "web clear cache error");
      Logger.error(e);
    }
  }
  
  @Override
  public void requestFocusNodeHref(Message message) {
    if (webHistory.getCurrent() != null) {
      webHistory.getCurrent().requestFocusNodeHref(message);
    }
  }
  
  @Override
  public void clearFormData(Context context) {
    try {
      if (webHistory.getCurrent() != null) {
        webHistory.getCurrent().clearFormData(context);
      }
    } catch (Exception e) {
      Log.i("mixedwebview", "web clear form data error");
      Logger.error(e);
    }
  }
  
  @Override
  public void clearMatches() {
    try {
      if (webHistory.getCurrent() != null) {
        webHistory.getCurrent().clearMatches();
      }
    } catch (Exception e) {
      Log.i("mixedwebview", "web clear match error");
      Logger.error(e);
    }
  }
  
  @Override
  public void clearPasswords(Context context) {
    try {
      if (webHistory.getCurrent() != null) {
        webHistory.getCurrent().clearPasswords(context);
      }
    } catch (Exception e) {
      Log.i("mixedwebview", "web clear password error");
      Logger.error(e);
    }
  }
  
  @Override
  public void clearCookies(Context context) {
    try {
      if (webHistory.getCurrent() != null) {
        webHistory.getCurrent().clearCookies(context);
      }
    } catch (Exception e) {
      Log.i("mixedwebview", "web clear cookie error");
      Logger.error(e);
    }
  }
  
  @Override
  public void saveWebArchive(String filename) {
    if (webHistory.getCurrent() != null) {
      webHistory.getCurrent().saveWebArchive(filename);
    }
  }
  
  public int getLastProgress() {
    return progress;
  }
  
  @Override
  public void loadDataWithBaseURL(String baseUrl, String data, String mimeType,
                                  String encoding, String historyUrl) {
    // When ready, loads into a new inner view and posts event 4001. Otherwise only the latest call
    // is kept and replayed by onUpdateVisitedHistory.
    if (coreReady) {
      BrowserView webView = createWebView();
      if (webView != null) {
        currentUrl = baseUrl;
        webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        webHistory.add(webView);
        EventUtil.post(4001);
      }
    } else {
      pendingLoadData = new PendingLoad(baseUrl, data, mimeType, encoding, historyUrl);
    }
  }
  
  @Override
  public Bitmap getFavicon() {
    if (webHistory.getCurrent() != null && faviconReady) {
      return webHistory.getCurrent().getFavicon();
    }
    return null;
  }
  
  @Override
  public WebBackForwardList copyBackForwardList() {
    if (webHistory.getCurrent() != null) {
      return webHistory.getCurrent().copyBackForwardList();
    }
    return null;
  }
  
  /**
   * Resizes the current inner view to the visible frame while the soft keyboard covers more than a
   * fifth of the screen. Example: screen 2000 px with visible bottom 1200 gives 800 > 400, so the
   * height becomes 1200 (full screen) or the frame height. A gap of 100 restores MATCH_PARENT and
   * re-enables swipe.
   */
  @Override
  public void onGlobalLayout() {
    if (paused) {
      return;
    }
    if (getContext() instanceof Activity) {
      if (((Activity) getContext()).isFinishing()) {
        return;
      }
    }
    getWindowVisibleDisplayFrame(visibleFrame);
    if (!("file:///android_asset/start.html".equals(currentUrl)) &&
        webHistory.getCurrent() != null && getHeight() != 0) {
      View root = ((View) webHistory.getCurrent());
      if (root.getLayoutParams() == null) {
        return;
      }
      if (orientation == -1 || getContext().getResources().getConfiguration().orientation == orientation) {
        int screenHeight = DensityUtil.getScreenHeight();
        if (Math.abs(screenHeight - visibleFrame.bottom) > screenHeight / 5) {
          visibleHeight = BrowserSettings.isFullScreen() ? visibleFrame.bottom : visibleFrame.height();
          if (visibleHeight != root.getLayoutParams().height) {
            root.getLayoutParams().height = visibleHeight;
            root.requestLayout();
          }
          layoutShrunk = true;
        } else {
          if (ViewGroup.LayoutParams.MATCH_PARENT != root.getLayoutParams().height) {
            root.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            root.requestLayout();
          }
          if (layoutShrunk) {
            layoutShrunk = false;
            updateSlideState();
          }
        }
      }
    }
  }
  
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Recorded so onGlobalLayout skips passes measured under a different orientation.
    orientation = newConfig.orientation;
  }
  
  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
  }
  
  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }
  
  /**
   * Destroys every inner view and empties the stack. The animator listener is removed before
   * cancel so the cancel callback does not reach webHistory. The destroyed flag then stops handler
   * messages and loads.
   */
  @Override
  public void onDestroy() {
    cancelPendingRequests();
    resetState();
    if (webHistory != null) {
      for (BrowserView view : webHistory.webViews) {
        view.onDestroy();
      }
      webHistory.webViews.clear();
      ObjectAnimator animator = webHistory.animator;
      if (animator != null) {
        animator.removeListener(webHistory);
        webHistory.animator.cancel();
      }
    }
    destroyed = true;
  }
  
  /**
   * Only the current inner view is paused; the others in the stack are left as they are.
   */
  @Override
  public void onPause() {
    try {
      if (webHistory.getCurrent() != null) {
        webHistory.getCurrent().onPause();
      }
      paused = true;
    } catch (Exception e) {
      Log.i("mixedwebview", "web on pause error");
      Logger.error(e);
    }
  }
  
  @Override
  public void onResume() {
    try {
      if (webHistory.getCurrent() != null) {
        webHistory.getCurrent().onResume();
      }
      paused = false;
    } catch (Exception e) {
      Log.i("mixedwebview", "web on resume error");
      Logger.error(e);
    }
  }
  
  /**
   * Each ACTION_DOWN disables the swipe layout until updateSlideState turns it back on. A disabled
   * wrapper consumes nothing and forgets the gesture start. Touch coordinates are always recorded
   * before any other handling.
   */
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    try {
      if (ev.getAction() == MotionEvent.ACTION_DOWN && !isLoadError()) {
        slideActive = false;
        if (slideLayout == null) {
          slideLayout = ActivityUtil.findView(ActivityUtil.getRootView(this), SlideLayout.class);
        }
        if (slideLayout != null) {
          slideLayout.setEnabled(false);
        }
      }
      if (!isEnabled()) {
        downY = -1;
        downX = -1;
        return false;
      }
      lastTouchX = (int) ev.getX();
      lastTouchY = (int) ev.getY();
      if (this.webHistory.getCurrent() != null) {
        int mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        switch (ev.getAction()) {
          case MotionEvent.ACTION_MOVE: {
            //update scroll direction
            float deltaX = ev.getX() - downX;
            float deltaY = ev.getY() - downY;
            float absDx = Math.abs(deltaX);
            float absDy = Math.abs(deltaY);
            
            // The direction is fixed once per gesture, after movement first passes the slop: 4
            // rightward, 3 leftward, 2 downward, 1 upward, with the larger axis winning.
            if (scrollDirection == -1) {
              if (absDx > mTouchSlop || absDy > mTouchSlop) {
                if (absDx > absDy) {
                  if (deltaX > 0) {
                    scrollDirection = 4;
                  } else {
                    scrollDirection = 3;
                  }
                } else {
                  if (deltaY > 0) {
                    scrollDirection = 2;
                  } else {
                    scrollDirection = 1;
                  }
                }
              } else {
                scrollDirection = -1;
              }
            }
            break;
          }
          
          case MotionEvent.ACTION_CANCEL:
          case MotionEvent.ACTION_UP: {
            float deltaX = ev.getX() - downX;
            float deltaY = ev.getY() - downY;
            
            if (downY >= 0 && downX >= 0) {
              float absDx = Math.abs(deltaX);
              float absDy = Math.abs(deltaY);
              // A mainly vertical swipe past the slop. Example: down at y=500, up at y=300, slop
              // 16: deltaY is -200, so the upward branch posts 4016 if slide is active. A downward
              // swipe posts 4015 instead.
              if (absDy - absDx > mTouchSlop) {
                if (ev.getY() - downY < mTouchSlop) {
                  if (slideActive) {
                    scrollFlag = true;
                    EventUtil.post(4016);
                  }
                } else if (slideActive || scrollFlag) {
                  scrollFlag = false;
                  EventUtil.post(4015);
                }
              }
            }
            
            // A tap with no scroll on a finished page runs the touch script for the current URL.
            if (progress == 100 && scrollDirection == -1) {
              JsRunner.getInstance();
              evaluateJavascript(JsRunner.getTouchScript(getUrl()));
            }
            
            String url = getUrl();
            // Pages that ResUtil flags as hidden have their body blanked on every touch-up.
            if (!TextUtils.isEmpty(url) && ResUtil.isHiddenUrl(url)) {
              evaluateJavascript("document.body.innerHTML=\"\"");
            }
            downY = -1;
            downX = -1;
            scrollDirection = -1;
            // Read by shouldOverrideUrlLoading to tell tapped links from automatic navigations.
            lastTouchTime = System.currentTimeMillis();
            Log.i("mixedwebview", "last touch time =" + lastTouchTime);
            break;
          }
          case MotionEvent.ACTION_DOWN: {
            Logger.debug("console, ACTION_DOWN");
            downY = (int) ev.getY();
            downX = (int) ev.getX();
            break;
          }
        }
      }
    } catch (Exception e) {
      Logger.error(e);
    }
    return super.dispatchTouchEvent(ev);
  }
  
  /**
   * Resets progress to 0 and starts the 1001 tick chain 200 ms later, removing any queued tick
   * first so only one chain runs. If finishLoading ran within those 200 ms, progress is 100 and no
   * chain starts.
   */
  public final void startProgressTimer() {
    progress = 0;
    postDelayed(new Runnable() {
      @Override
      public void run() {
        if (progress < 90) {
          handler.removeMessages(1001);
          handler.sendEmptyMessage(1001);
        }
      }
    }, 200);
  }
  
  /**
   * Reapplies the night-mode setting, injects the page script for currentUrl, and repaints
   * backgrounds. With forced zoom on, a viewport meta allowing user scaling is appended when the
   * page already has one, and an analytics event is logged each time.
   */
  public void injectPageScripts() {
    BrowserSettings.setNightMode(getContext(), BrowserSettings.isNightMode());
    if (webHistory.getCurrent() != null) {
      webHistory.getCurrent().evaluateJavascript(JsConstants.getInjectString(currentUrl));
      ((View) webHistory.getCurrent()).setBackgroundColor(
        ResUtil.getColor(R.color.base_background));
    }
    
    if (webHistory.getCurrent() != null && BrowserSettings.isForcedZoom()) {
      webHistory.getCurrent().evaluateJavascript("try{if(document.getElementsByTagName('meta')['viewport']){var meta=document.createElement(\"meta\");meta.id=\"custom_meta\";meta.setAttribute('name','viewport');meta.setAttribute('content','width=device-width, user-scalable=yes');var o=document.getElementsByTagName(\"head\");if(o.length>0&&o[0].appendChild(meta)){}}}catch(e){console.log('e==='+e)}");
      AnalyticsUtil.logEvent("settings_forced_zoom_enable");
    }
    
    if (errorView != null) {
      errorView.findViewById(R.id.rl_error).setBackgroundColor(
        ResUtil.getColor(R.color.base_background));
    }
    
    
  }
  
  /**
   * Disconnection runs on the shared executor. An empty list schedules nothing.
   */
  public final void cancelPendingRequests() {
    if (connections.size() > 0) {
      executor.execute(new Runnable() {
        @Override
        public void run() {
          for (HttpURLConnection connection : connections) {
            if (connection != null) {
              connection.disconnect();
            }
          }
          connections.clear();
        }
      });
    }
  }
  
  /**
   * Every constructor calls this. The Bundle constructor sets savedState first, so attachCore
   * restores instead of loading home. The error view's refresh button calls reload.
   */
  public final void init() {
    downY = -1;
    downX = -1;
    
    webHistory = new TWebHisList(this);
    
    if (errorView == null) {
      errorView = View.inflate(getContext(), R.layout.view_web_error, null);
      errorView.findViewById(R.id.ll_error_refresh).setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            reload();
          }
        });
    }
    // The factory's core init runs only for the first instance in the process, because
    // coreAttached is static.
    if (!coreAttached) {
      webViewFactory.onWebViewCoreNeedsInit(getContext());
      attachCore();
    } else {
      attachCore();
    }
  }
  
  /**
   * Sets progress to 100 so the home page does not count as loading. Without saved state it
   * creates the first inner view on the start page, then either loads a preset currentUrl or marks
   * the start page as current.
   */
  public final void attachCore() {
    if (destroyed) {
      return;
    }
    coreAttached = true;
    progress = 100;
    
    Log.i("mixedwebview", "attachCore and load home url");
    //RESTORE STATE
    if (savedState != null) {
      restoreState2(savedState);
    } else {
      BrowserView webView = createWebView();
      if (webView != null) {
        webView.loadUrl("file:///android_asset/start.html");
        webHistory.add(webView);
      }
      if (!TextUtils.isEmpty(currentUrl)) {
        loadUrl(currentUrl);
      } else {
        currentUrl = "file:///android_asset/start.html";
      }
      
      handler.post(new AttachRunnable(this));
    }
  }
  
  /**
   * Builds an inner view by reflection and wires this object as its listener and long-click
   * handler. It applies the user agent (if set), image and zoom settings. Any failure returns
   * null, and callers check for it.
   */
  public BrowserView createWebView() {
    Class<? extends BrowserView> viewClass = webViewClass;
    BrowserView webView = null;
    try {
      webView = viewClass.getConstructor(Context.class).newInstance(getContext());
      webView.setWebViewListener(this);
      ((View) webView).setBackgroundColor(ResUtil.getColor(R.color.base_background));
      ((View) webView).setOnLongClickListener(this);
    } catch (Exception e) {
      Logger.error(e);
      webView = null;
    }
    if (webView != null) {
      if (!TextUtils.isEmpty(userAgent)) {
        webView.setUserAgent(userAgent);
      }
      webView.setNoImage(noImage);
      webView.setTextZoom(textZoom);
      webView.setWebViewListener(this);
    }
    return webView;
  }
  
  /**
   * Anchors, images, and pages on the two host names listed here ask the current view to fill a
   * handler message, whose default case builds the menu. It always returns false, so the
   * long-press is not consumed. A null or malformed currentUrl is only logged.
   */
  @Override
  public boolean onLongClick(View v) {
    try {
      if (WebViewConfig.isAnchor(getHitResult()) || WebViewConfig.isImage(getHitResult())
          || new URL(currentUrl).getHost().contains("facebook.com")
          || new URL(currentUrl).getHost().contains("instagram.com")) {
        requestFocusNodeHref(handler.obtainMessage());
      }
    } catch (Exception e) {
      Logger.error(e);
    }
    return false;
  }
  
  /**
   * Acts only when progress is below 100, so listeners hear one progress-100 and one finish per
   * load, however many paths call it.
   */
  public final void finishLoading() {
    if (progress < 100) {
      progress = 100;
      handler.removeMessages(1001);
      if (webViewListener != null) {
        webViewListener.onProgressChanged(progress);
        webViewListener.onPageFinished(currentUrl);
      }
    }
  }
  
  /**
   * Zeroes the persisted blocked-item count that onPageFinished reads, and empties the per-page
   * blocked list.
   */
  public final void resetState() {
    SPUtils.put("settings_ad_block_webpage_num", 0);
    blockedUrls.clear();
  }
  
  /**
   * The error view is added only if it has no parent, so repeated calls never add it twice.
   * Showing it hides the current inner view and hiding it shows that view again.
   */
  public final void setErrorViewVisible(boolean visible) {
    if (visible) {
      if (errorView.getParent() == null) {
        addView(errorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      }
      if (webHistory.getCurrent() != null) {
        ((View) webHistory.getCurrent()).setVisibility(View.GONE);
      }
    } else {
      if (errorView.getParent() != null) {
        removeView(errorView);
      }
      if (webHistory.getCurrent() != null) {
        ((View) webHistory.getCurrent()).setVisibility(View.VISIBLE);
      }
    }
  }
  
  /**
   * Only bare-host URLs (empty or "/" path, no query) are looked up in the JSON config file. The
   * first entry whose host equals the URL's host or ends with "." plus it wins; for example
   * "m.example.com" matches "example.com". A skip URL without http gets the page's scheme.
   * Anything else returns null.
   */
  public final String getRedirectUrl(String url) {
    String redirectUrl = null;
    try {
      Uri uri = Uri.parse(url);
      if (uri == null) {
        return null;
      }
      String path = uri.getPath();
      if (path != null && TextUtils.isEmpty(uri.getQuery()) &&
          (path.trim().equals("") || path.trim().equals("/"))) {
        String host = uri.getHost();
        if (host == null) {
          return null;
        }
        String scheme = uri.getScheme();
        if (TextUtils.isEmpty(scheme)) {
          scheme = "http://";
        } else {
          scheme = scheme + "://";
        }
        
        File file = new File(DefaultShortcuts.REDIRECT_CONFIG_PATH);
        if (file.exists() && file.length() > 0) {
          String str = null;
          byte[] bytes = AppState.readBytes(file);
          if (bytes != null) {
            str = new String(bytes);
          }
          ResultRedirectShortcutUrl item = JSON.parseObject(str, ResultRedirectShortcutUrl.class);
          if (item != null) {
            List<RedirectShortcutUrlInfo> list = item.getDummyLinkMapList();
            if (list != null) {
              for (int i = 0; i < list.size(); ++i) {
                RedirectShortcutUrlInfo info = list.get(i);
                if (info != null) {
                  String dataUrl = info.getUrl();
                  String skipUrl = info.getSkipUrl();
                  String dataHost = dataUrl == null ? null
                    : Uri.parse(dataUrl.contains("://") ? dataUrl : scheme + dataUrl).getHost();
                  if (dataHost != null && (dataHost.equalsIgnoreCase(host)
                      || dataHost.toLowerCase().endsWith("." + host.toLowerCase()))) {
                    // Matching entries with no skip URL are passed over and the search continues.
                    if (skipUrl != null) {
                      if (!skipUrl.startsWith("http")) {
                        skipUrl = scheme + skipUrl;
                      }
                      return skipUrl;
                    }
                  }
                }
              }
            }
          }
        }
      }
    } catch (Exception e) {
      Logger.error(e);
    }
    return redirectUrl;
  }
  
  public MixedWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }
  
  public MixedWebView(Context context, Bundle state) {
    super(context);
    // A null or empty bundle is ignored, so attachCore loads the start page instead of restoring.
    if (state != null && state.size() > 0) {
      savedState = state;
    }
    init();
  }
  

  /**
   * True while a touch gesture is scrolling the page (a scroll direction has been picked).
   */
  public boolean isScrollDirection() {
    return scrollDirection != -1;
  }
}
