/*
 * Keeps the browser's ordered list of up to 16 tabs and the current index in one shared instance,
 * and persists them across restarts. Each tab's page history is stored as a marshalled Bundle in a
 * file under historyCacheFile, and its thumbnail in a file under imageCacheFile; each file is
 * named by the tab's position. Titles, count and index go to SPUtils. Because files are keyed by
 * position, addTab, insertTab and removeTab move files to follow the shift. restoreTabs recreates
 * tabs without pages, and switchTo loads a tab's saved history the first time it becomes current,
 * deleting that file as it is read.
 */
package app.tab;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;

import com.galdavik.browser.utils.EventUtil;
import com.galdavik.browser.webcore.MixedWebView;
import com.galdavik.browser.widget.XToast;
import util.AppState;
import com.mobile.utils.SPUtils;

import hot.fiery.browser.R;

import app.data.HistoryDao;
import util.Logger;
import app.prefs.BrowserSettings;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 管理浏览器所有的Tab。
 * <p>
 * 采用懒加载,Tab切换时才加载到内存。
 * */
public class TabManager {

    /**
     * Folder holding one history file per tab position (see historyFile). addTab, insertTab,
     * removeTab and readTabState check that it exists before they shift or load saved history.
     */
    public static final File historyCacheFile = AppState.getFile(AppState.getFilesDir(), "tab_history_cache_file");
    public static final File imageCacheFile = AppState.getFile(AppState.getFilesDir(), "tab_image_cache_file");

    // Singleton
    public static volatile TabManager instance = null;

    public Context context;
    /**
     * -1 means no tab is current; getCurrentTab returns null for it and for any index out of
     * range.
     */
    public int currentIndex = -1;
    public List<WebTab> tabs = new ArrayList<>();

    public boolean dirty = false;
    public Bitmap previewBitmap = null;
    public int pendingIndex = -1;
    /**
     * Set by restoreTabs once the saved tabs have been recreated.
     */
    public boolean restored = false;
    /** The tab that was current when the switcher opened. */
    public int lastSelectedIndex = -1;
    /** Whether the card switcher was showing when back was last pressed. */
    public boolean visible = false;
    /** True while a tab animation runs; back on the web page waits for it. */
    public boolean busy = false;
    /** Set when the user leaves the browser: the tabs are then not saved. */
    public boolean exiting = false;

    public TabManager(Context context) {
        this.context = context;
    }

    /**
     * Removes the saved count and index and both cache folders, and also clears browsing history
     * when the exit-clear setting is on.
     */
    public static void clearCaches() {
        SPUtils.clear("tab_index");
        SPUtils.clear("tab_count");
        // 清除临时文件
        AppState.deleteRecursively(historyCacheFile);
        AppState.deleteRecursively(imageCacheFile);

        if (BrowserSettings.isExitClearHistory()) {
            HistoryDao.getInstance().clearHistory();
        }
    }

