/*
 * Opens the SQLite database named browser at schema version 2 through ORMLite, as one helper built
 * from the application context and shared through getInstance. onCreate and onUpgrade both only
 * create whichever of the six entity tables are missing. An upgrade therefore adds tables but
 * never changes or drops existing ones. getDao caches one DAO per entity class, and close clears
 * the shared instance so the next getInstance builds a new helper.
 */
package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galdavik.browser.BrowserApplication;
import com.galdavik.browser.bean.AdBlockItem;
import com.galdavik.browser.bean.BookmarkItem;
import com.galdavik.browser.bean.BrowserUserItem;
import com.galdavik.browser.bean.HistoryItem;
import com.galdavik.browser.bean.InputRecentItem;
import com.galdavik.browser.bean.ShortCutItem;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import util.Logger;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    public static volatile DatabaseHelper instance = null;

    /**
     * Keyed by the class's simple name. close sets this map to null, so getDao on a closed helper
     * throws NullPointerException, while getInstance hands out a fresh helper.
     */
    public Map<String, Dao> daoCache = new HashMap<String, Dao>();

    public static DatabaseHelper getInstance() {
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    instance = new DatabaseHelper(BrowserApplication.getAppContext(),
                            "browser", null, 2);
                }
            }
        }
        return instance;
    }

    @Override
    public void close() {
        super.close();
        instance = null;

        daoCache.clear();
        daoCache = null;
    }


    public DatabaseHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        // The factory argument is not passed on; the super constructor always receives null.
        super(context, databaseName, null, databaseVersion);
    }

    @Override
    public synchronized Dao getDao(Class clazz) throws SQLException {
        Dao dao = null;
        String className = clazz.getSimpleName();
        if (daoCache.containsKey(className)) {
            dao = daoCache.get(className);
        }

        if (dao == null) {
            dao = super.getDao(clazz);
            daoCache.put(className, dao);
        }

        return dao;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        // Shares table creation with onUpgrade, which never reads the version numbers passed here.
        onUpgrade(sqLiteDatabase, connectionSource, 0, 0);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // An exception from one call skips the tables after it for this pass. It is only logged,
        // so opening the database still goes ahead.
        try {
            TableUtils.createTableIfNotExists(connectionSource, ShortCutItem.class);
            TableUtils.createTableIfNotExists(connectionSource, InputRecentItem.class);
            TableUtils.createTableIfNotExists(connectionSource, BookmarkItem.class);
            TableUtils.createTableIfNotExists(connectionSource, HistoryItem.class);
            TableUtils.createTableIfNotExists(connectionSource, AdBlockItem.class);
            TableUtils.createTableIfNotExists(connectionSource, BrowserUserItem.class);
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
