/*
 * Manages the current user's home-screen shortcut tiles. addShortcut rejects a URL already stored
 * or a tile past the twentieth, then normalizes the URL and gives the item an icon through
 * fillIcon. It appends the item after the highest index, inserts it, and may then swap a generated
 * tile for icon bytes cached on disk. addShortcuts inserts a batch with the same URL and icon
 * handling but none of the checks. fillIcon prefers a bundled asset icon and otherwise draws a
 * tile in a random colour from shortcutColors.
 */
package app.data;

import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;

import com.galdavik.browser.BrowserApplication;
import com.galdavik.browser.analyze.AnalyticsUtil;
import com.galdavik.browser.bean.ShortCutItem;
import com.galdavik.browser.utils.CommonUtil;
import com.galdavik.browser.utils.EventUtil;
import com.galdavik.browser.utils.ImageUtil;
import util.ResUtil;
import util.UiUtil;
import util.AppState;

import hot.fiery.browser.R;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import db.BaseDao;
import util.Logger;
import util.StreamUtil;

public class ShortcutDao extends BaseDao {
    public static volatile ShortcutDao shortcutDao = null;

    public ShortcutDao() {
        super(ShortCutItem.class);
    }

    public static ShortcutDao getInstance() {
        if (shortcutDao == null) {
            synchronized (ShortcutDao.class) {
                if (shortcutDao == null) {
                    shortcutDao = new ShortcutDao();
                }
            }
        }
        return shortcutDao;
    }

