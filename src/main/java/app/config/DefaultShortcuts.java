package app.config;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The speed-dial sites a new user starts with, title to URL, in the order they are shown.
 */
public class DefaultShortcuts {

    public static final Map<String, String> shortcuts = new LinkedHashMap<>();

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
    }
}
