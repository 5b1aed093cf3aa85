package com.galdavik.browser.bean;

import util.AppState;
import com.j256.ormlite.field.DatabaseField;

/**
 * A text the user typed into the search box (table inputrecentitem), kept once per content and
 * user; customUrl is the address it led to, if any.
 */
public class InputRecentItem {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String content;
    @DatabaseField
    private String customUrl;
    @DatabaseField
    private String userName = AppState.currentUser;
    @DatabaseField
    private long updateTime;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCustomUrl() {
        return customUrl;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