    /**
     * Loads the asset icon only when iconBytes is null, so bytes the caller already set are kept.
     * A missing or unreadable asset is logged, and the method goes on to the colour fallback.
     */
    public final void fillIcon(final ShortCutItem shortCutItem, List<ShortCutItem> items) {
        try {
            if (shortCutItem.getIconBytes() == null) {
                String imagePath = CommonUtil.getLocalIconRelativePath(shortCutItem.getUrl());
                InputStream is = BrowserApplication.getAppContext().getAssets().open(imagePath);
                byte[] bytes = StreamUtil.toByteArray(is);
                shortCutItem.setIconBytes(bytes);
            }
        } catch (Exception e) {
            Logger.error(e);
        }

        //如果没有设置图标可以下载，随机生成一个图标
        if (TextUtils.isEmpty(shortCutItem.getIconUrl())) {
            // With no icon URL and UiUtil.isEmptyArray(iconBytes) true, a rounded tile in a random colour
            // becomes the icon. Otherwise fill colour -1 marks no generated tile.
            try {
                if (UiUtil.isEmptyArray(shortCutItem.getIconBytes())) {
                    //随机生成一个颜色填充
                    List<Integer> colors = new ArrayList<Integer>(shortcutColors);
                    // With ten palette colours this rounds a value in [0, 9). Indices 1 to 8 each
                    // cover a span of 1, while 0 covers only [0, 0.5) and 9 covers only [8.5, 9),
                    // so the two end colours are picked half as often.
                    int colorIdx = (int) Math.round(Math.random() * (colors.size() - 1));
                    shortCutItem.setFillColor(colors.get(colorIdx));

                    // Recolours the shaped drawable with the chosen fill and renders it as a
                    // square at the shortcut icon dimension. The bitmap is recycled only after its
                    // bytes are stored.
                    GradientDrawable drawable = (GradientDrawable) ResUtil.getDrawable(R.drawable.drawable_empty_shortcut_corner);
                    drawable.setColor(shortCutItem.getFillColor());
                    int size = (int) ResUtil.getDimension(R.dimen.shortcut_child_top_item_icon_size);
                    Bitmap bitmap = ImageUtil.drawable2Bitmap(drawable, size, size);
                    if (bitmap != null) {
                        shortCutItem.setIconBytes(ImageUtil.getBytesFromBitmap(bitmap));
                        bitmap.recycle();
                    }
                } else {
                    shortCutItem.setFillColor(-1);
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        } else {
            shortCutItem.setFillColor(-1);
        }
    }


    // 判断该url是否已经存在item里面
    public boolean exists(final String url) {
        String tmpUrl = url;
        boolean result = false;
        String userName = AppState.currentUser;
        if (dao != null && tmpUrl != null) {
            try {
                if (tmpUrl.endsWith("/")) {
                    tmpUrl = tmpUrl.substring(0, tmpUrl.length() - 1);
                }
                if (!tmpUrl.startsWith("http")) {
                    tmpUrl = "http://" + tmpUrl;
                }
                if (dao.queryBuilder().where().eq("url", tmpUrl).and()
                        .eq("userName", userName).query().size() > 0) {
                    result = true;
                }
            } catch (Exception ex) {
                Logger.error(ex);
            }
        }
        return result;
    }

    /**
     * Returns null when there is no dao or the query fails, whereas getTopShortcuts returns an
     * empty list on failure.
     */
    public List<ShortCutItem> getAll() {
        List<ShortCutItem> shortcutItems = null;
        if (dao != null) {
            try {
                shortcutItems = dao.queryForEq("userName", AppState.currentUser);
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return shortcutItems;
    }

    /**
     * Returns at most 20 rows in ascending index order. A failed query, including a missing dao
     * surfacing as NullPointerException, yields an empty list.
     */
    public List<ShortCutItem> getTopShortcuts() {
        List<ShortCutItem> mShortCutItemList = null;
        try {
            mShortCutItemList = dao.queryBuilder().limit(20L)
                    .orderBy("index", true).where().eq("userName", AppState.currentUser).query();
        } catch (Exception e) {
            Logger.error(e);
            mShortCutItemList = new ArrayList<>();
        }
        return mShortCutItemList;
    }

    /**
     * Returns -2 for a URL already stored, -1 when the user already has 20 or more shortcuts,
     * otherwise 1. If getAll returns null, the limit check is skipped and the index stays as the
     * caller set it.
     */
    public int addShortcut(ShortCutItem item) {
        // 判断是否存在，防盗链
        if (exists(item.getUrl())) {
            return -2;
        }
        //限制首页最多保存20个item
        List<ShortCutItem> shortCutItemList = getInstance().getAll();
        if (shortCutItemList != null && shortCutItemList.size() >= 20) {
            return -1;
        }
        //防止item url最后出现‘／’
        if (item.getUrl() != null && item.getUrl().endsWith("/")) {
            item.setUrl(item.getUrl().substring(0, item.getUrl().length() - 1));
        }
        // Uses the same normalization as exists, so the stored URL matches later duplicate checks.
        if (!item.getUrl().startsWith("http")) {
            item.setUrl("http://" + item.getUrl());
        }

        fillIcon(item, shortCutItemList);
        // 通过原来的index, 计算现在的index
        int lastIndex = -1;
        // Takes the index after the largest existing one, e.g. 0, 3, 5 give 6. An empty list gives
        // 0, and a null list leaves the index as it was.
        if (shortCutItemList != null) {
            for (ShortCutItem sItem : shortCutItemList) {
                lastIndex = lastIndex < sItem.getIndex() ? sItem.getIndex() : lastIndex;
            }
            item.setIndex(lastIndex + 1);
        }
        // Stamped here so the userName filters in the other queries find this row.
        item.setUserName(AppState.currentUser);
        insert(item);

        // Posted right after the insert, and posted again below if the update with the swapped
        // icon returns 1.
        EventUtil.post(2010);

        // A generated tile is replaced by cached bytes from "<host>.txt" under AppState.getFilesDir() when that
        // file is non-empty, and fill colour goes back to -1.
        if (item.getFillColor() != -1) {
            String domainName = Uri.parse(item.getUrl()).getHost();
            if (domainName != null) {
                String path = AppState.getFilesDir() + File.separator + domainName + ".txt";
                File imageFile = new File(path);
                byte[] bytes;
                if (imageFile.exists() && imageFile.length() > 0
                        && (bytes = AppState.readBytes(imageFile)) != null && bytes.length > 0) {
                    item.setIconBytes(bytes);
                    item.setFillColor(-1);
                    int updated = getInstance().update(item);
                    if (updated == 1) {
                        EventUtil.post(2010);
                    }
                } else {
                    Map<String, String> map = new HashMap<>();
                    int count = 0;
                    int atIndex = -1;
                    for (int i = domainName.length() - 1; i > 0; i--) {
                        if (domainName.charAt(i) == '.') {
                            count++;
                        }
                        if (count == 2) {
                            atIndex = i + 1;
                            break;
                        }
                    }
                    int lastIndex2 = domainName.length();
                    if (atIndex >= 0 && atIndex < lastIndex2) {
                        map.put("domainName", domainName.substring(atIndex, lastIndex2));
                    }
                }
            }
        }
        // The full normalized URL goes to analytics.
        AnalyticsUtil.logEvent("add_short_cut", "add_short_cut_url", item.getUrl());
        return 1;
    }


    /**
     * Unlike addShortcut, this checks neither duplicates nor the 20-tile limit, and it leaves
     * index and userName as the caller set them.
     */
    public void addShortcuts(List<ShortCutItem> items) {
        List<ShortCutItem> shortcutItems = getInstance().getAll();

        for (ShortCutItem item : items) {
            //防止item url最后出现‘／’
            if (item.getUrl() != null && item.getUrl().endsWith("/")) {
                item.setUrl(item.getUrl().substring(0, item.getUrl().length() - 1));
            }
            if (!item.getUrl().startsWith("http")) {
                item.setUrl("http://" + item.getUrl());
            }
            fillIcon(item, shortcutItems);
            insert(item);
        }
    }

    /**
     * Built when the class is initialized, calling ResUtil.getColor once for each of the ten
     * palette resources. fillIcon copies this list before picking from it.
     */
    public static final List<Integer> shortcutColors = new ArrayList<Integer>() {{
        add(ResUtil.getColor(R.color.shortcut_random_colors_1));
        add(ResUtil.getColor(R.color.shortcut_random_colors_2));
        add(ResUtil.getColor(R.color.shortcut_random_colors_3));
        add(ResUtil.getColor(R.color.shortcut_random_colors_4));
        add(ResUtil.getColor(R.color.shortcut_random_colors_5));
        add(ResUtil.getColor(R.color.shortcut_random_colors_6));
        add(ResUtil.getColor(R.color.shortcut_random_colors_7));
        add(ResUtil.getColor(R.color.shortcut_random_colors_8));
        add(ResUtil.getColor(R.color.shortcut_random_colors_9));
        add(ResUtil.getColor(R.color.shortcut_random_colors_10));
    }};
}
