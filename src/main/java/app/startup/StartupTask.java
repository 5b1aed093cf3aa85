/*
 * Seeds default home-screen shortcuts on first start. It reads the current user's shortcuts; when
 * there are none and the init flag is unset, it builds up to nine items from
 * DefaultShortcuts.shortcuts. It loads bundled icons for them and inserts them through
 * ShortcutDao.addShortcuts. Event 2010 and the init flag are handled in finally, so they happen
 * whether seeding ran, was skipped or failed.
 */
package app.startup;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.galdavik.browser.activity.BrowserActivity;
import com.galdavik.browser.bean.ShortCutItem;
import com.galdavik.browser.utils.CommonUtil;
import com.galdavik.browser.utils.EventUtil;
import com.galdavik.browser.utils.ImageUtil;
import com.mobile.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.config.DefaultShortcuts;
import app.data.ShortcutDao;
import app.prefs.BrowserSettings;
import util.Logger;

public class StartupTask implements Runnable {
    /**
     * The activity argument is not stored.
     */
    public StartupTask(BrowserActivity activity) {
    }

    @Override
    public void run() {
        try {
            List<ShortCutItem> dbItems = ShortcutDao.getInstance().getTopShortcuts();
            // Defaults are written only when the user has no shortcuts and the "short_cut_init"
            // flag is unset. The finally block sets that flag.
            if (dbItems.size() == 0) {
                if (!SPUtils.getBoolean("short_cut_init")) {
                    List<ShortCutItem> items = new ArrayList<ShortCutItem>();
                    // Which nine entries are taken follows the map's iteration order; with twelve
                    // entries, the first nine iterated are kept.
                    for (Map.Entry<String, String> entry : DefaultShortcuts.shortcuts.entrySet()) {
                        if (items.size() >= 9) {
                            break;
                        }
                        ShortCutItem item = new ShortCutItem();
                        item.setTitle(entry.getKey());
                        item.setUrl(entry.getValue());
                        if (item.getUrl() != null && !item.getUrl().startsWith("http")) {
                            item.setUrl("http://" + item.getUrl());
                        }

                        String imagePath = CommonUtil.getLocalIconRelativePath(item.getUrl());
                        // An icon that fails to load is logged, and the item is still added
                        // without bytes. fillIcon, reached through addShortcuts, then retries the
                        // asset or draws a colour tile.
                        try {
                            if (!TextUtils.isEmpty(imagePath)) {
                                Bitmap bitmap = ImageUtil.getImageFromAssetsFile(imagePath);
                                if (bitmap != null) {
                                    byte[] bitmapBytes = ImageUtil.getBytesFromBitmap(bitmap);
                                    if (bitmapBytes != null && bitmapBytes.length > 0) {
                                        item.setIconBytes(bitmapBytes);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Logger.error(e);
                        }
                        items.add(item);
                    }
                    ShortcutDao.getInstance().addShortcuts(items);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            EventUtil.post(2010);
            BrowserSettings.setShortCutInit();
        }
    }
}
