/*
 * Stores the current user's bookmarks and bookmark folders in one table. There, folder 1 marks a
 * folder and parent_uuid points to the containing folder, with 0 at the top level. addBookmark
 * checks for duplicates through isBookmarked, then files the item under the folder from
 * getRootFolder before inserting it. addBookmark, deleteBookmarks and updateBookmark post event
 * 7007 after they write. The read methods catch their errors and return whatever they had built,
 * which may be null.
 */
package app.data;

import com.galdavik.browser.analyze.AnalyticsUtil;
import com.galdavik.browser.bean.BookmarkItem;
import com.galdavik.browser.utils.EventUtil;
import com.galdavik.browser.utils.UrlUtil;
import util.AppState;

import java.util.ArrayList;
import java.util.List;

import db.BaseDao;
import util.Logger;

/**
 * Every query is limited to rows whose userName equals AppState.currentUser.
 */
public class BookmarkDao extends BaseDao {

    public static volatile BookmarkDao bookmarkDao;

    public BookmarkDao() {
        super(BookmarkItem.class);
    }

    public static BookmarkDao getInstance() {
        if (bookmarkDao == null) {
            synchronized (BookmarkDao.class) {
                if (bookmarkDao == null) {
                    bookmarkDao = new BookmarkDao();
                }
            }
        }
        return bookmarkDao;
    }

    /**
     * When the inherited dao is null, nothing is queried and the answer is false.
     */
    public boolean isBookmarked(BookmarkItem item) {
        if (dao != null) {
            try {
                // Folders count as duplicates by title among folders, bookmarks by URL. A query
                // error is reported as not bookmarked.
                if (item.isFolder()) {
                    List<BookmarkItem> list = dao.queryBuilder().where().eq("title", item.getTitle()).and()
                            .eq("userName", AppState.currentUser).and().eq("folder", 1).query();
                    return list.size() > 0;
                }
                List<BookmarkItem> list = dao.queryBuilder().where().eq("url", item.getUrl()).and()
                        .eq("userName", AppState.currentUser).query();
                return list.size() > 0;
            } catch (Exception e) {
                Logger.error(e);
                return false;
            }
        }
        return false;
    }

    /**
     * Each folder's direct children from getChildren are deleted before the folder itself;
     * children of nested subfolders are not looked up here. Event 7007 is posted once, after the
     * whole list. An exception stops the loop and returns false without posting. Rows deleted
     * before it stay deleted, since no transaction wraps the loop.
     */
    public boolean deleteBookmarks(List<BookmarkItem> items) {
        try {
            for (BookmarkItem item : items) {
                if (item.isFolder()) {
                    List<BookmarkItem> list = getChildren(item.getUuid());
                    dao.delete(list);
                }
                dao.delete(item);
            }
            EventUtil.post(7007);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The first entry is the newest top-level folder (parent_uuid 0), followed by every nested
     * folder, newest first. If either query throws, the list comes back empty, because nothing is
     * added until both queries have run.
     */
    public List<BookmarkItem> getFolders() {
        List<BookmarkItem> list = new ArrayList<BookmarkItem>();
        try {
            BookmarkItem root = (BookmarkItem) dao.queryBuilder().orderBy("createAt", false).where().eq("folder", 1)
                    .and().eq("parent_uuid", 0).and().eq("userName", AppState.currentUser).queryForFirst();
            List<BookmarkItem> list2 = dao.queryBuilder().orderBy("createAt", false).where().eq("folder", 1)
                    .and().ne("parent_uuid", 0).and().eq("userName", AppState.currentUser).query();
            //最开头增加ROOT文件夹
            list.add(root);
            list.addAll(list2);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return list;
        }
    }

    /**
     * Returns only bookmarks (folder 0) from every folder, newest first, or null when the query
     * fails.
     */
    public List<BookmarkItem> getBookmarks() {
        List<BookmarkItem> list = null;
        try {
            list = dao.queryBuilder().orderBy("createAt", false).where()
                    .eq("userName", AppState.currentUser).and().eq("folder", 0).query();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return list;
        }
    }

    /**
     * Ordering by folder descending puts subfolders (1) ahead of bookmarks (0), and each group is
     * newest first. Returns null when the query fails.
     */
    public List<BookmarkItem> getChildren(long uuid) {
        List<BookmarkItem> list = null;
        try {
            list = dao.queryBuilder().orderBy("folder", false).orderBy("createAt", false).where()
                    .eq("parent_uuid", uuid).and().eq("userName", AppState.currentUser).query();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            return list;
        }
    }


    /**
     * Finds the top-level folder titled root. When none exists, it builds one with the fixed uuid
     * 111111 and passes it to insert. Null comes back only if something in the try block throws.
     */
    public BookmarkItem getRootFolder() {
        BookmarkItem root = null;
        try {
            root = (BookmarkItem) dao.queryBuilder().where().eq("folder", 1).and()
                    .eq("parent_uuid", 0).and().eq("title", "root").and().eq("userName", AppState.currentUser).queryForFirst();
            if (root == null) {
                root = new BookmarkItem();
                root.setParent_uuid(0L);
                root.setUuid(111111L);
                root.setCreateAt(System.currentTimeMillis());
                root.setFolder(1);
                root.setTitle("root");
                insert(root);
            }
        } catch (Exception e) {
            Logger.error(e);
            if (4 >= Logger.level) {
                Logger.info("");
            }
            return null;
        }
        return root;
    }

    /**
     * Returns -2 for a duplicate as isBookmarked judges it, otherwise 1. The caller's parent_uuid
     * is replaced by the root folder's uuid, unless getRootFolder returned null, in which case the
     * caller's value stays. The URL's host goes to analytics.
     */
    public int addBookmark(BookmarkItem item) {
        if (isBookmarked(item)) {
            return -2;
        }
        BookmarkItem rootFolder = getRootFolder();
        if (rootFolder != null) {
            item.setParent_uuid(rootFolder.getUuid());
        }
        insert(item);
        EventUtil.post(7007);
        AnalyticsUtil.logEvent("add_bookmark", "add_bookmark_host", UrlUtil.getHost(item.getUrl()));
        return 1;
    }

    /**
     * Passes update's result through unchanged, and posts event 7007 whatever that result is.
     */
    public int updateBookmark(BookmarkItem item) {
        int result = update(item);
        EventUtil.post(7007);
        return result;
    }
}
