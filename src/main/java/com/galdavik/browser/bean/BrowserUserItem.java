package com.galdavik.browser.bean;

import com.j256.ormlite.field.DatabaseField;

/**
 * A privacy-space user (table browseruseritem); every other table's rows carry a user's name.
 */
public class BrowserUserItem {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String userName;

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
