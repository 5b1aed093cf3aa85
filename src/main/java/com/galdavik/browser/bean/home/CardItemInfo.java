package com.galdavik.browser.bean.home;

import java.io.Serializable;

/**
 * One entry of a home card: a title entry (type, "more" link) or an item with icon, text and
 * link.
 */
public class CardItemInfo implements Serializable {
    public String id;
    public int titleType;
    public String moreLink;
    public String iconUrl;
    public String iconLink;
    public String multiDescription;
    public String selfName;

    public String getId() {
        return id;
    }

    public int getTitleType() {
        return titleType;
    }

    public String getMoreLink() {
        return moreLink;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIconLink() {
        return iconLink;
    }

    public String getMultiDescription() {
        return multiDescription;
    }

    public String getSelfName() {
        return selfName;
    }
}
