/*
 * Maps one history row for ORMLite, which fills the annotated fields from the table and writes
 * them back, while the app reads and updates a visit through the getters and setters. A new object
 * takes AppState.currentUser when it is constructed, so it belongs to the user active then unless
 * setUserName changes it.
 */
package com.galdavik.browser.bean;

import util.AppState;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

/**
 * One visited page (table historyitem) of the user named in userName, with its last visit time
 * and visit count. isSelect is list state only, not a column.
 */
public class HistoryItem {

    /**
     * The database assigns it on insert, and there is no setter, so app code never picks ids
     * itself.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String url;
    @DatabaseField
    private String title;
    @DatabaseField
    private String userName = AppState.currentUser;
    @DatabaseField
    private long createAt;
    @DatabaseField
    private int visitedTimes;
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] iconBytes;

    /**
     * Has no DatabaseField, so it is never stored and reads false on each item loaded from the
     * table.
     */
    public boolean isSelect;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public int getVisitedTimes() {
        return visitedTimes;
    }

    public void setVisitedTimes(int visitedTimes) {
        this.visitedTimes = visitedTimes;
    }

    public byte[] getIconBytes() {
        return iconBytes;
    }

    public void setIconBytes(byte[] iconBytes) {
        this.iconBytes = iconBytes;
    }
}
