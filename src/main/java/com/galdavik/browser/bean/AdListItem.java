package com.galdavik.browser.bean;

/**
 * One row of the ad-block list: a host, how many ads were blocked on it, and its icon.
 */
public class AdListItem {
    public String adHostName;
    public int adCount;
    public byte[] iconBytes;

    public String getAdHostName() {
        return adHostName;
    }

    public void setAdHostName(String adHostName) {
        this.adHostName = adHostName;
    }

    public int getAdCount() {
        return adCount;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public byte[] getIconBytes() {
        return iconBytes;
    }

    public void setIconBytes(byte[] iconBytes) {
        this.iconBytes = iconBytes;
    }
}
