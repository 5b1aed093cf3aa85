package db;

import com.j256.ormlite.dao.Dao;

import app.data.DatabaseHelper;
import util.Logger;

/**
 * Base of the app's DAOs: takes the OrmLite Dao of one bean class from DatabaseHelper and offers
 * insert, update and delete. Each returns the number of rows changed, 0 when the call fails.
 */
public class BaseDao {

    public Dao dao;

    public BaseDao(Class clazz) {
        try {
            dao = DatabaseHelper.getInstance().getDao(clazz);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public int insert(Object item) {
        try {
            return dao.create(item);
        } catch (Exception e) {
            Logger.error(e);
            return 0;
        }
    }

    public int update(Object item) {
        try {
            return dao.update(item);
        } catch (Exception e) {
            Logger.error(e);
            return 0;
        }
    }

    public int delete(Object item) {
        try {
            return dao.delete(item);
        } catch (Exception e) {
            Logger.error(e);
            return 0;
        }
    }

    /**
     * Deletes the row with the given id.
     */
    public int onHistoryChanged(int id) {
        try {
            return dao.deleteById(id);
        } catch (Exception e) {
            Logger.error(e);
            return 0;
        }
    }
}
