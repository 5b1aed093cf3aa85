/*
 * Records text the user entered, keeping one row per distinct content for the current user.
 * saveRecent looks the content up first and refreshes that row's time instead of adding a second
 * row. clearAll deletes the current user's rows.
 */
package app.data;

import com.galdavik.browser.bean.InputRecentItem;
import util.AppState;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.util.List;

import db.BaseDao;
import util.Logger;

public class InputRecentDao extends BaseDao {

    public static volatile InputRecentDao inputRecentDao = null;

    public InputRecentDao() {
        super(InputRecentItem.class);
    }

    public static InputRecentDao getInstance() {
        if (inputRecentDao == null) {
            synchronized (InputRecentDao.class) {
                if (inputRecentDao == null) {
                    inputRecentDao = new InputRecentDao();
                }
            }
        }
        return inputRecentDao;
    }

    /**
     * Without a dao nothing happens, and a failed delete is only logged.
     */
    public void clearAll() {
        if (dao != null) {
            try {
                DeleteBuilder deleteBuilder = dao.deleteBuilder();
                deleteBuilder.where().eq("userName", AppState.currentUser);
                deleteBuilder.delete();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    /**
     * Returns the result of BaseDao update or insert. If the lookup throws, the item is inserted
     * as new content. When a match exists, only its updateTime changes, and no fields of the
     * passed item are copied over.
     */
    public int saveRecent(InputRecentItem item) {
        String content = item.getContent();
        InputRecentItem inputRecentItem = null;
        try {
            List<InputRecentItem> result = dao.queryBuilder().where().eq("content", content).and().eq("userName", AppState.currentUser).query();
            if (result != null && result.size() > 0) {
                inputRecentItem = result.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (inputRecentItem != null) {
            //之前存过的要更新下时间
            inputRecentItem.setUpdateTime(System.currentTimeMillis());
            return update(inputRecentItem);
        } else {
            //之前没存过的要insert一条数据
            return insert(item);
        }
    }
}
