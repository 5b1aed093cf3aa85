package script;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galdavik.browser.BrowserApplication;
import com.galdavik.browser.bean.AdBlockItem;
import com.galdavik.browser.bean.DownloadVideoItem;
import com.galdavik.browser.utils.EventUtil;
import com.galdavik.browser.utils.ImageUtil;
import com.galdavik.browser.webcore.TWebView;
import com.galdavik.browser.widget.XToast;
import com.galdavik.browser.widget.dialog.ACustomDialog;
import com.mobile.utils.SPUtils;

import app.data.AdBlockDao;
import app.prefs.BrowserSettings;
import app.tab.TabManager;
import app.tab.WebTab;
import hot.fiery.browser.R;
import util.Logger;

/**
 * The "phoenix" object that page scripts of one TWebView call: found videos go into the tab's
 * video list (event 4028), saved logins are read and stored under "js_interface_" preferences,
 * and ad elements the user removed are kept as ad-block rules.
 */
public class VideoSniffBridge {
    public static final String[] VIDEO_SUFFIXES = {".mp4", ".3gp", ".3gpp", ".webm", ".m3u8", ".flv", ".mkv", ".mov"};
    public TWebView webView;

    public VideoSniffBridge(TWebView webView) {
        this.webView = webView;
    }

    public void OnVideoFound(String url, String title) {
        OnVideoFound(url, title, null);
    }

    @JavascriptInterface
    public void OnVideoFound(String url, String title, String img) {
        DownloadVideoItem item = new DownloadVideoItem();
        item.url = url;
        item.fileName = title;
        item.imageUrl = img;
        addVideos(new DownloadVideoItem[]{item});
    }

    /**
     * A JSON array of {url, quality, title, imageUrl}, one entry per quality of one video.
     */
    @JavascriptInterface
    public void OnVideoFound(String json) {
        try {
            JSONArray array = JSONArray.parseArray(json);
            DownloadVideoItem[] items = new DownloadVideoItem[array.size()];
            for (int i = 0; i < items.length; i++) {
                JSONObject object = array.getJSONObject(i);
                items[i] = new DownloadVideoItem();
                items[i].url = object.getString("url");
                items[i].quality = object.getString("quality");
                items[i].fileName = object.getString("title");
                items[i].imageUrl = object.getString("imageUrl");
            }
            addVideos(items);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * Adds the videos not listed yet to the list of the tab this view belongs to, on the main
     * thread, while "Detect videos" is on.
     */
    public final void addVideos(final DownloadVideoItem[] items) {
        BrowserApplication.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (webView == null || !BrowserSettings.isDownloadResourceSniffer()) {
                    return;
                }
                WebTab tab = TabManager.getInstance(webView.getContext()).getCurrentTab();
                if (tab == null || tab.webView != webView.listener) {
                    return;
                }
                boolean added = false;
                for (DownloadVideoItem item : items) {
                    boolean listed = TextUtils.isEmpty(item.url);
                    for (DownloadVideoItem old : tab.videoItems) {
                        listed |= old.url.equals(item.url);
                    }
                    if (!listed) {
                        tab.videoItems.add(item);
                        added = true;
                    }
                }
                if (added) {
                    EventUtil.post(4028);
                }
            }
        });
    }

    /**
     * The address of the page shown, set by the view when it commits a page; page scripts call
     * this object from another thread, where the view itself can't be asked.
     */
    public volatile String pageUrl;

    /**
     * A page reads only the login of its own host, so another site's script gets nothing.
     */
    @JavascriptInterface
    public String getValue(String key) {
        return pageUrl != null && autofillKey(pageUrl).equals(key) ? SPUtils.getString("js_interface_" + key, null) : null;
    }

    /**
     * The key that the page script of {@link com.galdavik.browser.utils.Remote#getAutoFillJs()}
     * gives the login of the page at url: "autofill:" and the host as location.host reads it, in
     * the script's s52e form (two or three characters of its table for each character, after the
     * length and the length's digit count).
     */
    public static String autofillKey(String url) {
        Uri uri = Uri.parse(url);
        String text = "autofill:" + uri.getHost() + (uri.getPort() == -1 ? "" : ":" + uri.getPort());
        String ts = "8ABC7DLO5MN6Z9EFGdeJfghijkHIVrstuvwWSTUXYabclmnopqKPQRxyz01234";
        int n = ts.length();
        StringBuilder s = new StringBuilder();
        for (char a : text.toCharArray()) {
            if (a < n * 5) {
                s.append(ts.charAt(a / n)).append(ts.charAt(a % n));
            } else {
                s.append(ts.charAt(a / (n * n) + 5)).append(ts.charAt(a / n % n)).append(ts.charAt(a % n));
            }
        }
        return String.valueOf(s.length()).length() + "" + s.length() + s;
    }

    /**
     * Stores the login typed on the page as "save_password" says: 0 asks the user first, 1 stores
     * it, 2 never stores it.
     */
    @JavascriptInterface
    public void confirmSavePassword(final String key, final String value) {
        BrowserApplication.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                int choice = SPUtils.getInt("save_password", 0);
                if (webView == null || choice == 2 || value.equals(getValue(key))) {
                    return;
                }
                if (choice == 1) {
                    SPUtils.put("js_interface_" + key, value);
                    return;
                }
                new ACustomDialog.Builder(webView.getContext())
                        .setMessage(R.string.web_save_password)
                        .setPositiveButton(R.string.s_settings_dialog_ok, new ACustomDialog.OnDialogClickListener() {
                            @Override
                            public void onClick(ACustomDialog dialog) {
                                SPUtils.put("js_interface_" + key, value);
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton(R.string.s_settings_dialog_cancel, null)
                        .create().show();
            }
        });
    }

    @JavascriptInterface
    public void notifyNotFindAd() {
        BrowserApplication.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                XToast.showToast(R.string.web_ad_not_found);
            }
        });
    }

    /**
     * Keeps the rule (JSON) for an ad element the user removed on a page of the host.
     */
    @JavascriptInterface
    public void addAdBlockRule(final String host, final String json) {
        BrowserApplication.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                final AdBlockItem item = new AdBlockItem();
                item.setHostName(host);
                item.setRule(json);
                item.setIconBytes(webView == null ? null : ImageUtil.getBytesFromBitmap(webView.getFavicon()));
                BrowserApplication.executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        AdBlockDao.getInstance().insert(item);
                    }
                });
            }
        });
    }

    /**
     * The page's video, shown as a picture in place of the player, is opened in the YouTube app.
     */
    @JavascriptInterface
    public void onYoutubeVideoPlay(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setPackage("com.google.android.youtube");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            webView.getContext().startActivity(intent);
        } catch (Exception e) {
            Logger.e(e);
        }
    }
}
