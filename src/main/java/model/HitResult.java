package model;

/**
 * What a long press hit: a WebView.HitTestResult type (0-9) and its URL or text.
 */
public class HitResult {
    public int type;
    public String extra;

    public HitResult(int type, String extra) {
        this.type = type;
        this.extra = extra;
    }
}
