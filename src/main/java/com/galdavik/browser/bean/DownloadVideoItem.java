/*
 * Holds one found video as public fields with getters and no setters, so whatever builds it
 * assigns the fields directly; nothing here checks or derives a value, and each getter returns the
 * field as last set.
 */
package com.galdavik.browser.bean;

/**
 * A video found on a page, offered in the tab's video list for download.
 */
public class DownloadVideoItem {
    public String url;
    public String imageUrl;
    public String disposition;
    public String type;
    public String fileName;
    public long length;
    public String quality;

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDisposition() {
        return disposition;
    }

    public String getType() {
        return type;
    }

    public String getFileName() {
        return fileName;
    }

    public long getLength() {
        return length;
    }

    public String getQuality() {
        return quality;
    }
}
