/*
 * Shows the bundled privacy-policy HTML page in a WebView, with a progress bar, pull-to-refresh,
 * and an error view that retries when tapped. initView applies the saved full-screen and night
 * settings, then configures the web view and installs its chrome, client and download callbacks.
 * It then loads pageUrl and registers the activity as a global-layout listener. That listener
 * shrinks the web view to the visible area when the keyboard covers more than a quarter of the
 * screen height, and restores it otherwise. Refresh, retry and the error flow all reuse pageUrl.
 * onPause and onResume pause and resume the web view, and onDestroy detaches and destroys it.
 */
package com.galdavik.browser.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.galdavik.browser.base.XBaseActivity;
import com.galdavik.browser.bean.EventInfo;
import com.galdavik.browser.constant.JsConstants;
import com.galdavik.browser.utils.DownloadUtil;
import com.galdavik.browser.utils.PermissionUtil;
import com.galdavik.browser.widget.WebViewProgressBar;
import com.galdavik.browser.widget.video.CustomViewController;
import util.ResUtil;

import hot.fiery.browser.R;

import java.util.List;

import app.prefs.BrowserSettings;

import script.JsRunner;

import util.DensityUtil;
import util.Logger;

public class PrivacyPolicyDetailActivity extends XBaseActivity implements ViewTreeObserver.OnGlobalLayoutListener {
    @Bind(R.id.pb_progress)
    public WebViewProgressBar pb_progress;
    @Bind(R.id.wv_web)
    public WebView wv_web;
    @Bind(R.id.swiperefreshLayout)
    public SwipeRefreshLayout swiperefreshLayout;
    @Bind(R.id.v_error)
    public View v_error;
    /**
     * Created on the first onShowCustomView call and reused afterwards, so it stays null until a
     * page requests a custom (full-screen) view.
     */
    public CustomViewController customView;
    /**
     * The single URL used by the first load, pull-to-refresh and the error-view retry.
     */
    public String pageUrl;

    /**
     * One Rect reused on every layout pass, so that no new one is allocated each time.
     */
    public Rect visibleRect = new Rect();
    /**
     * The last height given to the web view while the keyboard was taken as open.
     */
    public int visibleHeight = 0;


