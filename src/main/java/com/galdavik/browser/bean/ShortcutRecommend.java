package com.galdavik.browser.bean;

/**
 * A recommended site from the server's shortcut list (JSON under extensionsCache): name, address
 * and icon URL.
 */
public class ShortcutRecommend {
    public String name;
    public String destination;
    public String iconUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