    /**
     * Double-checked locking on the volatile instance; once the instance exists, the context
     * passed on later calls is ignored.
     */
    public static TabManager getInstance(Context context) {
        if (instance == null) {
            synchronized (TabManager.class) {
                if (instance == null) {
                    instance = new TabManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Places the new tab right after the current one without changing currentIndex. First, the
     * history files of unloaded tabs after the current one move up one number, walking from the
     * end so no file is overwritten before it moves. For example, with 3 tabs and currentIndex 0,
     * file 2 becomes 3, then file 1 becomes 2. Loaded tabs are skipped because saveTabs writes
     * their history fresh from the webView.
     */
    public synchronized boolean addTab(String url) {
        // 16 is the tab limit, the same one insertTab, isFull and restoreTabs use.
        if (tabs.size() < 16) {
            WebTab webTab = new WebTab(context, url);
            if (TabManager.historyCacheFile.exists()) {
                for (int i = tabs.size() - 1; i > currentIndex; i--) {
                    if (tabs.get(i).webView == null) {
                        File src = historyFile(i);
                        if (src.exists() && AppState.copyFile(src, historyFile(i + 1))) {
                            AppState.deleteRecursively(src);
                        }
                    }
                }
            }
            tabs.add(currentIndex + 1, webTab);
            EventUtil.post(5004);
            EventUtil.post(5022);
            return true;
        } else {
            XToast.showToast(R.string.tab_max_window_limit);
            return false;
        }
    }

    /**
     * Unlike addTab, this advances currentIndex onto the new tab. It also copies each unloaded
     * tab's saved title up one slot in restore_title. With currentIndex -1, no files move and the
     * new tab goes in at 0.
     */
    public synchronized void insertTab(String url) {
        if (size() < 16) {
            WebTab webTab = new WebTab(context, url);
            // insert if needed
            if (currentIndex >= 0) {
                // Starts at the last tab and includes the current one, moving file i to i+1 before
                // any lower number is moved into slot i.
                for (int i = tabs.size() - 1; i >= currentIndex; i--) {
                    if (tabs.get(i).webView == null) {
                        // just rename it
                        if (TabManager.historyCacheFile.exists()) {
                            File src = historyFile(i);
                            if (src.exists()) {
                                File dst = historyFile(i + 1);
                                if (AppState.copyFile(src, dst)) {
                                    AppState.deleteRecursively(src);
                                }
                            }
                        }
                        // rename restore title
                        try {
                            String restore = SPUtils.getString("restore_title");
                            JSONArray array = new JSONArray(restore);
                            if (i < array.length()) {
                                // Copies title i into slot i+1, overwriting or appending; slot i
                                // keeps its value until the next lower index is copied over it.
                                array.put(i + 1, array.get(i));
                            }
                            SPUtils.put("restore_title", array.toString());
                        } catch (JSONException e) {
                            Logger.e(e);
                        }
                    }
                }
            }
            // insert
            currentIndex += 1;
            tabs.add(currentIndex == -1 ? 0 : currentIndex, webTab);
            EventUtil.post(4001);
        } else {
            XToast.showToast(R.string.tab_max_window_limit);
        }
    }

    /**
     * Draws the view into a full-size RGB_565 bitmap and returns a filtered copy at half width and
     * height; for example, 1080x1920 becomes 540x960. Returns null for a null or zero-size view,
     * or when drawing fails. The full-size source is recycled in the finally block either way.
     */
    public Bitmap captureView(View view) {
        if (view == null) {
            return null;
        }
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return null;
        }

        Bitmap source = null, bitmap = null;
        try {
            source = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(source);
            view.draw(canvas);
            // scale down by half
            Matrix matrix = new Matrix();
            matrix.setScale(0.5F, 0.5F);
            bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        } catch (Exception e) {
            Logger.e(e);
        } finally {
            if (source != null) {
                source.recycle();
            }
        }
        return bitmap;
    }

    public byte[] getPreviewBytes() {
        if (previewBitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                // JPEG at quality 60; the method returns null when there is no preview or
                // compression throws.
                previewBitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
                return baos.toByteArray();
            } catch (Exception ignore) { }
        }
        return null;
    }

    /**
     * Only start-page tabs receive the shared bytes; other tabs keep their own thumbnails.
     */
    public void setPreviewForTabs(byte[] bytes) {
        if (tabs != null) {
            for (WebTab tab : tabs) {
                if (tab.isStartPage()) {
                    tab.thumbnail = bytes;
                }
            }
        }
    }

    /**
     * Destroys each tab, empties the list and resets currentIndex to -1; the cache files and
     * SPUtils entries are left untouched.
     */
    public synchronized void clearAll() {
        if (tabs != null) {
            for (WebTab tab : tabs) {
                tab.destroy();
            }
            tabs.removeAll(tabs);
        }
        currentIndex = -1;
    }

    /**
     * Deletes the removed tab's history file, moves each later file down one number, and drops its
     * title from restore_title. It then destroys the tab and selects a neighbour. For example,
     * removing index 1 with currentIndex 3 selects 2, so the same tab stays current; removing the
     * current tab at index 0 selects 0, which is now the next tab.
     */
    public synchronized void removeTab(int index) {
        if (tabs.size() > index) {
            // 重命名文件
            if (TabManager.historyCacheFile.exists()) {
                historyFile(index).delete();
                // Ascending order, so each slot is emptied before the next file lands in it.
                for (int i = index + 1; i < tabs.size(); i++) {
                    File src = historyFile(i);
                    if (src.exists()) {
                        File dst = historyFile(i - 1);
                        if (AppState.copyFile(src, dst)) {
                            AppState.deleteRecursively(src);
                        }
                    }
                }
                // remove from restore title
                try {
                    String restore = SPUtils.getString("restore_title");
                    JSONArray array = new JSONArray(restore);
                    if (index < array.length()) {
                        array.remove(index);
                    }
                    SPUtils.put("restore_title", array.toString());
                } catch (JSONException e) {
                    Logger.e(e);
                }
            }

            // 清空Tab
            WebTab tab = tabs.get(index);
            tab.destroy();
            tabs.remove(index);
            // 如果删除的Tab在当前Tab之前或就是当前Tab,切换到前一个
            int newIndex = currentIndex;
            if (index <= newIndex) {
                newIndex = newIndex <= 0 ? 0 : newIndex - 1;
            }
            // After the only tab is removed, switchTo does nothing because the list is empty, and
            // the check below resets currentIndex to -1. Otherwise it may load the new current
            // tab's saved history.
            switchTo(newIndex);
        }
        if (tabs.size() == 0) {
            currentIndex = -1;
        }
    }

    // 保存所有Tab的状态
    public List<Bundle> saveStates() {
        // Returns one Bundle per tab in list order, so saveTabs can match states to tabs by index;
        // a tab without a webView gets an empty Bundle.
        List<Bundle> bundles = new ArrayList<>();
        if (tabs == null || tabs.size() <= 0) {
            return bundles;
        }
        for (int i = 0; i < tabs.size(); i++) {
            WebTab tab = tabs.get(i);
            Bundle bundle = new Bundle();
            MixedWebView webView = tab.webView;
            if (webView != null) {
                webView.saveStateTo(bundle);
            }
            bundles.add(bundle);
        }
        return bundles;
    }

    // 当前Tab数量
    public int size() {
        return tabs.size();
    }

    // 当前Tab
    public WebTab getCurrentTab() {
        if (currentIndex >= 0 && currentIndex < tabs.size()) {
            return tabs.get(currentIndex);
        }
        return null;
    }

    public MixedWebView getCurrentWebView() {
        if (tabs != null && tabs.size() > 0) {
            WebTab tab = getCurrentTab();
            if (tab != null) {
                return tab.webView;
            }
        }
        return null;
    }

    // 恢复Tab历史的文件路径
    public File historyFile(int index) {
        File folder = TabManager.historyCacheFile;
        // mkdirs runs on every call, so asking for a path also creates the cache folder, after
        // which the historyCacheFile.exists() checks elsewhere pass.
        folder.mkdirs();
        return AppState.getFile(folder, String.valueOf(index));
    }

    public File imageFile(int index) {
        File folder = TabManager.imageCacheFile;
        folder.mkdirs();
        return AppState.getFile(folder, String.valueOf(index));
    }

    public boolean isFull() {
        // The same 16-tab limit that addTab and insertTab enforce.
        return size() >= 16;
    }

    // 读取Tab的状态
    public final Bundle readTabState(int index) {
        // Returns null when the folder or file is missing or anything fails.
        Parcel parcel = null;
        try {
            if (!TabManager.historyCacheFile.exists()) {
                return null;
            }
            File file = historyFile(index);
            if (!file.exists()) {
                return null;
            }
            byte[] bytes = AppState.readBytes(file);
            // Deleted right after its bytes are read, so saved history loads into a tab only once;
            // saveTabs later rewrites it from the loaded webView.
            AppState.deleteRecursively(file);

            parcel = Parcel.obtain();
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the position at the end of the data, so it is reset to 0 before
            // the Bundle that saveTabs wrote with writeParcelable is read back.
            parcel.setDataPosition(0);
            return (Bundle) parcel.readParcelable(Bundle.class.getClassLoader());
        } catch (Exception e) {
            Logger.e(e);
            return null;
        } finally {
            if (parcel != null) {
                parcel.recycle();
            }
        }
    }

    public void releasePreview() {
        if (previewBitmap != null) {
            previewBitmap.recycle();
            previewBitmap = null;
        }
    }

    /**
     * Callers pass an index of 0 or more; an index at or past the end is ignored. A tab with no
     * webView yet is given its saved Bundle through restoreState, or null when no Bundle was
     * saved.
     */
    public void switchTo(int index) {
        if (tabs.size() > index) {
            currentIndex = index;
            WebTab tab = tabs.get(index);
            if (tab.webView == null) {
                Bundle bundle = readTabState(currentIndex);
                tab.restoreState(bundle);
            }
        }
    }

    /**
     * Closes every tab and drops the manager, so the next browser screen starts a fresh one.
     */
    public static synchronized void release() {
        if (instance != null) {
            instance.clearAll();
            instance = null;
        }
    }

    /**
     * Writes what a restart needs: each loaded tab's page history into its history file (a tab
     * not loaded since the last restore keeps its file), each thumbnail, the titles, the count and
     * the current index.
     */
    public synchronized void saveTabs() {
        // States are collected first, so states.get(i) belongs to tab i; titles are then gathered
        // for every tab, loaded or not.
        List<Bundle> states = saveStates();
        JSONArray titles = new JSONArray();
        for (int i = 0; i < tabs.size(); i++) {
            WebTab tab = tabs.get(i);
            titles.put(tab.getTitle());
            if (tab.webView != null) {
                Parcel parcel = Parcel.obtain();
                parcel.writeParcelable(states.get(i), 0);
                writeFile(historyFile(i), parcel.marshall());
                parcel.recycle();
            }
            if (tab.thumbnail != null) {
                writeFile(imageFile(i), tab.thumbnail);
            } else {
                // Removes any stale image at this position, so restoreTabs does not attach another
                // tab's picture to a tab without a thumbnail.
                imageFile(i).delete();
            }
        }
        SPUtils.put("tab_count", tabs.size());
        SPUtils.put("tab_index", currentIndex);
        SPUtils.put("restore_title", titles.toString());
    }

    public void writeFile(File file, byte[] bytes) {
        // Errors are logged and swallowed, so one failed write does not stop saveTabs from saving
        // the remaining tabs.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * Brings back the tabs saveTabs wrote. Each comes back with its title and thumbnail; only the
     * current one loads its pages now, the others when first switched to. Returns false when
     * nothing was saved.
     */
    public synchronized boolean restoreTabs() {
        // Caps the saved count at 16; restoring is skipped when tabs already exist, so saved tabs
        // are not added twice.
        int count = Math.min(SPUtils.getInt("tab_count", 0), 16);
        if (count <= 0 || tabs.size() > 0) {
            return false;
        }
        JSONArray titles;
        try {
            // A missing or unparsable title list falls back to empty, and optString then yields
            // null titles.
            titles = new JSONArray(SPUtils.getString("restore_title", "[]"));
        } catch (JSONException e) {
            titles = new JSONArray();
        }
        for (int i = 0; i < count; i++) {
            WebTab tab = new WebTab(context);
            tab.defaultTitle = titles.optString(i, null);
            if (imageFile(i).exists()) {
                tab.thumbnail = AppState.readBytes(imageFile(i));
            }
            tabs.add(tab);
        }
        int index = SPUtils.getInt("tab_index", 0);
        // A saved index outside 0 to count-1, for example 5 with 3 tabs, falls back to the first
        // tab; only this tab loads its history now.
        switchTo(index >= 0 && index < count ? index : 0);
        restored = true;
        return true;
    }
}
