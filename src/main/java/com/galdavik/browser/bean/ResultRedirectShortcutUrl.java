package com.galdavik.browser.bean;

import java.util.List;

/**
 * The redirect config file (JSON) as a whole: its list of site redirects.
 */
public class ResultRedirectShortcutUrl {
    public List<RedirectShortcutUrlInfo> dummyLinkMapList;

    public List<RedirectShortcutUrlInfo> getDummyLinkMapList() {
        return dummyLinkMapList;
    }
}
