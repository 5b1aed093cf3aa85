package com.galdavik.browser.bean;

import util.AppState;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * A bookmark or bookmark folder (table bookmarkitem). Folders are linked by uuid and parent_uuid;
 * the root folder has parent 0. Rows belong to the user named in userName.
 */
public class BookmarkItem implements Serializable {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private long uuid;
    @DatabaseField
    private long parent_uuid;
    /** 1 for a folder, 0 for a link. */
    @DatabaseField
    private int folder;
    @DatabaseField
    private String title;
    @DatabaseField
    private String url;
    @DatabaseField
    private String userName = AppState.currentUser;
    @DatabaseField
    private long createAt;
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] iconBytes;

    public int getId() {
        return id;
    }

    public long getUuid() {
        return uuid;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    public long getParent_uuid() {
        return parent_uuid;
    }

    public void setParent_uuid(long parent_uuid) {
        this.parent_uuid = parent_uuid;
    }

    public void setFolder(int folder) {
        this.folder = folder;
    }

    public boolean isFolder() {
        return folder == 1;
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

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public byte[] getIconBytes() {
        return iconBytes;
    }

    public void setIconBytes(byte[] iconBytes) {
        this.iconBytes = iconBytes;
    }

    /** The root folder is the one with the fixed uuid 111111. */
    public boolean isRootFolder() {
        return uuid == 111111L;
    }
}
