package app.history;

import android.graphics.Bitmap;

/**
 * One entry of a tab's back-forward history. animating is set when moving to it starts a slide
 * between web views, which finishes the move when it ends.
 */
public class HistoryItem2 {
    public String url;
    public String title;
    public String originalUrl;
    public Bitmap favicon;
    public boolean animating = false;

    public HistoryItem2(String url, String title, String originalUrl, Bitmap favicon) {
        this.url = url;
        this.title = title;
        this.originalUrl = originalUrl;
        this.favicon = favicon;
    }
}
