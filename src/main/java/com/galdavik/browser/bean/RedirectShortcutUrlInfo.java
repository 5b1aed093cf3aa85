package com.galdavik.browser.bean;

/**
 * One entry of the redirect config file: a site address and the address opened instead.
 */
public class RedirectShortcutUrlInfo {
    public String url;
    public String skipUrl;

    public String getUrl() {
        return url;
    }

    public String getSkipUrl() {
        return skipUrl;
    }
}
