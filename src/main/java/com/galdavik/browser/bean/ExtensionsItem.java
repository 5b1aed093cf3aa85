package com.galdavik.browser.bean;

/**
 * A row of the add-shortcut lists: a recommended site or a bookmark, with its icon bytes when it
 * has no icon URL.
 */
public class ExtensionsItem extends ShortcutRecommend {
    public byte[] iconBytes;

    public byte[] getIconBytes() {
        return iconBytes;
    }

    public void setIconBytes(byte[] iconBytes) {
        this.iconBytes = iconBytes;
    }
}
