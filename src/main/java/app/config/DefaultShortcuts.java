package app.config;

import util.AppState;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The speed-dial sites a new user starts with, title to URL, in the order they are shown.
 */
public class DefaultShortcuts {

    public static final Map<String, String> shortcuts = new LinkedHashMap<>();

    /**
     * Download apps the download dialog may hand a link to, package to the activity class that
     * takes a VIEW of an http(s) link. The first one installed is used.
     */
    public static final Map<String, String> thirdPartyDownloaders = new LinkedHashMap<>();

    /**
     * JSON file of site redirects (ResultRedirectShortcutUrl): a speed-dial site opened without a
     * path goes to the address listed for it. Absent until a config is saved there.
     */
    public static final String REDIRECT_CONFIG_PATH = AppState.getFile(AppState.getFilesDir(), "redirect_shortcut_url.json").getPath();

    static {
        shortcuts.put("Google", "https://www.google.com");
        shortcuts.put("YouTube", "https://www.youtube.com");
        shortcuts.put("Wikipedia", "https://www.wikipedia.org");
        shortcuts.put("Amazon", "https://www.amazon.com");
        shortcuts.put("Facebook", "https://www.facebook.com");
        shortcuts.put("Instagram", "https://www.instagram.com");
        shortcuts.put("Twitter", "https://twitter.com");
        shortcuts.put("Reddit", "https://www.reddit.com");
        shortcuts.put("Yahoo", "https://www.yahoo.com");
        shortcuts.put("eBay", "https://www.ebay.com");

        thirdPartyDownloaders.put("com.dv.adm", "com.dv.adm.AEditor");
        thirdPartyDownloaders.put("com.dv.adm.pay", "com.dv.adm.pay.AEditor");
    }
}
