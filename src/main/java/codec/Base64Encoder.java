/*
 * Suggests site hosts that the typed text is a proper prefix of, in FAST_LINKS order. The text is
 * first reduced to its bare host part.
 */
package codec;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The search screen's fast links: well-known site addresses that start with what the user typed.
 */
public class Base64Encoder {
    public static final String[] FAST_LINKS = {
            "google.com", "youtube.com", "facebook.com", "wikipedia.org", "instagram.com", "twitter.com",
            "amazon.com", "yahoo.com", "bing.com", "reddit.com", "linkedin.com", "netflix.com",
            "ebay.com", "duckduckgo.com", "yandex.ru", "baidu.com", "github.com", "stackoverflow.com"};

    public static List<String> getFastLinks(String keyword) {
        List<String> links = new ArrayList<>();
        // Null or empty input returns an empty list, never null.
        if (TextUtils.isEmpty(keyword)) {
            return links;
        }
        String typed = keyword.trim().toLowerCase(Locale.ROOT).replaceFirst("^(https?://)?(www\\.)?", "");
        for (String link : FAST_LINKS) {
            if (!typed.isEmpty() && link.startsWith(typed) && !link.equals(typed)) {
                links.add(link);
            }
        }
        return links;
    }
}
