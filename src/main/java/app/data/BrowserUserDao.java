/*
 * Holds one lazily built DAO for BrowserUserItem rows and adds no queries of its own. getInstance
 * uses double-checked locking on the volatile field, so concurrent first calls still build a
 * single instance.
 */
package app.data;

import com.galdavik.browser.bean.BrowserUserItem;

import db.BaseDao;

public class BrowserUserDao extends BaseDao {

    public static volatile BrowserUserDao browserUserDao;

    public BrowserUserDao() {
        super(BrowserUserItem.class);
    }

    public static BrowserUserDao getInstance() {
        if (browserUserDao == null) {
            synchronized (BrowserUserDao.class) {
                if (browserUserDao == null) {
                    browserUserDao = new BrowserUserDao();
                }
            }
        }
        return browserUserDao;
    }
}
