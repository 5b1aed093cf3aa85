/*
 * Maps one speed-dial row for ORMLite; the getters and setters carry each column between the table
 * and the app. A new object starts with the current user's name from AppState and a fillColor of
 * -1 until they are set.
 */
package com.galdavik.browser.bean;

import util.AppState;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

/**
 * A speed-dial shortcut (table shortcutitem) of the user named in userName, shown in index order.
 * fillColor is the colour of a generated icon tile, or -1 when there is none.
 */
public class ShortCutItem {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String title;
    @DatabaseField
    private String url;
    /**
     * Nothing here links it to iconBytes, so either, both or neither may be set.
     */
    @DatabaseField
    private String iconUrl;
    @DatabaseField
    private String userName = AppState.currentUser;
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] iconBytes;
    /**
     * As an ARGB int, -1 is 0xFFFFFFFF, opaque white, so that colour reads the same as no tile.
     */
    @DatabaseField
    private int fillColor = -1;
    /**
     * columnName fixes the column as index, so renaming the field keeps reading the stored order.
     */
    @DatabaseField(columnName = "index")
    private int index;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public byte[] getIconBytes() {
        return iconBytes;
    }

    public void setIconBytes(byte[] iconBytes) {
        this.iconBytes = iconBytes;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
