/*
 * Keeps one lazily created DAO for AdBlockItem rows. Its constructor queues a task on
 * BrowserApplication.executor that loads every row into adBlockItems. Readers see null until that
 * task finishes, and null again if the query throws.
 */
package app.data;

import com.galdavik.browser.BrowserApplication;
import com.galdavik.browser.bean.AdBlockItem;

import java.util.List;

import db.BaseDao;

public class AdBlockDao extends BaseDao {

    public static volatile AdBlockDao adBlockDao;
    /**
     * Only the background load writes this field, and it replaces the whole list at once. No other
     * code here changes it.
     */
    public List<AdBlockItem> adBlockItems = null;


    public AdBlockDao() {
        super(AdBlockItem.class);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List list = null;
                try {
                    list = dao.queryForAll();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                adBlockItems = list;
            }
        };
        BrowserApplication.executor.execute(runnable);
    }

    public static AdBlockDao getInstance() {
        if (adBlockDao == null) {
            synchronized (AdBlockDao.class) {
                if (adBlockDao == null) {
                    adBlockDao = new AdBlockDao();
                }

            }
        }
        return adBlockDao;
    }
}