    @Override
    public void onEvent(EventInfo eventInfo) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_policy_web_a;
    }

    @Override
    public void initView(View v) {
        pageUrl = "file:///android_asset/privacy/privacy.html";
        BrowserSettings.setFullScreen(this, BrowserSettings.isFullScreen());
        BrowserSettings.setNightMode(this, BrowserSettings.isNightMode());
        wv_web.setOverScrollMode(WebView.OVER_SCROLL_NEVER);//禁止继续拖动webview回弹
        wv_web.setBackgroundColor(ResUtil.getColor(R.color.global_white));
        WebSettings settings = wv_web.getSettings();
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setMinimumFontSize(1);
        settings.setMinimumLogicalFontSize(1);
        settings.setPluginState(WebSettings.PluginState.ON);//启用或禁用插件
        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);//持定义默认缩放
        settings.setSupportZoom(true);//支持缩放
        settings.setBuiltInZoomControls(true);//设置是否支持多点触摸
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);//支持双击缩放
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultFontSize(16);//标准字体默认文本大小设置为16
        settings.setDefaultFixedFontSize(13);
        settings.setSupportMultipleWindows(false);//不允许弹出多窗口
        settings.setEnableSmoothTransition(true);//开启翻页动画效果
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDatabaseEnabled(true);
        // getDir with mode 0 (MODE_PRIVATE) creates the app-private "db" directory if it does not
        // exist.
        settings.setDatabasePath(this.getDir("db", 0).getPath());//设置数据库缓存路径
        settings.setDomStorageEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);//https与http混合问题
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(wv_web, true);
        wv_web.setHorizontalScrollBarEnabled(false);//设置WebView水平方向滚动条是否可用
        wv_web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onHideCustomView() {
                // Nothing to hide if no custom view was ever shown, because customView is only
                // created on show.
                if (customView != null)
                    customView.onHideCustomView();
            }

            @Override
            public void onProgressChanged(WebView webView, int progress) {
                super.onProgressChanged(webView, progress);
                // WebChromeClient reports progress from 0 to 100, which maps directly onto the
                // bar.
                pb_progress.setProgress(progress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onShowCustomView(View v, CustomViewCallback callback) {
                if (customView == null)
                    customView = new CustomViewController(PrivacyPolicyDetailActivity.this);
                customView.onShowCustomView(wv_web, v, callback);
                super.onShowCustomView(v, callback);
            }
        });
        wv_web.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                if (BrowserSettings.isNightMode()) {
                    wv_web.evaluateJavascript(JsRunner.getInstance().getNightJs(), null);
                } else {
                    wv_web.evaluateJavascript(JsRunner.getInstance().getDayJs(), null);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Forces the bar to 100 even if the last progress callback reported less, and ends
                // any pull-to-refresh spinner.
                pb_progress.setProgress(100);
                swiperefreshLayout.setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // After 100 ms, the page is replaced by the error script URL, and the web view is
                // hidden behind v_error until onClick restores it.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        wv_web.loadUrl(JsConstants.ERROR_JS_SRC);
                        swiperefreshLayout.setRefreshing(false);
                        v_error.setVisibility(View.VISIBLE);
                        wv_web.setVisibility(View.GONE);
                    }
                }, 100);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                try {
                    Uri uri = Uri.parse(url);
                    String scheme = uri.getScheme();
                    if (scheme != null && !scheme.startsWith("http") && !scheme.startsWith("file") &&
                            !scheme.startsWith("content")) {
                        PackageManager packageManager = getPackageManager();
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        // Web content must not target explicit components
                        intent.setComponent(null);
                        // The selector is also cleared, so resolution depends only on the intent's
                        // own action and data.
                        intent.setSelector(null);
                        List<ResolveInfo> listInfo =
                                packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                        if (listInfo != null && listInfo.size() > 0) {
                            startActivity(intent);
                        } else {
                            Logger.info("scheme error");
                        }
                    } else {
                        webView.loadUrl(url);
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
                return true;
            }
        });
        wv_web.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Storage permission is requested first. Only when it is granted is the download
                // queued, with the current page URL passed along. When it is denied, nothing
                // happens.
                PermissionUtil.requestPermission(PrivacyPolicyDetailActivity.this, PermissionUtil.PERMISSION_STORAGE,
                        new PermissionUtil.PermissionListener() {
                            @Override
                            public void onGranted() {
                                DownloadUtil.addRequest(PrivacyPolicyDetailActivity.this, url, contentDisposition, mimetype, wv_web.getUrl());
                            }

                            @Override
                            public void onDenied() {

                            }
                        });
            }
        });
        wv_web.loadUrl(pageUrl);
        // Registered after the first load starts; onDestroy removes it before destroying the web
        // view.
        wv_web.getViewTreeObserver().addOnGlobalLayoutListener(this);


        // Pull-to-refresh reloads pageUrl rather than calling the web view's reload, so the
        // bundled page always comes back.
        swiperefreshLayout.setColorSchemeResources(R.color.orange2, R.color.orange1, R.color.orange3);
        swiperefreshLayout.setRefreshing(false);
        swiperefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 刷新会调到这个方法
                wv_web.loadUrl(pageUrl);
            }
        });
    }


    @Override
    public void onDestroy() {
        // The layout listener is removed first, so onGlobalLayout cannot touch a destroyed web
        // view. After that, the web view's clients are detached before destroy and before
        // super.onDestroy.
        wv_web.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        wv_web.getSettings().setJavaScriptEnabled(false);
        wv_web.clearHistory();
        wv_web.setWebChromeClient(null);
        wv_web.setWebViewClient(null);
        wv_web.destroy();
        super.onDestroy();
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.error_layout})
    public void onClick(View view) {
        // error_layout is the only bound click target. Tapping it reloads pageUrl and swaps the
        // error view back for the web view.
        switch (view.getId()) {
            case R.id.error_layout:
                wv_web.loadUrl(pageUrl);
                v_error.setVisibility(View.GONE);
                wv_web.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        wv_web.onPause();
        // pauseTimers acts on every WebView in the process, not only this one, and onResume
        // resumes them again.
        wv_web.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        wv_web.onResume();
        wv_web.resumeTimers();
    }

    @Override
    public void onGlobalLayout() {
        // Layout passes during teardown are ignored.
        if (isFinishing()) return;
        //这里做了下判断,当visibleHeight等于原始高度的时候改变webview的高度为-1
        wv_web.getWindowVisibleDisplayFrame(visibleRect);
        // keypadHeight is the screen height minus the bottom of the visible frame. For example, a
        // 2000 px screen with a visible bottom of 1200 gives 800, which is more than 500 (a
        // quarter of 2000), so the keyboard counts as open. In full screen the new height is the
        // bottom itself (1200). Otherwise it is the frame's height, bottom minus top, for example
        // 1200 - 60 = 1140.
        int keypadHeight = DensityUtil.getScreenHeight() - visibleRect.bottom;
        if (Math.abs(keypadHeight) > DensityUtil.getScreenHeight() / 4) {
            int recentlyVisibleHeight;
            if (BrowserSettings.isFullScreen()) {
                recentlyVisibleHeight = visibleRect.bottom;
            } else {
                recentlyVisibleHeight = visibleRect.height();
            }
            visibleHeight = recentlyVisibleHeight;
            // Layout is requested only when the height actually changes, which avoids a new layout
            // pass on every callback.
            if (visibleHeight != wv_web.getLayoutParams().height) {
                wv_web.getLayoutParams().height = visibleHeight;
                wv_web.requestLayout();
            }
        } else if (-1 != wv_web.getLayoutParams().height) {
            wv_web.getLayoutParams().height = -1;
            wv_web.requestLayout();
        }
    }
}
