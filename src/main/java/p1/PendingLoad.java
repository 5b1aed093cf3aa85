package p1;

/**
 * The arguments of a loadDataWithBaseURL call made before the web view was ready; run once it is.
 */
public class PendingLoad {
    public String baseUrl;
    public String data;
    public String mimeType;
    public String encoding;
    public String historyUrl;

    public PendingLoad(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        this.baseUrl = baseUrl;
        this.data = data;
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.historyUrl = historyUrl;
    }
}
