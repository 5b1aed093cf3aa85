package com.galdavik.browser.bean;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

/**
 * An ad-hiding rule the user made on a page (table adblockitem): the host, the site icon and the
 * element rule as JSON.
 */
public class AdBlockItem {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String hostName;
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] iconBytes;
    @DatabaseField
    private String rule;

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setIconBytes(byte[] iconBytes) {
        this.iconBytes = iconBytes;
    }
}
